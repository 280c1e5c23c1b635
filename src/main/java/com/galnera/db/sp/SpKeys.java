/*
 * String constants grouped by feature, with a request that each new entry get a clear comment.
 */
package com.galnera.db.sp;

public interface SpKeys {
    String SP_COLUMN_SORT   = "sp_column_sort";

    /**
     * 请务必在下方添加明确的注释，便于维护管理
     */

    // 直播
    String LIVE_RELATED = "live_related";
    String TIME_RELATED = "time_related";

    // 存放用户 相关信息
    String USER_RELATED = "user_related";

    // 登录 相关信息
    String LOGIN_RELATED = "login_related";

    // 热点解读
    String HOT_SPOT_INTERPRETATION = "hot_spot_interpretation";
    /**
     * 购买操作指引
     */
    String USER_BUY_GUIDE = "user_buy_guide";
}
