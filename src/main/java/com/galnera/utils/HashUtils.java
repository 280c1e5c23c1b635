package com.galnera.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex digests for request signatures.
 */
public class HashUtils {

    /** MD5 of the UTF-8 text, as 32 lowercase hex digits. */
    public static String hash(String text) {
        return digest("MD5", text);
    }

    /** SHA-1 of the UTF-8 text, as 40 lowercase hex digits. */
    public static String getSha1(String text) {
        return digest("SHA-1", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
