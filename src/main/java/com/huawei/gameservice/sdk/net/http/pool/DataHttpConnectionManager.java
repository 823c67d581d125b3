/*
 * Shared Apache HttpClient setup. The first getInstance call builds one thread-safe connection
 * pool from the static limits and timeouts. Each later getHttpClient call wraps that same pool in
 * a new DefaultHttpClient. Pool size, wait, connect and read timeouts are read only during that
 * first build, so the static setters must run before getInstance to take effect. Every client
 * handed out shares both the pool and the one HttpParams object.
 */
package com.huawei.gameservice.sdk.net.http.pool;

import android.content.Context;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

public class DataHttpConnectionManager
{
    static final String TAG = DataHttpConnectionManager.class.getSimpleName();

    /**
     * Pool-wide cap on open connections, 10 by default.
     */
    private static int maxTotalConnections = 10;

    /**
     * Milliseconds a request may wait for a free pooled connection, 6000 by default.
     */
    private static int waitTimeout = 6 * 1000;

    /**
     * Per-route cap, 5 by default, so with the defaults one host can hold at most half of the
     * pool.
     */
    private static int maxRouteConnections = 5;

    /**
     * Milliseconds allowed to open a connection, 3000 by default.
     */
    private static int connectTimeout = 3 * 1000;

    /**
     * Socket read timeout in milliseconds, 6000 by default.
     */
    private static int readTimeout = 6 * 1000;

    private static ClientConnectionManager connectionManager;

    private static DataHttpConnectionManager instance;

    public static final int REQUEST_RETRY_TIMES = 3;

    private static HttpParams httpParams;

    /**
     * Changes only the static value. A pool and params already built by init keep the old value.
     */
    public static void setReadTimeout(int time)
    {
        readTimeout = time;
    }

    public static void setConnectTimeout(int time)
    {
        connectTimeout = time;
    }

    public static void setMaxRouteConnections(int size)
    {
        maxRouteConnections = size;
    }

    public static void setWaitTimeout(int time)
    {
        waitTimeout = time;
    }

    public static void setMaxTotalConnection(int size)
    {
        maxTotalConnections = size;
    }

    private static DataHttpConnectionManager init(Context context)
    {
        // Kept in a static field so that the pool built below and every client from getHttpClient
        // see the same settings.
        httpParams = new BasicHttpParams();

        ConnManagerParams.setMaxTotalConnections(httpParams, maxTotalConnections);

        ConnManagerParams.setTimeout(httpParams, waitTimeout);

        ConnPerRouteBean connPerRoute = new ConnPerRouteBean(maxRouteConnections);
        ConnManagerParams.setMaxConnectionsPerRoute(httpParams, connPerRoute);

        HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout);
        HttpConnectionParams.setSoTimeout(httpParams, readTimeout);

        SchemeRegistry schemeRegistry = new SchemeRegistry();

        // Registers http on port 80 with plain sockets and https on 443 with the default SSL
        // socket factory; no other schemes are registered.
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        connectionManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);

        return new DataHttpConnectionManager();
    }

    public ClientConnectionManager getClientConnectionManager()
    {
        return connectionManager;
    }

    public static DataHttpConnectionManager getInstance(Context context)
    {
        // Locking on the class ensures init runs at most once, even when several threads call at
        // the same time.
        synchronized (DataHttpConnectionManager.class)
        {
            if (instance == null) {
                instance = init(context);
            }

            return instance;
        }
    }

    public HttpClient getHttpClient(String packageName)
    {
        // Each call returns a new client object, but every one of them draws connections from the
        // same shared pool.
        DefaultHttpClient httpClient = new DefaultHttpClient(connectionManager, httpParams);
        // Every response reports a keep-alive duration of 0 ms to the pool.
        httpClient.setKeepAliveStrategy(new DataHttpConnectionManager.KeepAliveStrategy()
        {
            public long getKeepAliveDuration(HttpResponse response, HttpContext context)
            {
                return 0L;
            }
        });
        // Retries requests already sent, too.
        httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(REQUEST_RETRY_TIMES, true));

        return httpClient;
    }

    /**
     * Named form of the same rule that returns 0 for every response; getHttpClient subclasses it
     * anonymously with the same result.
     */
    static class KeepAliveStrategy
            implements ConnectionKeepAliveStrategy
    {
        public long getKeepAliveDuration(HttpResponse response, HttpContext context)
        {
            return 0L;
        }
    }
}
