// Stand-in for the unserved Xiaomi game-center SDK: the signed-in game-center account id (0:
// none, as no account signs in).
package com.xiaomi.gamecenter.sdk;

public class AccountStore {
    private static long fuid;

    public static long getFuid() { return fuid; }
}
