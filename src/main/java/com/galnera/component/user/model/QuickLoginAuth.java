/*
 * Holds the result of a quick login as plain public fields filled from JSON by name: token, phone
 * number, operator, expiry, status, codes and message. It extends BaseModel and has no logic of
 * its own.
 */
package com.galnera.component.user.model;

import com.galnera.component.net.model.BaseModel;

import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

public class QuickLoginAuth extends BaseModel {
    /**
     * These named int values sit beside the status field; nothing in this class compares against
     * them.
     */
    public static final int CLICK_BACK_EXIT_PAGE = -20302;
    public static final int EXIT_PAGE = -20301;
    public static final int ONE_LOGIN_SUCCESS_STATUS = 200;
    public static final int SWITCH_ACCOUNT = -20303; //	其他登录方式

    public String token;

    /**
     * 手机号
     */
    public String number;

    /**
     * 运营商标签
     */
    public String operatorType;

    /**
     * Fields marked with SerializedName are read from snake_case keys; the others keep their own
     * names.
     */
    @SerializedName("expire_time")
    public int expireTime;


    public JSONObject metadata;

    public String sdk;

    @SerializedName("process_id")
    public String processId;

    @SerializedName("app_id")
    public String appId;

    public int status;

    public String accessCode;

    public String authcode;

    public String msg;

    /**
     * 错误id
     */
    public String errorCode;

    public String clienttype;
}
