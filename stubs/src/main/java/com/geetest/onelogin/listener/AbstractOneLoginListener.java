// Stand-in for the unserved Geetest OneLogin SDK: the one-tap sign-in result.
package com.geetest.onelogin.listener;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject result);
}
