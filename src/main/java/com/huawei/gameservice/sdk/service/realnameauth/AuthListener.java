package com.huawei.gameservice.sdk.service.realnameauth;

/**
 *  摘要:
 *      实名制方法返回值，用于判断是否实名制成功
 */

public interface AuthListener {
    /**回调值：实名制查询，用户已经实名认证且成年*/
    public static final int AUTH_RESULT_SUCCESFULL = 0;
    /**回调值：实名制查询，用户已经实名认证但未成年*/
    public static final int AUTH_RESULT_SUCCESFULL_UNDER_AGE = 1;
    /**回调值：实名制查询，用户未实名认证*/
    public static final int AUTH_RESULT_FAILED = 2;
    /**回调值：实名制查询，未知情况*/
    public static final int AUTH_RESULT_UNKNOWN = 3;
    /**回调值：实名制修改，成功提交了相关的身份认证信息*/
    public static final int UPDATE_RESULT_SUBMIT_SUCCESFULL = 4;
    /**回调值：实名制修改，用户取消了修改*/
    public static final int UPDATE_RESULT_CANCEL = 5;

    /**
     *  摘要:
     *      This function is called when the real-name check is finished
     *
     *  参数:
     *      returnCode:result code of the real-name check
     */
    void onCheckResult(int returnCode);
    /**
     *  摘要:
     *      This function is called when the real-name update is finished
     *
     *  参数:
     *      returnCode:result code of the real-name update
     */
    void onUpdateResult(int returnCode);
}
