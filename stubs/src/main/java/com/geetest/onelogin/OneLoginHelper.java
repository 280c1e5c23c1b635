// Stand-in for the unserved Geetest OneLogin SDK (a carrier sign-in service, not rebuilt): it
// never initialises, and every phone or token request fails, so callers fall back to the code
// login. No account is faked.
package com.geetest.onelogin;

import android.content.Context;

import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.geetest.onelogin.listener.SecurityPhoneListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    public static OneLoginHelper with() { return INSTANCE; }

    public OneLoginHelper setLogEnable(boolean enable) { return this; }

    public OneLoginHelper init(Context context, String appId) { return this; }

    public OneLoginHelper setRequestTimeout(int preGetTokenTimeout, int requestTokenTimeout) { return this; }

    public void register(String userId) { }

    public boolean isInitSuccess() { return false; }

    public boolean isPreGetTokenResultValidate() { return false; }

    public void requestSecurityPhone(SecurityPhoneListener listener) {
        listener.onFailed(failure());
    }

    public void requestToken(AbstractOneLoginListener listener) {
        listener.onResult(failure());
    }

    private static JSONObject failure() {
        JSONObject json = new JSONObject();
        try {
            json.put("status", 500).put("errorCode", "-20200").put("msg", "one-login service not available");
        } catch (JSONException ignored) {
        }
        return json;
    }
}
