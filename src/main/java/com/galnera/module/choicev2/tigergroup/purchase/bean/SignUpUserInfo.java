/*
 * Gson-mapped sign-up form values; fields without SerializedName use their Java name as the JSON
 * key.
 */
package com.galnera.module.choicev2.tigergroup.purchase.bean;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

public class SignUpUserInfo extends BaseModel {

    public String country;
    public String email;
    public String wechat;
    public String name;
    public String mobile;

    /**
     * 行业
     */
    public String field;

    /**
     * Read from the JSON key group_id_type despite the field name.
     */
    @SerializedName("group_id_type")
    public String groupIdName;

    /**
     * 申请原因
     */
    @SerializedName("apply_reason")
    public String applyReason;

    /**
     * 单位名称
     */
    public String organization;

    /**
     * 职务
     */
    public String position;

    @SerializedName("vip_column_id")
    public String vipColumnId;

    @SerializedName("order_no")
    public String orderNo;

    /**
     * Maps to the camelCase key memberName, not to a snake_case one.
     */
    public String memberName;
}
