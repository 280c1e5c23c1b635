// Stand-in for the game-center SDK's pay environment switch: the live (non-test) hosts, which the API stand-in setting redirects.
package com.xiaomi.gamecenter.sdk.pay;

public final class PayEnvironment {
    public static boolean isTestEnv = false;
}
