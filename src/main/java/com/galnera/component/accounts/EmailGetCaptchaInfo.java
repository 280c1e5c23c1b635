/*
 * Response data for the email captcha request, holding only a message.
 */
package com.galnera.component.accounts;

import com.galnera.component.net.model.BaseModel;

/**
 * description: 邮箱获取验证码
 */
public class EmailGetCaptchaInfo extends BaseModel {

    public String message;
}
