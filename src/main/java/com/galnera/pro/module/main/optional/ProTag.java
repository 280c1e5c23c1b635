/*
 * A tab entry for the tab layout: tag is the shown title, and no icons are supplied because both
 * icon getters return 0.
 */
package com.galnera.pro.module.main.optional;

import com.galnera.component.net.model.BaseModel;

import com.flyco.tablayout.listener.CustomTabEntity;

public class ProTag extends BaseModel implements CustomTabEntity {
    public String tag;
    public String id;

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }

    @Override
    public String getTabTitle() {
        return tag;
    }
}
