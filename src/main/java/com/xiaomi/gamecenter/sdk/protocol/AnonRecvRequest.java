/*
 * Claims an anonymous activity reward by POSTing app, account and device parameters, plus the
 * activity id, as a form-style body. getReceive runs fetchReceive, which always returns an
 * ActivityResult. That result holds the server's code and msg when the body parses, or code -1
 * with an empty message on a transport failure, an empty response or a parse failure.
 */
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.utils.DeviceInfo;
import com.xiaomi.gamecenter.sdk.utils.QueryStringBuilder;

import java.net.URLEncoder;

import org.json.JSONObject;

import com.xiaomi.gamecenter.sdk.AccountStore;
import com.xiaomi.gamecenter.sdk.bean.ActivityResult;
import com.xiaomi.gamecenter.sdk.pay.PayEnvironment;
import cn.com.evteria.basetool.io.HttpRequest;
import cn.com.evteria.basetool.io.HttpResponse2;
import cn.com.evteria.basetool.io.HttpUtils;
import log.Logger;

public class AnonRecvRequest extends ParamRequest {
    private static final String RECV_URL =  PayEnvironment.isTestEnv ? "http://203.0.113.10:9096/storesdk/activity/anon/recv" : "https://api.example/storesdk/activity/anon/recv";
    private Context context;
    private MiAppEntry entry;
    /**
     * Activity id fixed at construction and sent as the actId parameter.
     */
    private long actId;

    public AnonRecvRequest(Context context, MiAppEntry entry, long actId) {
        if(context != null){
            this.context = context.getApplicationContext();
        }
        this.entry = entry;
        this.actId = actId;
    }

    private ActivityResult fetchReceive(MiAppEntry paramMiAppEntry) {
        StringBuilder sb = new StringBuilder();
        if (paramMiAppEntry != null) {
            addParam("appid", paramMiAppEntry.getAppId());
        }
        MiAppInfo minfo = MiCommplatform.getInstance().getAppInfo();
        if (minfo != null && minfo.getAccountInfo() != null) {
            addParam("openId", minfo.getAccountInfo().getOpenId());
            addParam("session", minfo.getAccountInfo().getSession());
        }
        addParam("uid", String.valueOf(AccountStore.getFuid()));
        addParam("bid", "702");
        addParam("from", "702");
        // Only the user-agent encoding sits in its own try, so a failure there drops just ua and
        // every later parameter is still added.
        try {
            addParam("ua", URLEncoder.encode(DeviceInfo.userAgent, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        addParam("cid", DeviceInfo.getCid(context));
        addParam("actId", String.valueOf(actId));

        addParam("oaid", DeviceInfo.oaid);
        addParam("imeiSha1", DeviceInfo.imeiSha1);
        addParam("imeiMd5", DeviceInfo.imeiMd5);
        addParam("xmDeviceId", DeviceInfo.getXmDeviceId(context));

        String paramString = QueryStringBuilder.build(params);
        sb.append(paramString);
        // The body carries the session and device ids, so only the endpoint is logged.
        if (Logger.isVerbose) {
            Logger.verbose("milink request:(>>>>>  finalUrl:" +  RECV_URL);
        }
        // The body is the same query string a GET would use, converted to bytes with the platform
        // default charset. The URL itself carries no query.
        HttpRequest request = HttpRequest.create(RECV_URL, HttpRequest.HttpMethod.POST, sb.toString().getBytes(), null);
        request.useShortTimeout();
        HttpResponse2 response = null;
        try {
            response = HttpUtils.request(context, request);
        } catch (Exception e) {
            e.printStackTrace();
            return new ActivityResult(-1, "");
        }

        if (response == null) {
            return new ActivityResult(-1, "");
        } else {
            try {
                JSONObject respJson = new JSONObject(new String(response.getContent()));
                if (Logger.isDebug) {
                    Logger.debug("milink response :(" + respJson.toString());
                }
                // There is no 200 check here: any code is passed through, and a missing one reads
                // as 0. For example, {"code":200,"msg":"ok"} gives ActivityResult(200, "ok"),
                // while a non-JSON body gives (-1, "").
                int code = respJson.optInt("code");
                String msg = respJson.optString("msg");
                return new ActivityResult(code, msg);
            } catch (Exception e) {
                e.printStackTrace();
                return new ActivityResult(-1, "");
            }
        }
    }

    /**
     * Returns only after the POST completes. A result code of -1 can come from a local failure or
     * from a server that itself sent -1.
     */
    public final ActivityResult getReceive() {
        return fetchReceive(entry);
    }
}
