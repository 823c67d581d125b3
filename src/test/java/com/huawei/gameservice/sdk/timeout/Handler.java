/*
 * Each connection this handler opens fails at once with SocketTimeoutException, so code under test
 * sees a connect timeout without waiting on a real socket. getInputStream goes through connect and
 * throws the same exception.
 */
package com.huawei.gameservice.sdk.timeout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Addresses timeout://host/path, found through java.protocol.handler.pkgs: a server that never
 * answers, so each connect times out.
 */
public class Handler extends URLStreamHandler {
    @Override
    protected URLConnection openConnection(URL url) {
        // An HttpURLConnection subclass, so callers that cast the connection to HttpURLConnection
        // still work.
        return new HttpURLConnection(url) {
            @Override
            public void connect() throws IOException {
                throw new SocketTimeoutException("connect timed out");
            }

            @Override
            public InputStream getInputStream() throws IOException {
                connect();
                // Never reached, because connect always throws.
                return null;
            }

            // Nothing is ever opened, so there is nothing to close.
            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }
        };
    }
}
