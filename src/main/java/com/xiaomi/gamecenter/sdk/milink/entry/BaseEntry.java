/*
 * Shared base for parsed server replies: subclasses fill retCode from JSON and implement
 * toMessage.
 */
package com.xiaomi.gamecenter.sdk.milink.entry;

import com.google.protobuf.GeneratedMessageV3;

public abstract class BaseEntry {
    protected int retCode;

    public final int getRetCode() {
        return retCode;
    }

    public abstract GeneratedMessageV3 toMessage();
}
