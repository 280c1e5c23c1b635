/*
 * Response data for unbinding another account, holding only a message.
 */
package com.galnera.component.accounts;

import com.galnera.component.net.model.BaseModel;

/**
 * description: 解绑其他
 */
public class UnBindingOtherInfo extends BaseModel {

    public String message;
}
