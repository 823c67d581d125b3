/*
 * Singleton that runs the account-loading step and holds the account id. showLoadingDialog puts up
 * a progress dialog, removes the small buoy window, remembers the context, and asks TaskExecutor
 * to load the account through an AccountLoadCallback holding this manager and the dialog. The
 * handler is bound to the main looper, so message 1 posted from any thread brings the small window
 * back on the UI thread using the remembered context.
 */
package com.huawei.gameservice.sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.gameservice.sdk.util.ResourceUtil;
import com.huawei.gameservice.sdk.view.dialog.ProgressDialog;

public class AccountManager {
    static final String TAG = AccountManager.class.getSimpleName();

    private static AccountManager accountManager;

    /**
     * Written only by showLoadingDialog and read by AccountHandler when it recreates the window.
     */
    Context context = null;
    
    Handler handler = new AccountHandler(this, Looper.getMainLooper());

    private String accountId = null;

    public static synchronized AccountManager getInstance() {
        if (accountManager == null) {
            accountManager = new AccountManager();
        }
        return accountManager;
    }

    /**
     * show the loading dialog.
     * 
     * @param context
     */
    public final void showLoadingDialog(Context context) {
        ProgressDialog loadingDialog;

        // create the loading dialog
        int dialogStyleId = ResourceUtil.getStyleId(context,
            "buoy_progressDialog");
        loadingDialog = new ProgressDialog(context, dialogStyleId);
        // Not cancellable, so the dialog stays up until code dismisses it.
        loadingDialog.setCancelable(false);
        
        // set the custom message
        String msg = context.getString(ResourceUtil.getStringId(context,
            "buoy_get_account_loading_msg"));
        loadingDialog.setMessage(msg);

        // show the loading dialog
        loadingDialog.show();

        BuoyWindowManager.getInstance().removeSmallWindow(context);
        
        // Stored before the load starts, so a later message 1 has a context to rebuild the window
        // with.
        this.context = context;
        
        TaskExecutor.getInstance().loadAccount(new AccountLoadCallback(this, loadingDialog));
    }

    /**
     * @return accountId
     */
    public final String getAccountId() {
        return accountId;
    }

    /**
     * @param accountId
     *            要设置的 accountId
     */
    public final void setAccountId(String accountId) {
        this.accountId = accountId;
    }

}
