package com.galnera.utils;

/**
 * Keys and flags of the article, browser and payment screens (shared values come from {@link Constants}).
 */
public class AppConstants {

    public static final String ARG_ARTICLE_ID = "article_id";
    public static final String ARG_PUSH_ID = "com.galnera.arg_push_id";
    public static final String pushIdKey = Constants.PUSH_ID_KEY;
    public static final String pushCommentIdKey = Constants.PUSH_COMMENT_ID_KEY;

    public static final String userAgentSuffix = " GalneRa";

    public static final float textSizeSmall = Constants.mScanRateTitle;
    public static final float textSizeMedium = Constants.mScanRateDesc;
    public static final float textSizeLarge = Constants.mScanRateDesc2;
    public static final float goldenRatio = 0.618f;

    public static boolean isDebugForced;

    /** Cached device ids. */
    public static String currentSelectionText;
    public static String deviceId;

    /** WeChat pay result: which purchase (1 open, 2 renew, 3 reopen) is tracked, and whether it came from an event. */
    public static int noSelection = -1;
    public static boolean flagNightMode;
}
