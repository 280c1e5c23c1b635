/*
 * Holds the settings of a floating window as mapped from JSON by Gson. The FREQUENCY_* and
 * user-type constants give the allowed values for frequency and floatingWindowUserType.
 */
package com.galnera.pro.module.main.floatingwindow.data;

import com.google.gson.annotations.SerializedName;

public class FloatingWindowData {

    /**
     * These are the values for floatingWindowUserType.
     */
    public static final int FLOATING_WINDOW_USER_TYPE_LOGOUT = 0;
    public static final int FLOATING_WINDOW_USER_TYPE_LOGIN_WITH_VIP = 1;
    public static final int FLOATING_WINDOW_USER_TYPE_LOGIN_WITHOUT_VIP = 2;

    public static final int FREQUENCY_SHOW_ALWAYS = 1;
    public static final int FREQUENCY_SHOW_ONLY_ONE = 2;
    public static final int FREQUENCY_SHOW_FIRST_TIME_OF_EVERYDAY = 3;

    @SerializedName("id")
    public String id;
    @SerializedName("img_url")
    public String imageUrl;
    @SerializedName("url")
    public String url;
    /**
     * 展示频率，取值见 FREQUENCY_* 常量
     */
    @SerializedName("frequency")
    public int frequency;
    // 数据更新的时间戳
    @SerializedName("update_time")
    public long updateTime;
    /**
     * Without SerializedName, Gson matches these two fields by their field names.
     */
    public int floatingWindowUserType;
    public long shownTimeMillis;
}
