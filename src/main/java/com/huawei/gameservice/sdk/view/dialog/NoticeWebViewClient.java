/*
 * Web view client for NoticeDialog. It logs page completion and load errors with the accessToken
 * and deviceID query values masked, retries a failed load, and cancels loads that hit SSL errors.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.gameservice.sdk.util.FileInstaller;
import com.huawei.gameservice.sdk.util.LogUtil;

final class NoticeWebViewClient extends WebViewClient {

    private NoticeDialog dialog;

    NoticeWebViewClient(final NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Each pattern captures the text after the parameter name up to the next "=" or "&".
        LogUtil.d("NoticeDialog", "onPageFinished url:" + FileInstaller.maskSensitiveParams(url, new String[] {"accessToken=([^=&]+)", "deviceID=([^=&]+)"}));
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtil.d("NoticeDialog", "onReceivedError errorCode_description:" + errorCode + "_" + description);
        LogUtil.d("NoticeDialog", "onReceivedError url:" + FileInstaller.maskSensitiveParams(failingUrl, new String[] {"accessToken=([^=&]+)", "deviceID=([^=&]+)"}));
        // Retry loading once after the first error
        if (dialog.retried) {
            dialog.retried = false;
        } else {
            dialog.retried = true;
            dialog.reload();
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler stops the load rather than continuing past the certificate error.
        handler.cancel();
        LogUtil.d("NoticeDialog", "onReceivedSslError error=" + error);
    }
}
