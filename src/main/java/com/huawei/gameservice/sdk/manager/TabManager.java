package com.huawei.gameservice.sdk.manager;

import com.huawei.gameservice.sdk.model.TabInfo;

import java.util.List;

/**
 * Holds the buoy's tabs from the last buoy info reply; null until one arrives.
 */
public final class TabManager {

    private static TabManager instance;

    private List<TabInfo> tabs = null;

    public static synchronized TabManager getInstance() {
        if (instance == null) {
            instance = new TabManager();
        }
        return instance;
    }

    public final List<TabInfo> getTabs() {
        return tabs;
    }

    public final void setTabs(List<TabInfo> tabs) {
        // The list is stored as given. hasRedPoint reads this same list.
        this.tabs = tabs;
    }
}
