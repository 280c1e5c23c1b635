/*
 * Parses game-login fields from JSON and packs them into a ConfigInfo message.
 */
package com.xiaomi.gamecenter.sdk.milink.entry;

import com.google.protobuf.GeneratedMessageV3;

import org.json.JSONObject;
import org.belnora.gamecenter.milink.msg.ConfigInfo;
import org.belnora.gamecenter.milink.msg.ConfigInfo.MsgItemBuilder;

public class GameLoginEntry extends BaseEntry {
    private long openId;
    private String session;
    private long fuid;
    private String unionId;

    public GameLoginEntry(JSONObject o) {
        if (o == null) {
            return;
        }
        retCode = o.optInt("retCode");
        openId = o.optLong("openId");
        session = o.optString("session");
        fuid = o.optLong("fuid");
        unionId = o.optString("unionId");
    }

    /**
     * Unlike the other entry factories, this returns null for a null object instead of an entry
     * with default fields, so callers must check the result.
     */
    public static GameLoginEntry fromJson(JSONObject o) {
        if (o == null) {
            return null;
        }
        return new GameLoginEntry(o);
    }

    @Override
    public final GeneratedMessageV3 toMessage() {
        // Fields go into differently named slots: session becomes name, fuid becomes time, openId
        // becomes seq and unionId becomes content.
        MsgItemBuilder builder = ConfigInfo.newBuilder();
        builder.setCode(retCode);
        builder.setName(session);
        builder.setTime(fuid);
        builder.setSeq(openId);
        builder.setContent(unionId);
        return builder.build();
    }
}
