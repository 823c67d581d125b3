/*
 * Base for one step run through a TaskDispatcher; the default execute does nothing.
 */
package com.huawei.gameservice.sdk.manager.a;

public abstract class BaseTask {
    public void execute(TaskDispatcher dispatcher) {
    }
}
