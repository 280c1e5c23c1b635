/*
 * Maps one enterprise-visit record from JSON through Gson's SerializedName keys and reports the
 * fixed item type 11 for the list.
 */
package com.galnera.module.choicev2.main.bean;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseMultiItemModel;

public class EnterpriseVisitEntity extends BaseMultiItemModel {

    @SerializedName("hid")
    public String hid;

    @SerializedName("pic")
    public String pic;

    @SerializedName("type")
    public String type;

    @SerializedName("title")
    public String title;

    @SerializedName("city")
    public String city;

    @SerializedName("time_text")
    public String timeText;

    @SerializedName("state")
    public String state;

    /**
     * Numeric form of the state. It stays 0 when the key is absent from the JSON.
     */
    @SerializedName("state_int")
    public int stateInt;

    @SerializedName("remind_time")
    public String remindTime;

    @SerializedName("vip_discount_text")
    public String vipDiscountText;

    @SerializedName("period_name")
    public String periodName;

    @SerializedName("aid")
    public String aid;

    /**
     * These two fields carry no SerializedName, so Gson can only match them by their Java field
     * names.
     */
    public boolean isFirstItem;
    public long pageSort;

    @Override
    public int getItemType() {
        return 11;
    }
}
