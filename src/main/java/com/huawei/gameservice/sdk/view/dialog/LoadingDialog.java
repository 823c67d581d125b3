package com.huawei.gameservice.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.huawei.gameservice.sdk.util.ResourceUtil;

/**
 * Dialog with a tip text, shown while the update server is asked for the game box.
 */
public final class LoadingDialog extends Dialog
{
    private TextView tipText;
    
    public LoadingDialog(Context context)
    {
        super(context);
        // The title has to be dropped before setContentView, because Android refuses window
        // features requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(context, "buoy_loading_dialog"));
        // The tip view only exists after setContentView, so this lookup has to come after it.
        tipText = (TextView) findViewById(ResourceUtil.getId(context, "loading_tip"));
    }
    
    public void setTipText(String text)
    {
        tipText.setText(text);
    }
}
