// Stand-in for the game-center SDK's activity answer: the server's code and message.
package com.xiaomi.gamecenter.sdk.bean;

public class ActivityResult {
    private final int code;
    private final String msg;

    public ActivityResult(int code, String msg) { this.code = code; this.msg = msg; }

    public int getCode() { return code; }

    public String getMsg() { return msg; }
}
