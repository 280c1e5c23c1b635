/*
 * Report model with session id "xm_client". It adds plain string fields for the SDK name, app id,
 * client key, session token, nonce, uid, signature, timestamp and payload. It only stores what
 * callers set: nothing here fills or checks these values. Sending and query building come
 * unchanged from BaseReportModel, so any field left null is absent from the JSON and from the
 * query.
 */
package com.evteria.gamecenter.report.model;

import android.content.Context;

public class ClientReportModel extends BaseReportModel {
    private String sdkName;
    private String appId;
    private String clientKey;
    private String sessionToken;
    private String nonce;
    private String uid;
    private String signature;
    private String timestamp;
    private String payload;

    public ClientReportModel(Context context) {
        super(context);
        // Each model subclass sets its own fixed session id in its constructor, which tells these
        // reports apart.
        setSessionId("xm_client");
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSdkName() {
        return this.sdkName;
    }

    public String getSessionToken() {
        return this.sessionToken;
    }

    public String getNonce() {
        return this.nonce;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getSignature() {
        return this.signature;
    }

    public String getUid() {
        return this.uid;
    }

    public String getPayload() {
        return this.payload;
    }

    public String getClientKey() {
        return this.clientKey;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }
}
