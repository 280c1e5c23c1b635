/*
 * Reads a return code and a service token from JSON and wraps them in a ServiceTokenMessage.
 */
package com.xiaomi.gamecenter.sdk.milink.entry;

import com.google.protobuf.GeneratedMessageV3;

import org.json.JSONObject;
import org.belnora.gamecenter.milink.msg.ServiceTokenMessage;
import org.belnora.gamecenter.milink.msg.ServiceTokenMessage.ServiceTokenMessageBuilder;

public class ServiceTokenEntry extends BaseEntry {
    private String serviceToken;

    /**
     * With a null object both fields keep their defaults, 0 and null. A missing serviceToken key
     * yields an empty string instead.
     */
    public ServiceTokenEntry(JSONObject o) {
        if (o == null) {
            return;
        }
        retCode = o.optInt("retCode");
        serviceToken = o.optString("serviceToken");
    }

    /**
     * Always returns a new entry, even for null input.
     */
    public static ServiceTokenEntry fromJson(JSONObject o) {
        return new ServiceTokenEntry(o);
    }

    @Override
    public final GeneratedMessageV3 toMessage() {
        ServiceTokenMessageBuilder builder = ServiceTokenMessage.newBuilder();
        builder.setCode(retCode);
        builder.setServiceToken(serviceToken);
        return builder.build();
    }
}
