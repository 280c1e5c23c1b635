/*
 * Report model with session id "game_center" that carries order, ad, business, scene, device,
 * network and timing fields. Its constructor asks SignUtils.generateKeyParts for a two-part result
 * built from the configured app key, the host name and the report type. It stores the two parts as
 * encryptedKey and encryptedIv, and stamps requestTime with the current epoch milliseconds.
 * Callers set everything else through setters. Reporting and serialization come from
 * BaseReportModel.
 */
package com.evteria.gamecenter.report.model;

import android.content.Context;

import com.evteria.gamecenter.report.ReportConfig;
import com.evteria.gamecenter.report.utils.SignUtils;
import com.xiaomi.gamecenter.sdk.JsonName;

import java.util.Calendar;

public class GameCenterReportModel extends BaseReportModel {
    private String orderId;
    private String encryptedKey;
    private String encryptedIv;
    private String requestTime;
    @JsonName("adId")
    private String adId;
    @JsonName("cv")
    private String clientVersion;
    private String bizType;
    private String sceneId;
    private String apiLevel;
    private String channelName;
    private String deviceModel;
    private String networkStatus;
    private String hostName;
    private String eventTime;
    private String extraInfo;
    private String screenInfo;

    public GameCenterReportModel(Context context) {
        super(context);
        setSessionId("game_center");
        // hostName has not been set yet at this point, and getReportType() returns the base
        // default STATISTICS. Calling setHostName later does not recompute the key parts. Indexes
        // 0 and 1 are read, so the returned array must hold at least two entries.
        String[] result = SignUtils.generateKeyParts(ReportConfig.getInstance().appKey, hostName, getReportType().toString());
        setEncryptedKey(result[0]);
        setEncryptedIv(result[1]);
        // Captured once at construction, so requestTime records when the model was built, not when
        // report() sends it.
        setRequestTime("" + Calendar.getInstance().getTimeInMillis());
    }

    public String getSceneId() {
        return this.sceneId;
    }

    public String getEventTime() {
        return this.eventTime;
    }

    public String getEncryptedKey() {
        return this.encryptedKey;
    }

    public String getEncryptedIv() {
        return this.encryptedIv;
    }

    public String getRequestTime() {
        return this.requestTime;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setNetworkStatus(String networkStatus) {
        this.networkStatus = networkStatus;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setApiLevel(String apiLevel) {
        this.apiLevel = apiLevel;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setScreenInfo(String screenInfo) {
        this.screenInfo = screenInfo;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    /**
     * This setter, setEncryptedIv and setRequestTime can overwrite the values the constructor
     * derived.
     */
    public void setEncryptedKey(String encryptedKey) {
        this.encryptedKey = encryptedKey;
    }

    public void setEncryptedIv(String encryptedIv) {
        this.encryptedIv = encryptedIv;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getClientVersion() {
        return this.clientVersion;
    }

    public String getAdId() {
        return this.adId;
    }

    public String getBizType() {
        return this.bizType;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getNetworkStatus() {
        return this.networkStatus;
    }

    public String getHostName() {
        return this.hostName;
    }

    public String getApiLevel() {
        return this.apiLevel;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public String getScreenInfo() {
        return this.screenInfo;
    }
}
