package com.galnera.utils;

/**
 * 常量及全局标记
 */
public class Constants {

    /** Push payload keys and values; the article id also travels under PUSH_ID_KEY to the detail screen. */
    public static final String PUSH_ID_KEY = "aid";
    public static final String PUSH_COMMENT_ID_KEY = "comment_id";
    public static final String PUSH_TYPE_KEY = "type";
    public static final String PUSH_TYPE_ARTICLE_VALUE = "article";
    public static final String PUSH_TYPE_HUODONG_VLAUE = "huodong";

    /** Preference keys of the debug quick login and the debug proxy. */
    public static final String SP_QUICK_LOGIN = "sp_quick_login";
    public static final String SP_PROXY = "sp_proxy";

    /** Reload interval of the event list, in ms. */
    public static final long TIME_RELOAD = 60_000L;

    public static final String USER_AGENT_DEFAULT = "Mozilla/5.0 (Linux; Android) AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36 GalneRa";

    /** Header parallax: image zoom per unit of collapse, and title/description shifts per tenth. */
    public static final float mScanRateImage = 0.3f;
    public static final float mScanRateTitle = 6f;
    public static final float mScanRateDesc = 4f;
    public static final float mScanRateDesc2 = 3f;

    /** The installed version name, compared with the server's latest version. */
    public static String mVersionName = Global.version;

    /** Cached device id. */
    public static String sUDID;

    /** Payment flow: 100 = ticket; success and renewal flags are read when the event screens resume. */
    public static int PAY_TYPE;
    public static boolean PAY_VIP_SUCCESS;
    public static boolean PAY_IS_XUFEI;
}
