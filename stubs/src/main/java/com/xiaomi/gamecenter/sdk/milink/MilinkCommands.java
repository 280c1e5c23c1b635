// Stand-in for the game-center SDK's table of long-link (MiLink) commands. The MiLink server is not rebuilt,
// so no URL has a command and every request goes over HTTP.
package com.xiaomi.gamecenter.sdk.milink;

public final class MilinkCommands {
    /** The command that carries requestUrl over the long link, or null for a plain HTTP one. */
    public static String getCommand(String requestUrl) { return null; }
}
