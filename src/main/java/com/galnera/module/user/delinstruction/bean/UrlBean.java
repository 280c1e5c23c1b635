/*
 * Holds the web page URLs returned by the account-deletion URL request, one public string field
 * per page, filled when the data repo converts the JSON response.
 */
package com.galnera.module.user.delinstruction.bean;

import com.galnera.component.net.model.BaseModel;

public class UrlBean extends BaseModel {

    public String user_delete_policy_url; // 账户注销后政策

    public String user_delete_instruction_url; // 注销说明h5

    public String user_delete_confirm_url; // 注销确认页h5

    public String privacy_policy_url; // 隐私政策

    public String third_party_sdk_url; // 第三方SDK目录

    public String registration_protocol_url; // 用户注册协议

    public String disclaimer_url; // 免责声明

    public String jurisdiction_url; // 用户管辖规则

}
