/*
 * Reads an Alipay authorization result map into three strings, which the getters return. The
 * constructor takes resultStatus directly, then splits "result" on & into key=value pairs and
 * keeps result_code and auth_code. A null map or an empty result leaves the remaining fields null.
 */
package com.galnera.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of an Alipay authorization: status, and the result_code and auth_code inside "result".
 */
public class AlipayResult {

    private String resultStatus, resultCode, authCode;

    public AlipayResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) return;
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            // With removeBrackets, a value wrapped in double quotes, such as "A1" with its quotes,
            // becomes A1. The length check keeps a lone quote character as it is.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) resultCode = value;
            else if ("auth_code".equals(key)) authCode = value;
        }
    }

    public String getResultStatus() { return resultStatus; }

    public String getResultCode() { return resultCode; }

    public String getAuthCode() { return authCode; }
}
