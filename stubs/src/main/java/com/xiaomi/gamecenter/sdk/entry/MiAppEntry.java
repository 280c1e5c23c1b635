// Stand-in for the unserved Xiaomi game-center SDK: the app a request is made for.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppEntry {
    private final String appId;

    public MiAppEntry(String appId) { this.appId = appId; }

    public String getAppId() { return appId; }
}
