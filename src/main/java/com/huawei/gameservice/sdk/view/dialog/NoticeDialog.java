package com.huawei.gameservice.sdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;

/**
 * One notice page in a WebView with a confirm button. Network images stay blocked until the page
 * has loaded (NoticeChromeClient), a failed load is retried once (NoticeWebViewClient).
 */
public class NoticeDialog {

    /** the intent extra of NoticeActivity that holds the address of the notice page */
    public static final String EXTRA_URL = "noticeUrl";

    Dialog dialog;

    NoticeCallback closeCallback;

    WebView webView;

    boolean imagesBlocked = false;

    /**
     * Set once a failed load has been retried, so the retry happens only once.
     */
    boolean retried = false;

    private String url;

    /**
     * The notice address is read from the starting activity's intent under EXTRA_URL.
     */
    public NoticeDialog(Activity activity, NoticeCallback closeCallback, int theme) {
        this.closeCallback = closeCallback;
        this.url = activity.getIntent().getStringExtra(EXTRA_URL);
        dialog = new Dialog(activity, theme);
        dialog.setContentView(ResourceUtil.getLayoutId(activity, "buoy_notice_dialog"));
        webView = (WebView) dialog.findViewById(ResourceUtil.getId(activity, "notice_webview"));
        // Both clients are set before the first load at the end of the constructor, so that load's
        // callbacks and retry come back to this dialog.
        webView.setWebViewClient(new NoticeWebViewClient(this));
        webView.setWebChromeClient(new NoticeChromeClient(this));
        dialog.findViewById(ResourceUtil.getId(activity, "notice_confirm"))
            .setOnClickListener(new NoticeDialogConfirmListener(this));
        reload();
    }

    public final void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public final void show() {
        dialog.show();
    }

    public final void dismiss() {
        dialog.dismiss();
    }

    /**
     * Loads the page again with its network images blocked.
     */
    final void reload() {
        LogUtil.d("NoticeDialog", "load the notice page");
        // The flag and the WebView setting are both set here, so every load, including the retry,
        // starts with network images blocked.
        imagesBlocked = true;
        webView.getSettings().setBlockNetworkImage(true);
        webView.loadUrl(url);
    }

    /**
     * The page is loaded and its images are let through.
     */
    final void onPageLoaded() {
        // Only the flag is changed here; the WebView setting is not touched.
        imagesBlocked = false;
    }
}
