// Stand-in for the unserved Geetest OneLogin SDK: the masked phone number lookup result.
package com.geetest.onelogin.listener;

import org.json.JSONObject;

public abstract class SecurityPhoneListener {
    public abstract void onSuccess(String securityPhone, String carrierName);

    public abstract void onFailed(JSONObject error);
}
