/*
 * Parses a validation reply, made of a return code and a boolean verdict, and exposes it as a
 * ValidateResult message.
 */
package com.xiaomi.gamecenter.sdk.milink.entry;

import com.google.protobuf.GeneratedMessageV3;

import org.json.JSONObject;
import org.belnora.gamecenter.milink.msg.AppValidationProto.ValidateResult;

public class ValidateEntry extends BaseEntry {
    private boolean validateResult;

    public ValidateEntry(JSONObject o) {
        if (o == null) {
            return;
        }
        retCode = o.optInt("retCode");
        // optBoolean yields false when the key is absent or unparseable, so a missing verdict
        // reads as a failed validation.
        validateResult = o.optBoolean("validateResult");
    }

    public static ValidateEntry fromJson(JSONObject o) {
        return new ValidateEntry(o);
    }

    @Override
    public final GeneratedMessageV3 toMessage() {
        return toValidateMessage();
    }

    public final ValidateResult toValidateMessage() {
        ValidateResult.Builder builder = ValidateResult.newBuilder();
        builder.setCode(retCode);
        builder.setResult(validateResult);
        return builder.build();
    }
}
