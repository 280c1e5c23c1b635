// Stand-in for the game-center SDK's query-string helper: name=value pairs joined with '&', in list order.
package com.xiaomi.gamecenter.sdk.utils;

import java.util.List;

public final class QueryStringBuilder {
    public static String build(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair p : params) {
            if (sb.length() > 0) sb.append('&');
            sb.append(p.getName()).append('=').append(p.getValue() == null ? "" : p.getValue());
        }
        return sb.toString();
    }
}
