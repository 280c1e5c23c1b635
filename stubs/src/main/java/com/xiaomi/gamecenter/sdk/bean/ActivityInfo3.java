// Stand-in for the game-center SDK's activity window: read from the server's JSON by Gson.
package com.xiaomi.gamecenter.sdk.bean;

public class ActivityInfo3 {
    private String activityId, jumpUrl;
    private int jumpType;

    public String getActivityId() { return activityId; }

    public String getJumpUrl() { return jumpUrl; }

    public int getJumpType() { return jumpType; }
}
