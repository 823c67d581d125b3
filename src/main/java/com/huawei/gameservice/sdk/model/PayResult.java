/*
 * Carries a payment result: the return code and optional description held by Result, plus a map of
 * further string parameters. The constructors and the setter store the map reference as given,
 * without copying it.
 */
package com.huawei.gameservice.sdk.model;

import com.huawei.gameservice.sdk.api.Result;

import java.util.Map;

public class PayResult extends Result {

    /**
     * 其他参数信息
     */
    private Map<String, String> resultMap;


    public PayResult(int rtnCode, Map<String, String> resultMap) {
        super(rtnCode);
        this.resultMap = resultMap;
    }

    public PayResult(int rtnCode, String description, Map<String, String> resultMap) {
        super(rtnCode, description);
        this.resultMap = resultMap;
    }

    public Map<String, String> getResultMap() {
        return resultMap;
    }

    public void setResultMap(Map<String, String> resultMap) {
        this.resultMap = resultMap;
    }

}
