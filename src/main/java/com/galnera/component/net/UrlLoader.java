/*
 * Builds a page url that carries device, app, network, screen, location and push-registration
 * details as query parameters. It also reports the device's supported CPU ABIs as a single string.
 */
package com.galnera.component.net;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.base.App;
import com.galnera.utils.AppUtils;
import com.galnera.utils.Global;
import com.galnera.utils.UserCache;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.Utils;
import com.umeng.message.PushAgent;

public class UrlLoader {

    /**
     * A '?' is always appended, so the given url is expected to have no query of its own. Only the
     * OS release, the device model and the push registration id are url-encoded; the other values
     * are appended as they are.
     */
    public static String load(String url) {
        String os = Build.VERSION.RELEASE;
        // The value is 1 for any non-Wi-Fi connection and 2 on Wi-Fi.
        int networkType = 1;
        if (NetworkChecker.isWifiNetwork(App.getInstance().getApplicationContext())) {
            networkType = 2;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        sb.append("?");
        sb.append("appVersion=");
        sb.append(AppUtils.getVersionName());
        sb.append("&");
        sb.append("os=");
        sb.append(EncodeUtils.urlEncode(os));
        sb.append("&");
        sb.append("phoneModel=");
        sb.append(EncodeUtils.urlEncode(Build.MODEL));
        sb.append("&");
        // udid and udidNew both carry the same Utils.getUUid value.
        sb.append("udid=");
        sb.append(Utils.getUUid());
        sb.append("&");
        sb.append("udidNew=");
        sb.append(Utils.getUUid());
        sb.append("&");
        sb.append("source=");
        sb.append(Utils.getSource());
        sb.append("&");
        sb.append("networkType=");
        sb.append(String.valueOf(networkType));
        sb.append("&");
        sb.append("platform=");
        sb.append("Android");
        sb.append("&");
        sb.append("screenHeight=");
        sb.append(String.valueOf(ScreenUtils.getScreenHeight()));
        sb.append("&");
        sb.append("screenWidth=");
        sb.append(String.valueOf(ScreenUtils.getScreenWidth()));
        sb.append("&");
        sb.append("lat=");
        // Missing location values become empty parameters, so lat=, lon= and radius= are always
        // present.
        sb.append(TextUtils.isEmpty(UserCache.LATITUDE)? "":UserCache.LATITUDE);
        sb.append("&");
        sb.append("lon=");
        sb.append(TextUtils.isEmpty(UserCache.LONGITUDE)? "":UserCache.LONGITUDE);
        sb.append("&");
        sb.append("radius=");
        sb.append(TextUtils.isEmpty(UserCache.RADIUS)? "":UserCache.RADIUS);
        sb.append("&");
        sb.append("umengToken=");
        sb.append(EncodeUtils.urlEncode(PushAgent.getInstance(App.getInstance()).getRegistrationId()));
        return sb.toString();
    }
    
    /**
     * Joins the non-empty ABIs with a comma after each, so arm64-v8a and armeabi-v7a give
     * "arm64-v8a,armeabi-v7a,". No ABIs give an empty string, and an exception returns whatever
     * was joined so far.
     */
    public static String getABI() {
        StringBuilder sb = new StringBuilder();
        try {
            String[] listABI = DeviceUtils.getABIs();
            if (ObjectUtils.isEmpty(listABI)) {
                return "";
            }
            for (String abi : listABI) {
                if (ObjectUtils.isNotEmpty(abi)) {
                    sb.append(abi);
                    sb.append(",");
                }
            }
        } catch (Exception ignored) {
            
        }

        return sb.toString();
    }
}
