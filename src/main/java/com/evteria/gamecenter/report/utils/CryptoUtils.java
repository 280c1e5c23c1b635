package com.evteria.gamecenter.report.utils;

import java.util.Base64;

/**
 * Encodings used to sign reports.
 */
public final class CryptoUtils {
    /** Base64 text of data, without line breaks. */
    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
