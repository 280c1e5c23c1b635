/*
 * Reply to the phone-bind check; BindDialogHelper shows its prompt when is_bind is false.
 */
package com.galnera.component.accounts;

import com.galnera.component.net.model.BaseModel;

public class UserBindMobileInfo extends BaseModel {

    public String message;
    public boolean is_bind;

}
