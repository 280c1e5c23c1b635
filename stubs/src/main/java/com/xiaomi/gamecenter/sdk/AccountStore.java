// Stand-in for the unserved Xiaomi game-center SDK: the signed-in game-center account id (0:
// none, as no account signs in) and the last bind-check time.
package com.xiaomi.gamecenter.sdk;

public class AccountStore {
    private static long fuid;
    private static long lastCheck;

    public static long getFuid() { return fuid; }

    public static void save(long timestamp) { lastCheck = timestamp; }
}
