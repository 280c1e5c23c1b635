/*
 * Builds the common request parameters: a timestamp in seconds, a fixed nonce, a signature hashed
 * from the timestamp plus a fixed salt, the current user's token, three device values, whether
 * notifications are enabled, and a data version.
 */
package netparams;

import com.galnera.base.App;
import com.galnera.component.ha.HaDeviceInfo;
import com.galnera.component.net.model.User;
import com.galnera.utils.UserCache;
import com.galnera.utils.HashUtils;
import com.galnera.utils.PushChannelUtils;
import com.lzy.okgo.model.HttpParams;

public class RequestParams {

    private RequestParams() {
    }

    public static HttpParams buildCommonParams() {
        HttpParams params = new HttpParams();
        // Seconds since the epoch as a decimal string; the signature is built from this same
        // string, so the two must stay in step.
        String timestamp = Long.toString((int)(System.currentTimeMillis() / 1000));
        String nonce = "acmenews_android_app";
        String str = timestamp + "YOUR_SIGN_SALT";
        String sign = HashUtils.hash(str);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("signature", sign);
        User user = UserCache.currentUser;
        // When there is no current user, the token key is still sent, with an empty string.
        params.put("token", user == null ? "" : user.token);
        params.put("imei", HaDeviceInfo.getInstance().getSsid());
        params.put("mac_addr", HaDeviceInfo.getInstance().getImei());
        params.put("provider", HaDeviceInfo.getInstance().getBattery());
        params.put("is_notification", PushChannelUtils.areNotificationsEnabled(App.getInstance()) ? 1 : 0);
        params.put("data_version", "1.4");
        return params;
    }
}
