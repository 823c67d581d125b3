/*
 * Callback handed the game box request, its response and a context, so the caller can act on the
 * result.
 */
package com.huawei.gameservice.sdk.net.listener;

import android.content.Context;

import com.huawei.gameservice.sdk.net.bean.GetGameBoxReq;
import com.huawei.gameservice.sdk.net.bean.GetGameBoxResp;

public abstract interface IGetGameBoxCallBack {
	 public abstract void notifyResult(GetGameBoxReq req, GetGameBoxResp resp, Context context);
}
