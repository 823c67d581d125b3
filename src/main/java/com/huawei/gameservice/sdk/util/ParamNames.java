/*
 * Holds an ordered list of nine parameter names. The static initializer fills it once when the
 * class loads, and the order of the add calls below is the list order.
 */
package com.huawei.gameservice.sdk.util;

import java.util.ArrayList;
import java.util.List;

/**
 * ParamNames.
 */
public final class ParamNames {
    /**
     * paramNames.
     */
    public static final List<String> paramNames = new ArrayList<String>();

    static {
        paramNames.add("userName");
        paramNames.add("userID");
        paramNames.add("applicationID");
        paramNames.add("amount");
        paramNames.add("productName");
        paramNames.add("requestId");
        paramNames.add("productDesc");
        paramNames.add("sign");
        paramNames.add("serviceCatalog");
    }
}
