package com.xiaomi.gamecenter.sdk.milink;

import java.util.Comparator;

/**
 * Orders StringEntry by key using String.compareTo; a null key throws.
 */
final class KeyComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        StringEntry stringEntry = (StringEntry) obj;
        return stringEntry.key.compareTo(((StringEntry) obj2).key);
    }
}
