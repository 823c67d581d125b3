package com.huawei.gameservice.sdk.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.gameservice.sdk.util.ResourceUtil;

/**
 * Progress view of the game-box / HMS upgrade: a dialog with a tip line, a progress bar (0-100) and,
 * when the upgraded app needs it, a note that the game must be restarted or logged in again.
 */
public final class ProgressNotifier
{
    private Dialog dialog;
    
    private TextView tipText;
    
    private ProgressBar progressBar;
    
    private TextView noteText;
    
    /**
     * This and needRelogin each add one line to the note.
     */
    private boolean needRestart;
    
    private boolean needRelogin;
    
    // dismissed before it was shown and given its listener: it closes again once the listener is set
    private boolean dismissed;
    
    private ProgressNotifier(Activity activity)
    {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ResourceUtil.getLayoutId(activity, "buoy_upgrade_progress"));
        tipText = (TextView) dialog.findViewById(ResourceUtil.getId(activity, "upgrade_progress_tip"));
        progressBar = (ProgressBar) dialog.findViewById(ResourceUtil.getId(activity, "upgrade_progress_bar"));
        // Values passed to updateProgress are percentages; ProgressBar clamps them to 0-100.
        progressBar.setMax(100);
        noteText = (TextView) dialog.findViewById(ResourceUtil.getId(activity, "upgrade_progress_note"));
    }
    
    public static ProgressNotifier create(Activity activity)
    {
        return new ProgressNotifier(activity);
    }
    
    public void showProgress()
    {
        dialog.show();
    }
    
    /**
     * The dismiss listener, if any, is told afterwards; one set later is told when it is set.
     */
    public void dismissProgress()
    {
        // Set before dismissing, so setDismissListener can tell that the dialog was already
        // closed.
        dismissed = true;
        dialog.dismiss();
    }
    
    public void setDismissListener(DialogInterface.OnDismissListener listener)
    {
        // Replaces any earlier listener; Dialog keeps only one.
        dialog.setOnDismissListener(listener);
        if (dismissed)
        {
            dialog.dismiss();
        }
    }
    
    public void setTipText(String text)
    {
        tipText.setText(text);
    }
    
    public void updateProgress(int progress)
    {
        progressBar.setProgress(progress);
    }
    
    public void setNeedRestart(boolean needRestart)
    {
        this.needRestart = needRestart;
        showNote();
    }
    
    public void setNeedRelogin(boolean needRelogin)
    {
        this.needRelogin = needRelogin;
        showNote();
    }
    
    private void showNote()
    {
        StringBuilder note = new StringBuilder();
        // With both flags set, the restart tip comes first and the relogin tip follows on a new
        // line.
        if (needRestart)
        {
            note.append(ResourceUtil.getString(dialog.getContext(), "buoy_upgrade_restart_tips"));
        }
        if (needRelogin)
        {
            note.append(note.length() > 0 ? "\n" : "").append(
                ResourceUtil.getString(dialog.getContext(), "buoy_upgrade_relogin_tips"));
        }
        noteText.setText(note.toString());
        // With neither flag set, the note is empty and takes no space.
        noteText.setVisibility(note.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
