/*
 * Holds the shared-preferences file names as string constants, giving each store a single
 * registered name to use.
 */
package com.galnera.db.sp;

/**
 * 这里统一注册 SP 文件名
 */
public interface SpFileName {

    String LOGIN_RELATED = "login_related";
    String COLUMN_SORT = "sp_column_sort";
    String HOT_SPOT_INTERPRETATION = "hot_spot_interpretation";
    String USER_BUY_GUIDE = "user_buy_guide";
    String TIME_RELATED = "time_related";
    String LIVE_RELATED = "live_related";
    String USER_RELATED = "user_related";
}
