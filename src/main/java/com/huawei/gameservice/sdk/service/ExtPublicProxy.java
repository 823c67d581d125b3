/*
 * Builds an intent that opens a page of the remote app through its public ext interface, with the
 * page chosen by the open type. send starts that intent directly, but only when a context was
 * supplied.
 */
package com.huawei.gameservice.sdk.service;

import android.content.Context;
import android.content.Intent;

public class ExtPublicProxy {
    private static final String OPEN_INTERFACE_NAME = "com.huawei.appmarket.ext.public";
    private static final String THIRD_ID = "4026620";

    private EXT_PUBLIC_OPEN_TYPE mOpenType;
    private Context mContext = null;

    public ExtPublicProxy(Context context, EXT_PUBLIC_OPEN_TYPE openType,
                          String param) {
        mContext = context;
        mOpenType = openType;
    }
    /**
     * Without a context, send does nothing; callers use createIntent and start the intent
     * themselves, as the notification code does.
     */
    public ExtPublicProxy(EXT_PUBLIC_OPEN_TYPE openType, String param) {
        mOpenType = openType;
    }

    public ExtPublicProxy(EXT_PUBLIC_OPEN_TYPE openType) {
        mOpenType = openType;
    }

    public Intent createIntent(){
        Intent intent = new Intent(OPEN_INTERFACE_NAME);
        intent.setPackage("com.huawei.gamebox");
        intent.putExtra("thirdId", THIRD_ID);
        intent.putExtra("openStr",createOpenStr());
        return intent;
    }

    public void send() {
        if(mContext == null){
            return;
        }
        Intent intent = createIntent();
        mContext.startActivity(intent);
    }

    private static final String OPEN_BUOY_MY_OPERSTR = "{\"openId\":\"21\"}";
    /**
     * Only OPEN_TYPE_MY carries a payload; the other three types produce an empty openStr.
     */
    private String createOpenStr() {
        if(mOpenType == EXT_PUBLIC_OPEN_TYPE.OPEN_TYPE_MY){
            return OPEN_BUOY_MY_OPERSTR;
        }
        return "";
    }

    public static enum EXT_PUBLIC_OPEN_TYPE {

        OPEN_TYPE_MY,OPEN_TYPE_INFOR,OPEN_TYPE_WEBVIEW,OPEN_TYPE_EARNPOINT;

    }


}
