package com.evteria.gamecenter.report.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives the key and IV a report is encrypted with.
 */
public final class SignUtils {
    /** The MD5 hex of appKey, host and type, split into a 16-character key and a 16-character IV. */
    public static String[] generateKeyParts(String appKey, String hostName, String type) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((appKey + "|" + hostName + "|" + type).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return new String[]{hex.substring(0, 16), hex.substring(16)};
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
