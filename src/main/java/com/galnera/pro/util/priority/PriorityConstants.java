package com.galnera.pro.util.priority;

/**
 * 优先级常量
 *
 */
public final class PriorityConstants {

    /**
     * 点进最新，热门，沪港通弹层
     */
    public static final int POPUP_LEVEL_1 = 1;

    /**
     * 兑换码
     */
    @Deprecated
    public static final int REDEMPTION_CODE = 2;

    /**
     * app升级弹窗
     */
    public static final int APP_UPGRADE = 3;

    /**
     * 深色模式启动提示
     */
    public static final int DARK_MODE = 4;

    /**
     * 新人指导玩法等
     */
    public static final int OPERATIONAL_ACTIVITIES = 5;

    /**
     * PRO会员开通赠送权益包首次展示弹窗流程
     */
    public static final int PRO_MEMBER_GIFT_PACK = 6;

    /**
     * 手机号绑定
     */
    public static final int MOBILE_BIND = 7;

    /**
     * 开启通知权限弹窗
     */
    public static final int NOTIFICATION_PERMISSION = 8;

    /**
     * 今日热股
     */
    public static final int HOT_STOCK = 9;

    /**
     * 注册登录引导
     */
    public static final int REGISTER_LOGIN_GUIDE = 10;

    /**
     * 买量跳转pro弹层
     */
    public static final int USER_BUY_GUIDE = 11;

    /**
     * 选股筛选顶部导航页
     */
    public static final int CHOICE_NAVIGATION = 12;

    /**
     * PUSH推送新功能上线引导弹窗
     */
    public static final int PUSH_CHOICE_GUIDE = 13;

    /**
     * 用于测试
     */
    public static final int TEST = 100;
}
