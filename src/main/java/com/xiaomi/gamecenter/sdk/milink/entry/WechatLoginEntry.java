/*
 * Parses a login reply whose keys differ from those of the other entries and maps it onto a
 * CacheItem message.
 */
package com.xiaomi.gamecenter.sdk.milink.entry;

import com.google.protobuf.GeneratedMessageV3;

import org.json.JSONObject;
import org.belnora.gamecenter.milink.msg.CacheItem;
import org.belnora.gamecenter.milink.msg.CacheItem.CacheItemBuilder;

public class WechatLoginEntry extends BaseEntry {
    private long uuid;
    private String stToken;
    private String nickname;
    private String headimgurl;

    public WechatLoginEntry(JSONObject o) {
        if (o == null) {
            return;
        }
        // The code is read from "code" and the token from "st", not from "retCode" or
        // "serviceToken" as in the sibling entries. A wrong key fails silently, because the opt
        // methods then return 0 or an empty string.
        retCode = o.optInt("code");
        uuid = o.optLong("uuid");
        stToken = o.optString("st");
        nickname = o.optString("nickname");
        headimgurl = o.optString("headimgurl");
    }

    public static WechatLoginEntry fromJson(JSONObject o) {
        return new WechatLoginEntry(o);
    }

    @Override
    public final GeneratedMessageV3 toMessage() {
        CacheItemBuilder builder = CacheItem.newBuilder();
        builder.setCode(retCode);
        builder.setSequence(uuid);
        builder.setToken(stToken);
        builder.setName(nickname);
        builder.setAlias(headimgurl);
        return builder.build();
    }
}
