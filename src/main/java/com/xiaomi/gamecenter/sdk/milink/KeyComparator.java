/*
 * Orders StringEntry objects by key using String.compareTo, so sorting is case-sensitive by UTF-16
 * code unit.
 */
package com.xiaomi.gamecenter.sdk.milink;

import java.util.Comparator;

final class KeyComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        StringEntry stringEntry = (StringEntry) first;
        return stringEntry.key.compareTo(((StringEntry) second).key);
    }
}
