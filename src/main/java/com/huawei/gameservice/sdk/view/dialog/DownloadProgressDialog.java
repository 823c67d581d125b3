/*
 * Shows download progress for DownloadProgressDialogActivity with a title, a "KB/KB" size line, a
 * progress bar, a percent label and a cancel button. The views are looked up in onCreate, which
 * the platform runs on the first show(), so updateProgress has no effect before then. The cancel
 * button reaches the ButtonCallback stored here through DownloadCancelListener, and cancel() also
 * notifies the DialogCloseListener.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.gameservice.sdk.util.ResourceUtil;
import com.huawei.gameservice.sdk.util.TextTypefaceUtil;

public final class DownloadProgressDialog extends Dialog {

    private Context context;
    private LayoutInflater inflater;
    private TextView sizeText = null;
    private ProgressBar progressBar;
    private TextView percentText;

    private DialogCloseListener closeListener = null;
    protected ButtonCallback buttonListener;

    /**
     * Uses the "buoy_baseDialog" style resource. The view fields start out null so that
     * updateProgress calls made before onCreate are skipped.
     */
    private DownloadProgressDialog(Context context) {
        super(context, ResourceUtil.getStyleId(context, "buoy_baseDialog"));
        this.context = context;
        sizeText = null;
        progressBar = null;
        percentText = null;
    }

    /**
     * Static function to create instance of dialog
     *
     * @param context context
     * @return instance of dialog
     */
    public static DownloadProgressDialog create(Context context) {
        DownloadProgressDialog dialog = new DownloadProgressDialog(context);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        inflater = LayoutInflater.from(context);
        // Every layout, view id and string is looked up by name through ResourceUtil.
        LinearLayout layout = (LinearLayout) inflater.inflate(ResourceUtil.getLayoutId(context, "buoy_download_progress_dialog"), null);
        setContentView(layout);

        TextView title = (TextView) findViewById(ResourceUtil.getId(context, "uniform_dialog_title"));
        title.setText(ResourceUtil.getString(context, "buoy_download_gamebox_tips"));

        sizeText = (TextView) findViewById(ResourceUtil.getId(context, "download_info_size"));
        progressBar = (ProgressBar) findViewById(ResourceUtil.getId(context, "download_info_progress"));
        percentText = (TextView) findViewById(ResourceUtil.getId(context, "download_info_percent"));
        Button button = (Button) findViewById(ResourceUtil.getId(context, "download_cancel_btn"));
        TextTypefaceUtil.applySlimFont(button);
        button.setVisibility(View.VISIBLE);
        // A click dismisses the dialog and then calls buttonListener.onCancel.
        button.setOnClickListener(new DownloadCancelListener(this));

    }

    @Override
    public final void cancel() {
        // super.cancel() dismisses the dialog, which also fires its dismiss listener; the close
        // listener is told afterwards.
        super.cancel();
        if (closeListener != null) {
            closeListener.onDialogClose();
        }
    }

    public final void setCloseListener(DialogCloseListener listener) {
        this.closeListener = listener;

    }

    /**
     * set the button listener for the dialog
     *
     * @param listener listener object
     */
    public final void setButtonListener(ButtonCallback listener) {
        buttonListener = listener;
    }

    /**
     * This method updates the progress of the download
     *
     * @param currSize current size of file
     * @param totalSize total size of file
     */
    public final void updateProgress(final long currSize, final long totalSize) {
        // Sizes are divided by 1000 and truncated. The cast to double keeps the long division from
        // giving 0 until the download completes. For example, 2500 of 10000 shows "2KB/10KB", sets
        // the progress to 25 of a maximum of 100, and shows "25%".
        if (sizeText != null && progressBar != null && percentText != null) {
            sizeText.setText((currSize / 1000) + "KB" + '/' + (totalSize / 1000) + "KB");
            progressBar.setMax(100);
            int percent = (int) (((double) currSize / totalSize) * 100);
            progressBar.setProgress(percent);
            percentText.setText(percent + "%");
        }

    }

}
