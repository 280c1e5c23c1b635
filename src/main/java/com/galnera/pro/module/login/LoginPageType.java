package com.galnera.pro.module.login;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept only in source; the int constants below are the values it marks.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LoginPageType {
    int LOGIN_ONE_KEY = 1; // 一键登录
    int LOGIN_PASSWORD = 2; // 注册/登录  密码方式
    int LOGIN_CODE = 3; // 注册/登录  验证码  方式
    int BIND_ONE_KEY = 4;    //绑定 一键登录
    int BIND_CODE = 5;    //绑定手机 验证码登录
    int BIND_ACCOUNT = 6; // 已有账号，去登录
    int FIND_PASSWORD = 7; // 验证码登录后，忘记密码了
    int FIND_PASSWORD_RESET = 8; // 验证码登录后，忘记密码了 下一步 重新设置密码

}
