/*
 * Response data for email and mobile binding calls: a message and prompt text.
 */
package com.galnera.component.accounts;

import com.galnera.component.net.model.BaseModel;

/**
 * description: 绑定邮箱
 */
public class BindEMailInfo extends BaseModel {

    public String message;

    public String prompt_msg;
}
