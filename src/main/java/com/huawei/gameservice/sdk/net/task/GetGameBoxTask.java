/*
 * Sends one game-box request off the UI thread and delivers the outcome either to a task listener
 * or to the UI callback. doInBackground runs executeWithRetries, which calls postOnce once per
 * attempt and reports each attempt to analytics. postOnce maps every exception to a response code,
 * while doPost sends the body through HTTPUtil and hands JSON text to parseResponse. The last
 * attempt's bean is kept in response, which notifyResult reads later. httpUtil holds the helper of
 * the post in flight so that cancelTask on another thread can abort it.
 */
package com.huawei.gameservice.sdk.net.task;

import android.content.Context;
import android.os.AsyncTask;

import com.huawei.gameservice.sdk.net.bean.GetGameBoxReq;
import com.huawei.gameservice.sdk.net.bean.GetGameBoxResp;
import com.huawei.gameservice.sdk.net.http.HTTPUtil;
import com.huawei.gameservice.sdk.net.listener.IGetGameBoxCallBack;
import com.huawei.gameservice.sdk.service.HiAnalyticsHelper;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;
import com.huawei.gameservice.sdk.util.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class GetGameBoxTask extends AsyncTask<GetGameBoxReq, Void, GetGameBoxResp> {

	private static final int RETRY_TIMES = 3;

	private static final String TAG = "GetGameBoxTask";

	private IGetGameBoxCallBack callback = null;

	/**
	 * The same bean is reused by every attempt: postOnce overwrites reqTime and calls genBody
	 * again each time.
	 */
	private GetGameBoxReq request = null;

	private GetGameBoxResp response = null;

	/**
	 * Replaced by doPost at the start of each attempt; cancelTask aborts it and then clears it to
	 * null.
	 */
	private HTTPUtil httpUtil = null;
	
	// The system property "gameservice.server.url" points the request at another server (tests).
	private String url = System.getProperty("gameservice.server.url", "https://api.example/gameserver/");

	/**
	 * Counts attempts after the first and is written into every failure log, so the logs show
	 * which attempt failed.
	 */
	private int retryTimes = 0;

	/**
	 * When set, it replaces the UI callback as the receiver of onPostExecute; only it is told
	 * about a cancel.
	 */
	private TaskListener listener;

	private Context mContext;

	public interface TaskListener {
		public void onPostExecute(GetGameBoxTask task);

		public void onCancelled(GetGameBoxTask task);
	}

	public void setOnPostExecuteListener(TaskListener listener) {
		this.listener = listener;
	}

	public GetGameBoxTask(GetGameBoxReq request, IGetGameBoxCallBack uiCallback,
			Context context) {
		this.request = request;
		this.callback = uiCallback;
		this.mContext = context;
	}

	@Override
	protected GetGameBoxResp doInBackground(GetGameBoxReq... params) {
		// The varargs params are ignored; the request passed to the constructor is the one that is
		// sent.
		return executeWithRetries();
	}

	private GetGameBoxResp executeWithRetries() {
		GetGameBoxResp respBean = null;
		// At most 4 calls: retryTimes goes 0, 1, 2 and the check 3 < 3 ends the loop. Only ERROR and
		// TIMEOUT are retried; NETWORK_ERROR (no network or connect failure) and REQ_PARAM_ERROR are not.
		do {
			respBean = postOnce();
			
			// One report per attempt, retries included, using the request time reset in postOnce.
			HiAnalyticsHelper.getInstance().onEvent(mContext, "15070106", "01", HiAnalyticsHelper.buildReportValue(request.method_, request.reqTime, respBean.getResTime(), mContext) +"|"+respBean.getResponseCode());
			
		// retry on an error or a socket timeout
		} while (retryTimes++ < RETRY_TIMES && !isCancelled()
				&& (respBean.getResponseCode() == GetGameBoxResp.ERROR || respBean
						.getResponseCode() == GetGameBoxResp.TIMEOUT));
		// Kept in a field because notifyResult takes no arguments and may be called later by a
		// listener.
		this.response = respBean;
		return respBean;
	}

	/**
	 * Response codes: OK when parsed, ERROR, TIMEOUT, NETWORK_ERROR for no network or a connect
	 * failure, REQ_PARAM_ERROR for an illegal argument or no response object.
	 */
	private GetGameBoxResp postOnce() {
		// A new bean for each attempt, so a code set by an earlier attempt never carries over into
		// this one.
		GetGameBoxResp result = new GetGameBoxResp();
		try {
			// Stamped before the network check, so an attempt that ends in NETWORK_ERROR is still
			// reported with a start time.
			request.reqTime = System.currentTimeMillis();
			if (!ResourceUtil.isNetworkAvailable(mContext)) {
				result.setResponseCode(GetGameBoxResp.NETWORK_ERROR);
			} else {
			    
			    result = doPost(result, url + GetGameBoxReq.API,
			            request.genBody(mContext));
			}
		} catch (SocketTimeoutException e) {
			// These catches must precede IOException because the exceptions are its subclasses.
			// Otherwise they would be reported as ERROR.
			setResponseCode(result, GetGameBoxResp.TIMEOUT);
			LogUtil.e(TAG, "invoke Store tiemout, method:"
					+ request.method_ + " , retryTimes:" + retryTimes);
		} catch (ConnectTimeoutException e) {
			setResponseCode(result, GetGameBoxResp.TIMEOUT);
			LogUtil.e(TAG, "invoke Store tiemout, method:"
					+ request.method_ + ", retryTimes:"
					+ retryTimes);
		} catch (ConnectException e) {
			setResponseCode(result, GetGameBoxResp.NETWORK_ERROR);
			LogUtil.e(TAG, "invoke Store tiemout, method:"
					+ request.method_ + ", retryTimes:"
					+ retryTimes);
		} catch (ClientProtocolException e) {
			setResponseCode(result, GetGameBoxResp.ERROR);
			LogUtil.e(TAG, "invoke Store error ClientProtocolException, method:"
					+ request.method_ + ", retryTimes:"
					+ retryTimes);
		} catch (IOException e) {
			setResponseCode(result, GetGameBoxResp.ERROR);
			LogUtil.e(TAG, "invoke Store error IOException, method:"
					+ request.method_ + ", retryTimes:"
					+ retryTimes);
		} catch (IllegalArgumentException e) {
			setResponseCode(result, GetGameBoxResp.REQ_PARAM_ERROR);
			LogUtil.e(TAG, "invoke Store error IllegalArgumentException, method:" 
					+ request.method_ + ", retryTimes:"
					+ retryTimes);
		} catch (Throwable t) {
			setResponseCode(result, GetGameBoxResp.ERROR);
			LogUtil.e(TAG, "invoke Store error Throwable, method:"
					+ request.method_ + ", retryTimes:"
					+ retryTimes + ", Throwable:" + t.toString());
		}
		if (null == result) {
			LogUtil.e(TAG, "postOnce, can not get StoreResponseBean, request.method:" + request.method_);
			result = new GetGameBoxResp();
			result.setResponseCode(GetGameBoxResp.REQ_PARAM_ERROR);
		}
		// Stamped on every path, success or failure, so the analytics report in the retry loop can
		// pair it with reqTime.
		result.setResTime(System.currentTimeMillis());
		return result;
	}

	private GetGameBoxResp doPost(GetGameBoxResp respBean, String url, String body)
			throws ClientProtocolException, ConnectException, IOException,
			UnsupportedEncodingException {
		// A new helper per attempt, stored before the blocking call so that an abort from
		// cancelTask reaches the current connection.
		HTTPUtil util = new HTTPUtil();
		httpUtil = util;
		// doPostGZipPool returns null when it catches a ClientProtocolException itself; that case
		// falls to the else branch as ERROR and is retried.
		byte[] resp = util.doPostGZipPool(url, body, "UTF-8", mContext);
		if (resp != null) {
			String jsonStr = new String(resp, "UTF-8");
			// A body that is not JSON counts as ERROR, which executeWithRetries retries.
			if (StringUtil.isJSONString(jsonStr)) {
				respBean = parseResponse(jsonStr, respBean);
			} else {
				respBean.setResponseCode(GetGameBoxResp.ERROR);
				LogUtil.e(TAG,"Store response error with request:"
						+ this.request);
			}
		} else {
			respBean.setResponseCode(GetGameBoxResp.ERROR);
			LogUtil.e(TAG, "Store response error with request:"
					+ this.request);
		}

		return respBean;
	}

	private void setResponseCode(GetGameBoxResp resp,
			int responseCode) {
		if (resp != null) {
			resp.setResponseCode(responseCode);
		}
	}

	/**
	 * If parsing throws, the code is not set to OK and keeps whatever value the bean held. With
	 * the fresh bean from postOnce, that is its default value.
	 */
	private GetGameBoxResp parseResponse(String json, GetGameBoxResp respBean) {
		try {
			LogUtil.d(TAG, "parseResponse, method:" + request.method_);
			respBean.fromJson(new JSONObject(json));
			respBean.setResponseCode(GetGameBoxResp.OK);
		} catch (JSONException e) {
			LogUtil.e(TAG, "parse json error, exception", e);
		} catch (IllegalArgumentException e) {
			LogUtil.e(TAG, "parse json error, exception", e);
		} catch (IllegalAccessException e) {
			LogUtil.e(TAG, "parse json error, exception", e);
		} catch (InstantiationException e) {
			LogUtil.e(TAG, "parse json error, exception", e);
		} catch (ClassNotFoundException e) {
			LogUtil.e(TAG, "parse json error, exception", e);
		}
		return respBean;
	}

	@Override
	protected void onPostExecute(GetGameBoxResp result) {
		// Only one receiver is told. With a listener set, the UI callback runs only if the
		// listener calls notifyResult.
		if (listener != null) {
			listener.onPostExecute(this);
		} else {
			notifyResult();
		}
	}

	protected void notifyResult() {
		// A cancelled task delivers nothing, even when a listener calls this after completion.
		if (this.isCancelled() || callback == null) {
			return;
		}
		if (response == null) {
			LogUtil.e(TAG, "notifyResult, response is null");
			// An empty bean stands in so the callback is never handed a null response.
			this.response = new GetGameBoxResp();
		}
		callback.notifyResult(this.request, this.response, mContext);
	}

	public void cancelTask(boolean mayInterruptIfRunning) {

		// Cancelling twice, or after completion, does nothing because isFinished covers both
		// cases.
		if (isFinished()) {
			return;
		}
		LogUtil.d(TAG, "cancelTask, method:" + request.method_);
		// Set before the abort, so the retry loop sees it when the aborted call returns.
		cancel(mayInterruptIfRunning);
		if (httpUtil != null) {
			httpUtil.abort();
			httpUtil = null;
		}
	}

	/**
	 * Runs instead of onPostExecute once the task is cancelled, so the UI callback is not called
	 * on this path.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (listener != null) {
			listener.onCancelled(this);
		}

	}

	/**
	 * Also true for a cancelled task whose doInBackground may still be running until the aborted
	 * post returns.
	 */
	public boolean isFinished() {
		if (this.getStatus() == AsyncTask.Status.FINISHED
				|| this.isCancelled()) {
			return true;
		}
		return false;
	}
}
