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

/**
 * The request comes from the constructor; arguments passed to execute() are ignored.
 */
public class GetGameBoxTask extends AsyncTask<GetGameBoxReq, Void, GetGameBoxResp> {

	private static final int RETRY_TIMES = 3;

	private static final String TAG = "GetGameBoxTask";

	private IGetGameBoxCallBack callback = null;

	private GetGameBoxReq request = null;

	private GetGameBoxResp response = null;

	private HTTPUtil httpUtil = null;
	
	// The system property "gameservice.server.url" points the request at another server (tests).
	private String url = System.getProperty("gameservice.server.url", "https://api.example/gameserver/");

	private int retryTimes = 0;

	private TaskListener listener;

	private Context mContext;

	public interface TaskListener {
		public void onPostExecute(GetGameBoxTask task);

		public void onCancelled(GetGameBoxTask task);
	}

	public void setOnPostExecuteListener(TaskListener l) {
		listener = l;
	}

	public GetGameBoxTask(GetGameBoxReq request, IGetGameBoxCallBack uiCallback,
			Context context) {
		this.request = request;
		this.callback = uiCallback;
		this.mContext = context;
	}

	@Override
	protected GetGameBoxResp doInBackground(GetGameBoxReq... params) {
		return excute();
	}

	private GetGameBoxResp excute() {
		GetGameBoxResp respBean = null;
		// At most 4 calls: retryTimes goes 0, 1, 2 and the check 3 < 3 ends the loop. Only codes 1
		// (error) and 2 (timeout) are retried; 3 (no network or connect failure) and 5 are not.
		do {
			respBean = callStore();
			
			// One report per attempt, retries included, using the request time reset in callStore.
			HiAnalyticsHelper.getInstance().onEvent(mContext, "15070106", "01", HiAnalyticsHelper.buildReportValue(request.method_, request.reqTime, respBean.getResTime(), mContext) +"|"+respBean.getResponseCode());
			
		// retry on network error (1) or socket timeout (2)
		} while (retryTimes++ < RETRY_TIMES && !isCancelled()
				&& (respBean.getResponseCode() == 1 || respBean
						.getResponseCode() == 2));
		this.response = respBean;
		return respBean;
	}

	/**
	 * Response codes: 0 parsed, 1 error, 2 timeout, 3 no network or connect failure, 5 illegal
	 * argument or no response object.
	 */
	private GetGameBoxResp callStore() {
		GetGameBoxResp result = new GetGameBoxResp();
		try {
			request.reqTime = System.currentTimeMillis();
			if (!ResourceUtil.isNetworkAvailable(mContext)) {
				result.setResponseCode(3);
			} else {
			    
			    result = doPost(result, url + "sslapi/thirdApi",
			            request.genBody(mContext));
			}
		} catch (SocketTimeoutException e) {
			// These catches must precede IOException because the exceptions are its subclasses.
			// Otherwise they would be reported as 1.
			setResponseCode(result, 2);
			LogUtil.e(TAG, "invoke Store tiemout, method:"
					+ request.method_ + " , retryTimes:" + retryTimes);
		} catch (ConnectTimeoutException e) {
			setResponseCode(result, 2);
			LogUtil.e(TAG, "invoke Store tiemout, method:"
					+ request.method_ + ", retryTimes:"
					+ retryTimes);
		} catch (ConnectException e) {
			setResponseCode(result, 3);
			LogUtil.e(TAG, "invoke Store tiemout, method:"
					+ request.method_ + ", retryTimes:"
					+ retryTimes);
		} catch (ClientProtocolException e) {
			setResponseCode(result, 1);
			LogUtil.e(TAG, "invoke Store error ClientProtocolException, method:"
					+ request.method_ + ", retryTimes:"
					+ retryTimes);
		} catch (IOException e) {
			setResponseCode(result, 1);
			LogUtil.e(TAG, "invoke Store error IOException, method:"
					+ request.method_ + ", retryTimes:"
					+ retryTimes);
		} catch (IllegalArgumentException e) {
			setResponseCode(result, 5);
			LogUtil.e(TAG, "invoke Store error IllegalArgumentException, method:" 
					+ request.method_ + ", retryTimes:"
					+ retryTimes);
		} catch (Throwable t) {
			setResponseCode(result, 1);
			LogUtil.e(TAG, "invoke Store error Throwable, method:"
					+ request.method_ + ", retryTimes:"
					+ retryTimes + ", Throwable:" + t.toString());
		}
		if (null == result) {
			LogUtil.e(TAG, "callStore, can not get StoreResponseBean, request.method:" + request.method_);
			result = new GetGameBoxResp();
			result.setResponseCode(5);
		}
		result.setResTime(System.currentTimeMillis());
		return result;
	}

	private GetGameBoxResp doPost(GetGameBoxResp respBean, String url, String body)
			throws ClientProtocolException, ConnectException, IOException,
			UnsupportedEncodingException {
		byte[] resp = null;
		// A new instance per attempt, kept in the field so cancelTask aborts the current one.
		HTTPUtil util = new HTTPUtil();
		httpUtil = util;
		resp = util.doPostGZipPool(url, body, "UTF-8", mContext);
		if (resp != null) {
			String jsonStr = new String(resp, "UTF-8");
			if (StringUtil.isJSONString(jsonStr)) {
				respBean = parseResponse(jsonStr, respBean);
			} else {
				respBean.setResponseCode(1);
				LogUtil.e(TAG,"Store response error with request:"
						+ this.request);
			}
		} else {
			// Null when HTTPUtil swallowed a ClientProtocolException.
			respBean.setResponseCode(1);
			LogUtil.e(TAG, "Store response error with request:"
					+ this.request);
		}

		return respBean;
	}

	private void setResponseCode(GetGameBoxResp storeResponseBean,
			int responseCode) {
		if (storeResponseBean != null) {
			storeResponseBean.setResponseCode(responseCode);
		}
	}

	private GetGameBoxResp parseResponse(String json, GetGameBoxResp respBean) {
		try {
			LogUtil.d(TAG, "parseResponse, method:" + request.method_);
			JSONObject jo = new JSONObject(json);
			respBean.fromJson(jo);
			// Set only after fromJson succeeds. A parse failure leaves the code as it was.
			respBean.setResponseCode(0);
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
		// When a listener is set, it replaces notifyResult and the callback is not called here.
		if (listener != null) {
			listener.onPostExecute(this);
		} else {
			notifyResult();
		}
	}

	protected void notifyResult() {
		if (this.isCancelled() || callback == null) {
			return;
		}
		// The callback never receives a null response.
		if (response == null) {
			LogUtil.e(TAG, "notifyResult, response is null");
			this.response = new GetGameBoxResp();
		}
		callback.notifyResult(this.request, this.response, mContext);
	}

	public void cancelTask(boolean mayInterruptIfRunning) {

		// Also true once cancelled, so repeated calls return early.
		if (isFinished()) {
			return;
		}
		LogUtil.d(TAG, "cancelTask, method:" + request.method_);
		// Set before the abort, so the retry loop sees it when the aborted call returns.
		cancel(mayInterruptIfRunning);
		if (httpUtil != null) {
			// Aborting the request breaks off the blocking network call. cancel() alone only sets
			// the flag the retry loop checks.
			httpUtil.abort();
			httpUtil = null;
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (listener != null) {
			listener.onCancelled(this);
		}

	}

	public boolean isFinished() {
		if (this.getStatus() == AsyncTask.Status.FINISHED
				|| this.isCancelled()) {
			return true;
		}
		return false;
	}
}
