/*
 * Mutable key/value pair of strings used to build sorted query strings. equals and hashCode are
 * not overridden, so entries compare by identity.
 */
package com.xiaomi.gamecenter.sdk.milink;

import java.util.Map;

public final class StringEntry implements Map.Entry {
    String key;
    String value;

    public StringEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object value) {
        String old = this.value;
        // The argument is cast to String, so a non-String value throws ClassCastException.
        this.value = (String) value;
        return old;
    }
}
