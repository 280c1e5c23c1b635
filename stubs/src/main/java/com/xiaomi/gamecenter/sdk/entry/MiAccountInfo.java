// Stand-in for the unserved Xiaomi game-center SDK: a signed-in account (never made here).
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
    private final String uid, sessionId, nickName, headImg;

    public MiAccountInfo(String uid, String sessionId, String nickName, String headImg) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.nickName = nickName;
        this.headImg = headImg;
    }

    public String getUid() { return uid; }

    public String getSessionId() { return sessionId; }

    public String getNickName() { return nickName; }

    public String getHeadImg() { return headImg; }

    public String getOpenId() { return uid; }

    public String getSession() { return sessionId; }
}
