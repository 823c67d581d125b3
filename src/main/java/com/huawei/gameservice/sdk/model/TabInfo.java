package com.huawei.gameservice.sdk.model;

import com.huawei.gameservice.sdk.net.bean.JsonBean;

import java.io.Serializable;

public class TabInfo extends JsonBean implements Serializable {
    
    /**
     * Kept fixed so serialized tabs stay readable after the class changes.
     */
    private static final long serialVersionUID = -8691980704066257032L;

    // Tab ID
    public String tabId_;
    
    // Tab label name
    public String tabName_;
    
    // Tab label description
    public String tabDetail_;
    
    // Page display top margin
    public int marginTop_;
    
    // The client statistical name
    public String statKey_;
    
    // Tab icon
    public String tabIcon_;
    
    // Tab label version number
    public String versioncode_;
    
    // Whether it is a dot
    public int isRed_;
    
    // Tab icon address
    public String tabIconUrl_;

    @Override
    public String toString() {
        return "TabInfo [tabId_=" + tabId_ + ", tabName_=" + tabName_ + ", tabDetail_=" + tabDetail_ + ", marginTop_="
            + marginTop_ + ", statKey_=" + statKey_ + ", tabIcon_=" + tabIcon_ + ", versioncode_=" + versioncode_
            + ", isRed_=" + isRed_ + ", tabIconUrl_=" + tabIconUrl_ + "]";
    }
}
