/*
 * Turns a protobuf message's present fields into a query string. Each field name and the
 * String.valueOf of its value become a StringEntry, and the current user and session ids are added
 * when present. The entries are then sorted by key and joined as key=value pairs separated by &.
 * Nothing is URL-encoded here.
 */
package com.xiaomi.gamecenter.sdk.milink;

import android.text.TextUtils;

import com.google.protobuf.Descriptors;
import com.xiaomi.gamecenter.sdk.protocol.RequestKeys;
import com.xiaomi.gamecenter.sdk.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class UrlParamUtils {
    private static String sortAndJoin(List<StringEntry> list) {
        Collections.sort(list, new KeyComparator());
        StringBuffer stringBuffer = new StringBuffer();
        for (StringEntry stringEntry : list) {
            stringBuffer.append(stringEntry.key);
            stringBuffer.append("=");
            stringBuffer.append(stringEntry.value);
            stringBuffer.append("&");
        }
        String query = stringBuffer.toString();
        // Removes the single trailing &; an empty list yields an empty string.
        return query.endsWith("&") ? query.substring(0, query.length() - 1) : query;
    }

    public static String buildQueryString(Map<Descriptors.FieldDescriptor, Object> map) {
        if (map == null) {
            return null;
        }
        try {
            List<StringEntry> entries = new ArrayList<>();
            for (Map.Entry<Descriptors.FieldDescriptor, Object> entry : map.entrySet()) {
                Descriptors.FieldDescriptor field = entry.getKey();
                // Repeated fields become their list's toString, for example "[1, 2]", and nested
                // messages become their text form.
                String value = String.valueOf(entry.getValue());
                entries.add(new StringEntry(field.getName(), value));
            }
            // Empty ids are skipped. Because every entry is sorted afterwards, these keys fall
            // among the field names in key order rather than at the end.
            if (!TextUtils.isEmpty(DeviceInfo.userId)) {
                entries.add(new StringEntry(RequestKeys.KEY_USER_ID, DeviceInfo.userId));
            }
            if (!TextUtils.isEmpty(DeviceInfo.sessionId)) {
                entries.add(new StringEntry(RequestKeys.KEY_SESSION_ID, DeviceInfo.sessionId));
            }
            return sortAndJoin(entries);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
