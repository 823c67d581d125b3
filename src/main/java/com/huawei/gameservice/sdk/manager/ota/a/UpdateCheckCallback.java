/*
 * Turns the server response of a download-URL query into one onUpdateChecked call, after showing
 * an error message for any failure.
 */
package com.huawei.gameservice.sdk.manager.ota.a;

import android.content.Context;

import com.huawei.gameservice.sdk.control.exception.ErrorMsg;
import com.huawei.gameservice.sdk.net.bean.GetGameBoxReq;
import com.huawei.gameservice.sdk.net.bean.GetGameBoxResp;
import com.huawei.gameservice.sdk.net.listener.IGetGameBoxCallBack;
import com.huawei.gameservice.sdk.util.StringUtil;

public class UpdateCheckCallback implements IGetGameBoxCallBack {
    private static final String TAG = UpdateCheckCallback.class.getSimpleName();
    private UpdateCallback controller;

    public UpdateCheckCallback(UpdateCallback controller) {
        this.controller = controller;
    }

    @Override
    public void notifyResult(GetGameBoxReq req, GetGameBoxResp resp, Context context) {
        // A null response is treated the same as ERROR.
        if (resp == null || resp.responseCode == GetGameBoxResp.ERROR) {
            ErrorMsg.show(null, ErrorMsg.ERR_RESPONSE_GET_GAME_CENTER_URL);
            if (this.controller != null) {
                this.controller.onUpdateChecked(false, "", "");
            }
        } else if (GetGameBoxResp.NETWORK_ERROR == resp.responseCode) {
            ErrorMsg.show(null, ErrorMsg.ERR_NO_NETWORK_GET_GAME_CENTER_URL);
            if (this.controller != null) {
                this.controller.onUpdateChecked(false, "", "");
            }
        } else if (GetGameBoxResp.TIMEOUT == resp.responseCode) {
            ErrorMsg.show(null, ErrorMsg.ERR_TIMEOUT_GET_GAME_CENTER_URL);
            if (this.controller != null) {
                this.controller.onUpdateChecked(false, "", "");
            }
        } else if (resp.responseCode != GetGameBoxResp.OK || StringUtil.isNull(resp.downurl_)) {
            ErrorMsg.show(null, ErrorMsg.ERR_RESPONSE_GET_GAME_CENTER_URL);
            if (this.controller != null) {
                this.controller.onUpdateChecked(false, "", "");
            }
        } else if (this.controller != null) {
            this.controller.onUpdateChecked(true, resp.downurl_, resp.hash_);
        }
    }
}
