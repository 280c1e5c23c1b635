package com.galnera.component.accounts;

/**
 * description: 绑定类型
 */
public class AccountType {

    /**
     * 微信
     */
    public static final String WEIXIN = "weixin";

    /**
     * qq
     */
    public static final String QQ = "qq";

    /**
     * sina
     */
    public static final String SINA = "sina";

    /**
     * alipay
     */
    public static final String ALIPAY = "alipay";

    /**
     * 电话
     */
    public static final String PHONE = "phone";

    /**
     * 邮箱
     */
    public static final String MAIL = "mail";

    /**
     * huawei
     */
    public static final String HUAWEI = "huawei";

    /**
     * mi
     */
    public static final String MI = "mi";

    /**
     * oppo
     */
    public static final String OPPO = "oppo";
}
