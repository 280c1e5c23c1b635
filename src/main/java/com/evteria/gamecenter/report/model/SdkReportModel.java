/*
 * Report model with session id "xmsdk" for SDK reports. Callers set the sign, device key, app key,
 * IMSI, SDK version, hash, nonce and request time. The constructor encodes imei joined with
 * deviceKey, keeps a random substring of the result as signSegment, and records its start and
 * length in signRange. It also attaches a header that carries the creation time and the app
 * package name. report sends through the base class and then logs when debug logging is on.
 * toString flattens the header into a JSON string before it builds the URL-encoded query.
 */
package com.evteria.gamecenter.report.model;

import android.content.Context;
import android.text.TextUtils;

import com.evteria.gamecenter.report.utils.CryptoUtils;
import com.evteria.gamecenter.report.utils.DeviceInfo;
import com.xiaomi.gamecenter.sdk.JsonName;
import com.xiaomi.gson.Gson;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;

import log.Logger;

import org.json.JSONObject;

public class SdkReportModel extends BaseReportModel {
    private String sign;
    private String deviceKey;
    private String signSegment;
    private String signRange;
    private String appKey;
    private String imsi;
    private String sdkVersion;
    private String hashValue;
    private String nonce;
    @JsonName("time")
    private String requestTime;

    public SdkReportModel(Context context) {
        super(context);
        setSessionId("xmsdk");
        // deviceKey has no value yet, so string concatenation writes it as "null". Calling
        // setDeviceKey afterwards does not recompute signSegment or signRange.
        String origin = imei + "_" + deviceKey;
        String localSign = CryptoUtils.encode(origin.getBytes());
        // keep a random slice of the encoded value and record its start and length
        int offset = DeviceInfo.getRandomInt(20);
        // The bound is measured from offset, so offset + size stays inside the encoded string as
        // long as getRandomInt returns a value below its argument.
        int size = DeviceInfo.getRandomInt(localSign.length() - offset);
        String segment = localSign.substring(offset, offset + size);
        // Example: offset 5 and size 12 give the segment localSign.substring(5, 17) and the range
        // "5.12".
        String range = offset + "." + size;
        setSignSegment(segment);
        setSignRange(range);
        this.header = new ReportHeader();
        // The header time is taken when the model is built, not when it is sent.
        this.header.timestamp = "" + System.currentTimeMillis();
        this.header.packageName = context.getPackageName();
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignSegment(String signSegment) {
        this.signSegment = signSegment;
    }

    public void setSignRange(String signRange) {
        this.signRange = signRange;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    /**
     * Logging happens after the send and only when Logger.isDebug. The logged line holds sign and
     * the full JSON.
     */
    @Override
    public void report() {
        super.report();
        if (Logger.isDebug) {
            Logger.info("reportsdk", "num: " + this.sign + "  " + toJson());
        }
    }

    public String getDeviceKey() {
        return this.deviceKey;
    }

    public String getImsi() {
        return this.imsi;
    }

    public String getSdkVersion() {
        return this.sdkVersion;
    }

    public String getNonce() {
        return this.nonce;
    }

    public String getSign() {
        return this.sign;
    }

    public String getSignSegment() {
        return this.signSegment;
    }

    public String getSignRange() {
        return this.signRange;
    }

    public String getHashValue() {
        return this.hashValue;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getRequestTime() {
        return this.requestTime;
    }

    @Override
    public String toString() {
        String result = toJson();
        try {
            // nested objects (such as the header) are sent as JSON strings
            JSONObject jsonObject = new JSONObject(result);
            // Without flattening, the header object could not be read into the Map<String, String>
            // below.
            nestedObjectsAsStrings(jsonObject);
            result = jsonObject.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        Gson parser = new Gson();
        // From here on the query is built as in BaseReportModel.toString: empty values write no
        // pair, and each value is URL-encoded as UTF-8.
        Type type = new SdkReportMapType(this).getType();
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
