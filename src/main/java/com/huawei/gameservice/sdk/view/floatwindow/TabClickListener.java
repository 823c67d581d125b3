package com.huawei.gameservice.sdk.view.floatwindow;

import android.view.View;

/**
 * Told when a buoy tab (IconTab) is clicked.
 */
public interface TabClickListener {
    /**
     * The clicked tab's view is passed in.
     */
    void onTabClick(View view);
}
