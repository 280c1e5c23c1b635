/*
 * Holds the business response codes the server puts in error payloads, grouped by range. The 1xx
 * codes cover login and activity state, the 100x codes phone, mail and captcha binding, the 200x
 * codes account limits, the 300x codes login state, the 400x codes membership and link validity,
 * and 5001 stands alone. JsonConverter compares against REPETITION_LOGIN to decide whether to show
 * an error toast.
 */
package com.galnera.component.net;

public class HXResponseCode {

    /**
     * 可自定义的Response Code的范围
     */
    public static final int MIN_CUSTOM_RESPONSE_CODE = 1; // Response Code最小值
    /**
     * checkCustomResponseCode accepts values from 1 to 99999 inclusive, and every code declared
     * here falls inside that range.
     */
    public static final int MAX_CUSTOM_RESPONSE_CODE = 99999; // Response Code最大值

    /**
     * 未登录
     */
    public static final int NO_LOGIN = 101;
    /**
     * 未开始
     */
    public static final int ACTIVITY_NOT_START = 102;
    /**
     * 结束
     */
    public static final int ACTIVITY_FINISH = 103;
    /**
     * 未中奖
     */
    public static final int NO_WINNING_PRIZE = 104;
    /**
     * 次数用完
     */
    public static final int CHANCE_TIME_USE_UP = 105;
    /**
     * 挖取苹果树成功
     */
    public static final int SHAKE_SUCCESS = 106;
    /**
     * 没有可挖取的机会
     */
    public static final int NO_CAN_SHAKE = 107;
    /**
     * 挖取id错误
     */
    public static final int SHAKE_ID_INVALID = 108;
    /**
     * 已绑定邮箱
     */
    public static final int MAIL_BOUND = 1002;
    /**
     * 手机号被封
     */
    public static final int MOBILE_LOCK = 1001;

    /**
     * 手机号以修改，无需重新绑定
     */
    public static final int ALTER_MOBILE_LILIT = 1003;
    public static final int NUMBER_BIND_OTHER_USER = 1004;
    /**
     * 已发送验证码
     */
    public static final int CAPTCHA_SENT = 1005;
    public static final int CAPTCHA_OFTEN = 1006;
    /**
     * 新旧手机不同
     */
    public static final int PHONE_NEW_OLD_NO_EQUALLY = 1007;
    /**
     * 新旧邮箱不同
     */
    public static final int MAIL_NEW_OLD_NO_EQUALLY = 1008;

    public static final int NO_SPEAKING = 2001;
    public static final int NOT_ALLOW_INTERACTIVE = 2002;//不允许互动
    public static final int NOT_ALLOW_FOLLOW = 2003;//不允许FOLLOW
    public static final int SEAL_OFF = 2004;//封号
    public static final int USER_DEL = 2005;//用户已注销
    public static final int CLOSED_BETA = 2006;

    public static final int OVER_MAX_SIZE = 2020;

    /**
     * 用户未登录或登录已过期
     */
    public static final int NO_LOGIN_NEW = 3001;

    /**
     * 重复登录
     */
    public static final int REPETITION_LOGIN = 3007;

    public static final int JOIN_EVENT = 4001;
    /**
     * 非虎跑会员，无权限
     */
    public static final int NO_TIGER_RUN_VIP = 4002;
    public static final int TIGER_RUN_ALREADY_EXPIRED = 4003;
    /**
     * 淘宝联盟链接失效
     */
    public static final int INVALID = 4004;

    public static final int TOAST_TYPE = 5001;

    /**
     * Returns true for 1 and 99999 themselves, and false for 0, for negatives and for 100000.
     */
    public static boolean checkCustomResponseCode(int responseCode) {
        return responseCode >= MIN_CUSTOM_RESPONSE_CODE && responseCode <= MAX_CUSTOM_RESPONSE_CODE;
    }
}
