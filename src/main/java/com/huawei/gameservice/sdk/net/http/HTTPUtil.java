package com.huawei.gameservice.sdk.net.http;

import android.content.Context;

import com.huawei.gameservice.sdk.net.http.pool.DataHttpConnectionManager;
import com.huawei.gameservice.sdk.util.ByteUtil;
import com.huawei.gameservice.sdk.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 
 * <p>
 * HTTP util class
 * </p>
 * 
 * 
 */
public final class HTTPUtil {
    private static final String TAG = HTTPUtil.class.getSimpleName();

    /**
     * <p>
     * the request object form server
     * </p>
     */
    private HttpRequestBase request;

    /**
     * <p>
     * the time out of connecting,the time measure is ms
     * </p>
     */
    private int connTimeout = 18000;

    /**
     * <p>
     * the time out of get data,the time measure is ms
     * </p>
     */
    private int soTimeout = 10000;

    /**
     * 
     * <p>
     * default constructor
     * </p>
     */
    public HTTPUtil() {
        this.connTimeout = 18 * 1000;
        this.soTimeout = 10 * 1000;
    }

    /**
     * 
     * <p>
     * constructor with paramter
     * </p>
     * 
     * @param connTimeout
     *            the time out of connecting
     * @param soTimeout
     *            the time out of get data
     */
    public HTTPUtil(final int connTimeout, final int soTimeout) {
        this.connTimeout = connTimeout;
        this.soTimeout = soTimeout;
    }

    /**
     * 
     * <p>
     * the method will do post operation, and the data will use the gzip
     * compress . the execution request will come from pool
     * </p>
     * 
     * @param urlPath
     *            the server path
     * @param body
     *            the body will be sent to server
     * @param charset
     *            the charset will be used in this connection
     * @param context
     *            the caller's context object
     * @return the data will be return by server
     * @throws ConnectException
     *             the connecting exception will be throws when connecting fail
     * @throws IOException
     *             an IO exception will be throws
     */
    public final byte[] doPostGZipPool(final String urlPath, final String body,
            final String charset, final Context context)
            throws ClientProtocolException, ConnectException, IOException {
        byte[] result = null;
        HttpPost post = null;
        try {
            // Timeouts and user agent are written to this client's params, not to the request, so
            // they apply to whatever else uses the same client instance.
            DefaultHttpClient httpClient = (DefaultHttpClient) DataHttpConnectionManager
                    .getInstance(context).getHttpClient(
                            context.getPackageName());
            post = new HttpPost(urlPath);
            addHeaders(post);
            // Kept in a field so abort() from another thread can cancel the post while it is in
            // flight.
            request = post;
            HttpParams httpParams = httpClient.getParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, connTimeout);
            HttpConnectionParams.setSoTimeout(httpParams, soTimeout);
            HttpProtocolParams.setUserAgent(httpParams, "Android/1.0");

            // Send data
            httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3, true));
            // An unsupported charset throws UnsupportedEncodingException, an IOException, which
            // propagates to the caller. The gzipped body matches the Content-Encoding header set
            // by addHeaders.
            post.setEntity(new ByteArrayEntity(GZIPUtil.gzipData(body
                    .getBytes(charset))));
            HttpResponse httpResponse = httpClient.execute(post);
            result = parseHttpResponse(httpResponse);
        } catch (ClientProtocolException cpe) {
            // Only ClientProtocolException is swallowed here, leaving result null. Other
            // IOExceptions reach the caller.
            LogUtil.e(TAG, "doPost exception", cpe);
        } finally {
            try {
                // Runs on every path, including success after the response was fully read.
                if (post != null && !post.isAborted()) {
                    post.abort();
                }
            } catch (Exception e1) {
            }
        }
        return result;
    }

    /**
     * 
     * <p>
     * add headers to the request object when send data to server
     * </p>
     * 
     * @param req
     *            the HttpRequest will get the headers
     */
    protected static void addHeaders(final HttpRequest req) {
        // GET sends text/json and POST declares a gzip body. Any other request type gets only the
        // User-Agent header.
        if (req instanceof HttpGet) {
            req.addHeader("Content-Type", "text/json");
        } else if (req instanceof HttpPost) {
            req.addHeader("Content-Type", "application/x-gzip");
            req.addHeader("Content-Encoding", "gzip");
        }
        req.addHeader("User-Agent", "Android/1.0");
    }

    /**
     * 
     * <p>
     * the method will parse the server result and get the data. the data will
     * be de-compress if the data has been compress.
     * </p>
     * 
     * @param response
     *            a http response from server
     * @return the data will be extracted from http Entity
     */
    private static byte[] parseHttpResponse(final HttpResponse response) throws IOException {
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            // Empty array, not null. Null from doPostGZipPool only means a swallowed protocol
            // error.
            return new byte[0];
        }
        ByteUtil util = new ByteUtil();
        BufferedInputStream bin = null;
        try {
            String content_encode = null;
            Header header = entity.getContentEncoding();
            if (header != null) {
                content_encode = header.getValue();
            }
            // Matched case-sensitively. A missing header or any other encoding is read as raw
            // bytes.
            if ("gzip".equals(content_encode) || "z".equals(content_encode)) {
                bin = new BufferedInputStream(new GZIPInputStream(entity
                        .getContent()));
            } else {
                bin = new BufferedInputStream(entity.getContent());
            }

            byte[] tmp = new byte[1024];
            int len = -1;
            while ((len = bin.read(tmp)) != -1) {
                util.writeBytes(tmp, len);
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "parseHttpResponse IOException", e);
            throw e;
        } catch (Exception e) {
            LogUtil.e(TAG, "parseHttpResponse Exception", e);
        } finally {
            if (bin != null) {
                try {
                    bin.close();
                } catch (IOException e) {
                    LogUtil.e(TAG, "bin.close() exception", e);
                }
            }
            try {
                // Consumed even when reading failed, so the entity's content is released.
                entity.consumeContent();
            } catch (IOException e) {
                LogUtil.e(TAG, "entity.consumeContent() exception", e);
            }
        }
        return util.getBytes();
    }

    /**
     * <p>
     * HTTP request will be stop if the organize work has been cancel
     * </p>
     */
    public final void abort() {
        // No-op before the first post. May be called from another thread.
        if (request != null) {
            try {
                if (!request.isAborted()) {
                    request.abort();
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "request.abort exception", e);
            }
        }
    }
}
