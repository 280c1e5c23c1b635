/*
 * Value object that pairs a tab type code with its title, both set once by the constructor.
 */
package com.galnera.module.live.liveroom.bean;

import com.galnera.component.net.model.BaseModel;

public class LiveTab extends BaseModel {
    public int tabType;
    public String tabTitle;

    public LiveTab(int tabType, String tabTitle) {
        this.tabType = tabType;
        this.tabTitle = tabTitle;
    }
}
