// Stand-in for the unserved Xiaomi game-center SDK: the app's id and key.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    private String appId, appKey;
    private MiAccountInfo accountInfo;

    public MiAccountInfo getAccountInfo() { return accountInfo; }

    public String getAppId() { return appId; }

    public void setAppId(String appId) { this.appId = appId; }

    public String getAppKey() { return appKey; }

    public void setAppKey(String appKey) { this.appKey = appKey; }
}
