/*
 * Opens views in the game box app from a given context. openView rejects an empty URI and
 * otherwise hands it to TaskExecutor with this object as the TaskCallback, whose onResult only
 * logs the result. startTransferActivity sends an explicit intent to the game box package carrying
 * the task id.
 */
package com.huawei.gameservice.sdk.manager;

import android.content.Context;
import android.content.Intent;

import com.huawei.gameservice.sdk.manager.a.TaskCallback;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.StringUtil;

public class GameBoxLauncher implements TaskCallback {
    
    private static final String TAG = GameBoxLauncher.class.getSimpleName();
    
    private Context context;
    
    public GameBoxLauncher(Context context) {
        super();
        this.context = context;
    }
    
    public final void openView(String uri) {
        if (StringUtil.isNull(uri)) {
            LogUtil.e(TAG, "the URI is null");
            return;
        }
        LogUtil.d(TAG, "ready to open view, the URI is:" + uri);
        TaskExecutor.getInstance().requestOpenView(uri, this);
    }
    
    @Override
    public final void onResult(int statusCode, String result) {
        LogUtil.d(TAG, result);
    }

    public final void startTransferActivity(String taskId) {
        try {
            // start the game box transfer activity
            Intent intent = new Intent("com.huawei.gamebox.transferactivity");
            intent.setPackage("com.huawei.gamebox");
            // Replaces the action given to the constructor, so the intent carries
            // ACTION_OPEN_VIEW.
            intent.setAction("com.huawei.gamebox.ACTION_OPEN_VIEW");
            intent.putExtra("taskId", taskId);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(TAG, "start transfer activity exception", e);
        }
    }
    
}
