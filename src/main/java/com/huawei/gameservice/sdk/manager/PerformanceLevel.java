/*
 * Two performance levels, each carrying an int value: Standard is 0 and High is 1.
 */
package com.huawei.gameservice.sdk.manager;

public enum PerformanceLevel {
    Standard(0),
    
    High(1);
    
    private int value;
    
    private PerformanceLevel(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
    
}
