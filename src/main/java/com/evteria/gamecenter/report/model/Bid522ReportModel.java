/*
 * Report model with session id "bid522" that carries channel, product, event, page and user
 * fields. Its constructor moves the device IMEI into its own deviceImei field, clears imei,
 * deviceId and the report type, and attaches a header that holds the app package name. toString
 * flattens that header into a JSON string before it builds the same URL-encoded query as the base
 * class.
 */
package com.evteria.gamecenter.report.model;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.JsonName;
import com.xiaomi.gson.Gson;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class Bid522ReportModel extends BaseReportModel {
    private String channelCode;
    private String productId;
    private String eventType;
    private String pageName;
    private String userId;
    @JsonName("imei")
    private String deviceImei;

    public Bid522ReportModel(Context context) {
        super(context);
        setSessionId("bid522");
        // Copied before imei is cleared. Gson leaves out null fields, so the base imei and
        // deviceId drop out of the JSON and the value travels only as deviceImei.
        this.deviceImei = this.imei;
        this.imei = null;
        this.deviceId = null;
        // A null report type is left out of the serialized JSON as well.
        setReportType(null);
        this.header = new ReportHeader();
        this.header.packageName = context.getPackageName();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getChannelCode() {
        return this.channelCode;
    }

    public String getDeviceImei() {
        return this.deviceImei;
    }

    public String getEventType() {
        return this.eventType;
    }

    public String getPageName() {
        return this.pageName;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setDeviceImei(String deviceImei) {
        this.deviceImei = deviceImei;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public String toString() {
        String result = toJson();
        try {
            // nested objects (such as the header) are sent as JSON strings
            JSONObject jsonObject = new JSONObject(result);
            // Without this step the header would stay a JSON object, which the Map<String, String>
            // parse below cannot read as a string value.
            nestedObjectsAsStrings(jsonObject);
            result = jsonObject.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        Gson parser = new Gson();
        Type type = new Bid522ReportMapType(this).getType();
        Map<String, String> map = (Map) parser.fromJson(result, type);
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            if (!TextUtils.isEmpty(entry.getValue())) {
                builder.append(entry.getKey());
                builder.append("=");
                try {
                    builder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return builder.toString();
    }
}
