/*
 * Fetches the current activity window for the logged-in user with a GET request and deserializes
 * the first entry of the reply's data array into an ActivityInfo3 via Gson. getWindow drives the
 * flow: fetchWindow fills the inherited params list, builds the query string, sends it with a
 * short timeout and parses the body. Every failure path returns null, whether it is a transport
 * error, a non-200 code or an empty array.
 */
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.utils.DeviceInfo;
import com.xiaomi.gamecenter.sdk.utils.QueryStringBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import com.xiaomi.gamecenter.sdk.AccountStore;
import com.xiaomi.gamecenter.sdk.bean.ActivityInfo3;
import com.xiaomi.gamecenter.sdk.pay.PayEnvironment;
import com.xiaomi.gson.Gson;
import cn.com.evteria.basetool.io.HttpRequest;
import cn.com.evteria.basetool.io.HttpResponse2;
import cn.com.evteria.basetool.io.HttpUtils;
import log.Logger;

public class ActivityWindowRequest extends ParamRequest {
    private static final String WINDOW_URL =  PayEnvironment.isTestEnv ? "http://203.0.113.10:9096/storesdk/activity/window" : "https://api.example/storesdk/activity/window";
    /**
     * Holds the application context, so the request does not keep a caller's Activity alive. It
     * stays null if the constructor got null.
     */
    private Context context;
    private MiAppEntry entry;

    public ActivityWindowRequest(Context context, MiAppEntry entry) {
        if(context != null){
            this.context = context.getApplicationContext();
        }
        this.entry = entry;
    }

    private ActivityInfo3 fetchWindow(MiAppEntry entry) {
        JSONObject respJson;
        StringBuilder sb = new StringBuilder();
        if (entry != null)  {
            addParam("appId", entry.getAppId());
        }

        // The three parameters share one try block. If encoding the user agent throws, fuid is
        // already set but channel is skipped.
        try {
            addParam("fuid", String.valueOf(AccountStore.getFuid()));
            addParam("uaType", URLEncoder.encode(DeviceInfo.userAgent, "UTF-8"));
            addParam("channel","1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String paramStr = QueryStringBuilder.build(params);
        sb.append(paramStr);
        String finalUrl = WINDOW_URL+"?"+paramStr;
        if (Logger.isVerbose) {
            Logger.verbose("milink request:(>>>>>" + finalUrl + ")\n" + sb.toString());
        }
        HttpRequest request = HttpRequest.create(finalUrl, HttpRequest.HttpMethod.GET, null, null);
        request.useShortTimeout();
        HttpResponse2 response = null;
        try {
            response = HttpUtils.request(context, request);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        if (response == null) {
            return null;
        } else {
            try {
                // The body is decoded with the platform default charset. A missing code reads as
                // 0, so only an explicit 200 passes, and array entries after the first are
                // ignored.
                respJson = new JSONObject(new String(response.getContent()));
                if (Logger.isDebug) {
                    Logger.debug("milink response :(" + respJson.toString());
                }
                if (respJson.optInt("code") == 200) {
                    JSONArray data = respJson.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        JSONObject windowInfo = data.getJSONObject(0);
                        return new Gson().fromJson(windowInfo.toString(), ActivityInfo3.class);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Each call reruns the whole request. Parameter names that are reused are overwritten in place
     * rather than duplicated.
     */
    public final ActivityInfo3 getWindow() {
        return fetchWindow(entry);
    }
}
