/*
 * Appends a fixed set of app, device, network, location and push query parameters to a request
 * path. buildRequestUrl gathers each value when it is called. collectValidItems separately joins
 * the device's supported ABIs into one comma-terminated string. The two methods do not call each
 * other.
 */
package app.endpoints;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.galnera.base.App;
import com.galnera.module.push.PushChannelsKt;
import com.galnera.utils.UserCache;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.NetworkChecker;
import com.umeng.message.PushAgent;

/**
 * URL 生成工具，用于拼装基础参数。
 */
public class UrlBuilder {

    /**
     * Each non-empty ABI is followed by a comma, so ["arm64-v8a", "armeabi-v7a"] gives
     * "arm64-v8a,armeabi-v7a," with a trailing comma. A null or empty array gives "". If an
     * exception is thrown, it is swallowed and the text gathered so far is returned.
     */
    @NonNull
    public static String collectValidItems() {
        StringBuilder items = new StringBuilder();
        try {
            String[] validItems = DeviceUtils.getABIs();
            if (ObjectUtils.isEmpty(validItems)) {
                return "";
            }
            for (String validItem : validItems) {
                if (ObjectUtils.isNotEmpty(validItem)) {
                    items.append(validItem).append(",");
                }
            }
        } catch (Exception e) {
        }
        return items.toString();
    }

    /**
     * Expects urlPath to have no query string, since "?" is always added. Only os, phoneModel and
     * umengToken go through Uri.encode; the other values are appended as they are.
     */
    public static String buildRequestUrl(String urlPath) {
        String osVersion = Build.VERSION.RELEASE;
        // 1 means any non-Wi-Fi connection; it becomes 2 only when the Wi-Fi check passes.
        int networkType = 1;
        if (NetworkChecker.isWifiNetwork(App.getInstance().getApplicationContext())) {
            networkType = 2;
        }
        String umengToken = PushAgent.getInstance(App.getInstance()).getRegistrationId();
        // Null or empty UserCache fields are sent as empty values rather than the text "null". The
        // query is built fresh on every call, so network type and user fields reflect the moment
        // of the request.
        return urlPath
                + "?appVersion=" + AppUtils.getAppVersionName()
                + "&os=" + Uri.encode(osVersion)
                + "&phoneModel=" + Uri.encode(Build.MODEL)
                + "&phoneBrand=" + PushChannelsKt.getPhoneBrand()
                + "&deviceType=" + (DeviceUtils.isTablet() ? 2 : 1)
                + "&udid=" + CommonUtils.getUdid()
                + "&udidNew=" + CommonUtils.getUdid()
                + "&source=" + CommonUtils.getChannel()
                + "&networkType=" + String.valueOf(networkType)
                + "&platform=" + "Android"
                + "&screenHeight=" + String.valueOf(ScreenUtils.getScreenHeight())
                + "&screenWidth=" + String.valueOf(ScreenUtils.getScreenWidth())
                + "&lat=" + (TextUtils.isEmpty(UserCache.LATITUDE) ? "" : UserCache.LATITUDE)
                + "&lon=" + (TextUtils.isEmpty(UserCache.LONGITUDE) ? "" : UserCache.LONGITUDE)
                + "&radius=" + (TextUtils.isEmpty(UserCache.RADIUS) ? "" : UserCache.RADIUS)
                + "&umengToken=" + (TextUtils.isEmpty(umengToken) ? "" : Uri.encode(umengToken));
    }

}
