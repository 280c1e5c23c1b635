// Stand-in for the game-center SDK's request keys: the parameter names of the signed-in user and session
// (the same names the SDK's activity requests send).
package com.xiaomi.gamecenter.sdk.protocol;

public final class RequestKeys {
    public static final String KEY_USER_ID = "uid";
    public static final String KEY_SESSION_ID = "session";
}
