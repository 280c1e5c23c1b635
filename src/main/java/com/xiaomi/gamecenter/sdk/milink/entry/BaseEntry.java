package com.xiaomi.gamecenter.sdk.milink.entry;

import com.google.protobuf.u1_2;

/**
 * Each subclass constructor sets retCode from its JSON. It stays 0 when that JSON is null.
 */
public abstract class BaseEntry {
    protected int retCode;

    public final int getRetCode() {
        return retCode;
    }

    public abstract u1_2 toMessage();
}
