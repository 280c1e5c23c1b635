/*
 * Plain data model pairing the currently logged-in account with the existing account already bound
 * to the phone number, each as a display string and an id.
 */
package com.galnera.pro.module.login.bean;

import com.galnera.component.net.model.BaseModel;

/**
 * @文件功能: 当前登录的账号 与 对应绑定手机号的现有账号 信息
 */
public class BindPhoneSwap extends BaseModel {

    /**
     * 当前登录方式
     */
    public boolean isWeChat;
    /**
     * 当前登录账号信息
     */
    public String currentAccount;

    public String currentAccountId;

    /**
     * 当前绑定手机号的现有账号信息
     */
    public String bindAccount;

    public String bindAccountId;
}
