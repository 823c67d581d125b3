/*
 * Thread subclass that adds no members, so it behaves exactly like Thread.
 */
package com.huawei.gameservice.sdk.manager;

class BackgroundThread extends Thread {
}
