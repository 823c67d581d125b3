/*
 * Holds a floating window page's return code, sub-account flag and list of tab labels; each
 * private field is read and written only through its getter and setter, which store and return
 * values unchanged.
 */
package com.huawei.gameservice.sdk.model;

import com.huawei.gameservice.sdk.net.bean.JsonBean;

import java.util.List;

/**
 * Floating window page data class
 */
public class BuoyInfoData extends JsonBean {
    
    private int rtnCode_;
    /**
     * An int rather than a boolean; the setter accepts any value.
     */
    private int hasSubAcct_; 
    // Tab labels of the floating window
    private List<TabInfo> tabInfo_;
    
    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen here.
     */
    public List<TabInfo> getTabInfo_() {
        return tabInfo_;
    }
    
    public void setTabInfo_(List<TabInfo> tabInfo_) {
        this.tabInfo_ = tabInfo_;
    }
    
    public int getRtnCode_() {
        return rtnCode_;
    }
    
    public void setRtnCode_(int rtnCode_) {
        this.rtnCode_ = rtnCode_;
    }

	public int getHasSubAcct_() {
		return hasSubAcct_;
	}

	public void setHasSubAcct_(int hasSubAcct_) {
		this.hasSubAcct_ = hasSubAcct_;
	}
    
    
}
