/*
 * Holds one locally stored company row: its id, lowercase market type and the time it was stored,
 * as read and written through OptionalCompanyManager's DAO.
 */
package com.galnera.module.choicev2.corporate.repo;

import android.text.TextUtils;

import com.galnera.component.net.model.BaseModel;

public class OptionalCompany extends BaseModel {
    public String companyId;
    public String marketType;
    public long updateTime;

    public OptionalCompany(String companyId, String marketType, long updateTime) {
        this.companyId = companyId;
        this.marketType = marketType;
        this.updateTime = updateTime;
    }

    public static OptionalCompany newInstance(String companyId, String marketType) {
        OptionalCompany optionalCompany = new OptionalCompany();
        optionalCompany.companyId = companyId;
        // Lower-cases the market type so it matches queryByMarketType, which compares against
        // lowercase values; null or empty stays as given. updateTime is stamped with the current
        // time in milliseconds.
        optionalCompany.marketType = !TextUtils.isEmpty(marketType) ? marketType.toLowerCase() : marketType;
        optionalCompany.updateTime = System.currentTimeMillis();
        return optionalCompany;
    }
public OptionalCompany() {
}
public String getCompanyId() {
    return this.companyId;
}
public String getMarketType() {
    return this.marketType;
}
public long getUpdateTime() {
    return this.updateTime;
}
public void setCompanyId(String companyId) {
    this.companyId = companyId;
}
public void setMarketType(String marketType) {
    this.marketType = marketType;
}
public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
}

}
