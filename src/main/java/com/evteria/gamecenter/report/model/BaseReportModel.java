/*
 * Base of the report models. It holds device fields filled from DeviceInfo at construction, plus
 * session, trace, header, tag and version fields that callers set. report hands the whole object
 * to the send method of the ReportManager singleton. toJson serializes the runtime class with
 * Gson, so subclass fields appear next to these. toString parses that JSON back into a string map
 * and joins it into a URL-encoded key=value query string. Subclasses set their session id in their
 * constructors, and may override toString to flatten nested objects first with
 * nestedObjectsAsStrings.
 */
package com.evteria.gamecenter.report.model;

import android.content.Context;
import android.text.TextUtils;

import com.evteria.gamecenter.report.ReportManager;
import com.evteria.gamecenter.report.ReportType;
import com.evteria.gamecenter.report.utils.DeviceInfo;
import com.xiaomi.gamecenter.sdk.JsonName;
import com.xiaomi.gson.Gson;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseReportModel {
    private String sessionId;
    private String traceId;
    protected ReportHeader header;
    protected String extra;
    protected String sourceTag;
    protected String appVersion;
    /**
     * Defaults to STATISTICS; subclasses may replace or clear it (Bid522ReportModel sets it to
     * null).
     */
    private ReportType reportType = ReportType.STATISTICS;
    public String networkType;
    @JsonName("IMEI")
    public String imei;
    public String deviceId;
    public String operator;
    @JsonName("3gmac")
    public String macAddress;
    public String version;
    public String screenSize;

    public BaseReportModel(Context context) {
        // The "" + prefix turns the network type into its string form before it is stored.
        this.networkType = "" + DeviceInfo.getNetworkType(context);
        this.imei = DeviceInfo.getImei(context);
        this.deviceId = DeviceInfo.getDeviceId();
        this.operator = DeviceInfo.getOperator(context);
        this.macAddress = DeviceInfo.getMacAddress(context);
        // Stored as text so that every field reaches the JSON as a string value.
        this.version = "" + DeviceInfo.VERSION;
        this.screenSize = DeviceInfo.getScreenSize(context);
    }


    public String getSessionId() {
        return sessionId;
    }


    public String getTraceId() {
        return traceId;
    }


    public ReportHeader getHeader() {
        return header;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public ReportType getReportType() {
        return reportType;
    }

    public String getExtra() {
        return extra;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void report() {
        ReportManager.getInstance().send(this);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setHeader(ReportHeader header) {
        this.header = header;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setReportType(ReportType reportType) {
        this.reportType = reportType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String toJson() {
        Gson parser = new Gson();
        java.io.StringWriter writer = new java.io.StringWriter();
        // Passing getClass() rather than BaseReportModel.class makes Gson also write the fields
        // declared by the actual subclass.
        parser.toJson(this, getClass(), writer);
        return writer.toString();
    }

    /**
     * Replaces each nested object of the JSON (such as the header) with its JSON string, so that the
     * flat string map of toString can hold it.
     */
    protected static void nestedObjectsAsStrings(JSONObject jsonObject) throws JSONException {
        // Only values that are JSONObjects are replaced; arrays and primitives stay as they are.
        // put reuses an existing key, so the key set being iterated gains no entries.
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject nested = jsonObject.optJSONObject(key);
            if (nested != null) {
                jsonObject.put(key, nested.toString());
            }
        }
    }

    @Override
    public String toString() {
        String result = toJson();
        Gson parser = new Gson();
        // Gson leaves null fields out of toJson, so only set fields reach this map; numbers and
        // booleans in the JSON are read back as their string text.
        Type type = new BaseReportMapType(this).getType();
        Map<String, String> map = (Map) parser.fromJson(result, type);
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The separator goes before every entry after the first, whether or not the previous
            // entry wrote a pair.
            if (builder.length() > 0) {
                builder.append("&");
            }
            // Empty values write no key=value pair. For example, sessionId "a b" becomes
            // sessionId=a+b, because URLEncoder encodes a space as +.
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
