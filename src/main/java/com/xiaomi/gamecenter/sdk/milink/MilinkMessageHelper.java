/*
 * Sends one Milink request synchronously. The helper builds a MilinkRequest from its arguments
 * with a fixed true flag, executes it on the calling thread and casts the result to CacheItem. The
 * public static enabled and state fields are shared mutable values that this helper itself never
 * uses.
 */
package com.xiaomi.gamecenter.sdk.milink;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import org.belnora.gamecenter.milink.msg.AccountMsgProto.CacheItem;

/**
 * Description: sdk Milink消息助手类
 */
public final class MilinkMessageHelper {

    private static final String TAG = "b";

    public static boolean enabled;

    public static int state = -1;

    /** 发送Milink Request请求 */
    public static CacheItem sendRequest(Context context, int type, String xuid, String sign, String gameId,
        MiAppEntry appInfo) {
        MilinkRequest milinkRequest = new MilinkRequest(context, type, xuid, sign, gameId, true, appInfo);
        // A null result passes through as null. A result of any other type makes this cast throw
        // ClassCastException.
        CacheItem cacheItem = (CacheItem) milinkRequest.execute();
        return cacheItem;
    }

}
