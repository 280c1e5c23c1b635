/*
 * Asks the server for an anonymous activity and builds an ActivityInfo2 from the first item of the
 * reply's data array, attaching only that item's first prize. getAnonInfo calls fetchAnonInfo,
 * which collects app, account and device parameters into the inherited params list, sends them as
 * a GET query with a short timeout and maps the JSON by hand. Transport errors, an absent
 * response, a code other than 200, an empty array or a parse exception all yield null.
 */
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.utils.DeviceInfo;
import com.xiaomi.gamecenter.sdk.utils.QueryStringBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import com.xiaomi.gamecenter.sdk.AccountStore;
import com.xiaomi.gamecenter.sdk.bean.ActivityInfo2;
import com.xiaomi.gamecenter.sdk.pay.PayEnvironment;
import cn.com.evteria.basetool.io.HttpRequest;
import cn.com.evteria.basetool.io.HttpResponse2;
import cn.com.evteria.basetool.io.HttpUtils;
import log.Logger;

public class AnonInfoRequest extends ParamRequest {
    private static final String ANON_INFO_URL =  PayEnvironment.isTestEnv ? "http://203.0.113.10:9096/storesdk/activity/anon/info" : "https://api.example/storesdk/activity/anon/info";
    private Context context;
    private MiAppEntry entry;

    public AnonInfoRequest(Context context, MiAppEntry entry) {
        if(context != null){
            this.context = context.getApplicationContext();
        }
        this.entry = entry;
    }

    /**
     * The entry argument shadows the field. getAnonInfo passes the field in, and a null entry only
     * omits appid.
     */
    private ActivityInfo2 fetchAnonInfo(MiAppEntry entry) {
        JSONObject respJson;
        ActivityInfo2 window;
        if (entry != null)  {
            addParam("appid", entry.getAppId());
        }
        // openId and session are sent only when both the app info and its account info exist;
        // otherwise the request goes out without them.
        MiAppInfo minfo = MiCommplatform.getInstance().getAppInfo();
        if (minfo != null && minfo.getAccountInfo() != null) {
            addParam("openId", minfo.getAccountInfo().getOpenId());
            addParam("session", minfo.getAccountInfo().getSession());
        }
        // uid, bid and from are added before the user agent is encoded. An encoding failure skips
        // cid but still sends the rest.
        try {
            addParam("uid", String.valueOf(AccountStore.getFuid()));
            addParam("bid", "702");
            addParam("from", "702");
            addParam("ua", URLEncoder.encode(DeviceInfo.userAgent, "UTF-8"));
            addParam("cid", DeviceInfo.getCid(context));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String paramStr = QueryStringBuilder.build(params);
        String finalUrl = ANON_INFO_URL+"?"+paramStr;
        // The query carries the session, so only the endpoint is logged.
        if (Logger.isVerbose) {
            Logger.verbose("milink request:(>>>>>" + ANON_INFO_URL + ")");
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
                respJson = new JSONObject(new String(response.getContent()));
                if (Logger.isDebug) {
                    Logger.debug("milink response :(" + respJson.toString());
                }
                if (respJson.optInt("code") == 200) {
                    JSONArray data = respJson.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        JSONObject windowInfo = data.getJSONObject(0);
                        // Missing fields default to 0 or an empty string rather than failing, so
                        // an item with only an id still yields a window.
                        long actid = windowInfo.optLong("id");
                        int actType = windowInfo.optInt("type");
                        String actName = windowInfo.optString("name");
                        long begintime = windowInfo.optLong("begin_time");
                        long endtime = windowInfo.optLong("end_time");
                        String rule = windowInfo.optString("rule");
                        // Arguments are passed in the order name, end time, begin time, rule, id,
                        // type, which differs from the order the fields are read above.
                        window = new ActivityInfo2(actName, endtime, begintime, rule, actid, actType);
                        JSONArray prizes  = windowInfo.optJSONArray("prizes_info");
                        // Only the first prize is used. With no prizes_info array the window is
                        // still returned, just without a prize.
                        if (prizes != null && prizes.length() > 0) {
                            JSONObject prize = prizes.getJSONObject(0);
                            int prizetype = prize.optInt("prize_type");
                            String prizeName = prize.optString("prize_name");
                            int prizeValue = prize.optInt("prize_value");
                            String prizepic = prize.optString("prize_pic");
                            String prizeContent = prize.optString("prize_content");
                            window.setPrize(new ActivityInfo2.ActivityPrize(prizetype, prizeName, prizeValue, prizepic, prizeContent));
                        }
                        return window;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns only after the request and parsing finish. Parameters are rebuilt on each call,
     * overwriting the values from earlier calls.
     */
    public final ActivityInfo2 getAnonInfo() {
        return fetchAnonInfo(entry);
    }
}
