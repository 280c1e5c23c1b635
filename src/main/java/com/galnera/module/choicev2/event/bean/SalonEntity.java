/*
 * Gson-mapped record for one salon event row. The SerializedName annotations map snake_case JSON
 * keys to camelCase fields, and getItemType exposes the itemType field so a multi-item list can
 * pick a row layout per record.
 */
package com.galnera.module.choicev2.event.bean;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseMultiItemModel;

public class SalonEntity extends BaseMultiItemModel {
    public String type;//活动类型
    public int itemType;
    public String title;//活动标题
    public String aid;
    public String hid;//活动id
    public String pic;//样式图 url
    public String state;
    /**
     * SalonEventListHolder uses this to choose the click target: 15 opens an article by aid, and
     * any other value opens the event screen by hid.
     */
    @SerializedName("state_int")
    public int stateInt;
    public String city;//城市 活动城市
    @SerializedName("period_name")
    public String periodName;//期数 活动期数
    @SerializedName("vip_discount_text")
    public String vipDiscountText;//活动关联商品优惠信息
    @SerializedName("time_text")
    public String timeText;//活动开始时间
    @SerializedName("remind_time")
    public String remindTime;//上课前的提醒时间
    public long pageSort;
    /**
     * 是否为第一个活动
     */
    public boolean isFirstItem;

    /**
     * Returns the raw field, so whatever value itemType holds decides the row type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
