/*
 * Tracks page-load progress in NoticeDialog's web view. When progress reaches 100 while images are
 * blocked, it allows network images again and calls the dialog's onPageLoaded.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.huawei.gameservice.sdk.util.LogUtil;

final class NoticeChromeClient extends WebChromeClient {

    private NoticeDialog dialog;


    NoticeChromeClient(final NoticeDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        LogUtil.d("NoticeDialog", "newProgress newProgress:" + newProgress);
        if (100 <= newProgress && dialog.imagesBlocked) {
            dialog.webView.getSettings().setBlockNetworkImage(false);
            dialog.onPageLoaded();
        }
    }
}
