/*
 * Holds account fields parsed from a JSON object and turns them into an ExtendedInfo protobuf
 * message. The constructor fills the fields once, and toMessage copies them into a fresh builder
 * on each call, so one entry can be converted repeatedly.
 */
package com.xiaomi.gamecenter.sdk.milink.entry;

import com.google.protobuf.GeneratedMessageV3;

import org.json.JSONObject;
import org.belnora.gamecenter.milink.msg.ExtendedInfo;
import org.belnora.gamecenter.milink.msg.ExtendedInfo.ExtendedInfoBuilder;

public class AccountEntry extends BaseEntry {
    private long appAccountId;
    private String nickName;
    private String session;
    private long lastLoginTime;
    private String unionId;

    /**
     * A null object leaves every field at its Java default (0 or null). A present object with a
     * missing key gives 0 for numbers and an empty string for text, because those are what
     * org.json's opt methods return.
     */
    public AccountEntry(JSONObject o) {
        if (o == null) {
            return;
        }
        retCode = o.optInt("retCode");
        appAccountId = o.optLong("appAccountId");
        nickName = o.optString("nickName");
        session = o.optString("session");
        lastLoginTime = o.optLong("lastLoginTime");
        unionId = o.optString("unionId");
    }

    public static AccountEntry fromJson(JSONObject o) {
        return new AccountEntry(o);
    }

    @Override
    public final GeneratedMessageV3 toMessage() {
        ExtendedInfoBuilder builder = ExtendedInfo.newBuilder();
        builder.setCode(retCode);
        builder.setSerial(appAccountId);
        builder.setNickname(nickName);
        builder.setSessionKey(session);
        builder.setTimestamp(lastLoginTime);
        builder.setUnionId(unionId);
        return builder.build();
    }
}
