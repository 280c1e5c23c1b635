/*
 * Computes HMAC-SHA1 over a string or a byte array with a UTF-8 encoded key and returns the digest
 * as hex. The two byte-array variants differ only in failure handling: hmacSha1Bytes throws, while
 * hmacSha1Encoded swallows any exception and returns null.
 */
package com.xiaomi.gamecenter.sdk.protocol;


import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacSigner {
    public static String hmacSha1(String src, String key) throws Exception {
        // A null key or src throws NullPointerException, which reaches the caller along with any
        // crypto error.
        byte keyByte[] = key.getBytes("UTF-8");
        SecretKeySpec k = new SecretKeySpec(keyByte, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(k);
        byte[] srcByte = src.getBytes("UTF-8");
        byte[] digest2 = mac.doFinal(srcByte);
        return toHex(digest2).toString();
    }
    
    public static String hmacSha1Bytes(byte[] src, String key) throws Exception {
        byte keyByte[] = key.getBytes("UTF-8");
        SecretKeySpec k = new SecretKeySpec(keyByte, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(k);
        byte[] digest2 = mac.doFinal(src);
        return toHex(digest2).toString();
    }
    
    // Lower-case hex, two digits per byte.
    private static StringBuilder toHex(byte[] digest) {
        if (digest == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // A SHA-1 digest is 20 bytes, so the result is 40 characters. %02x prints a negative
            // byte as its unsigned value, so -1 becomes "ff" and 10 becomes "0a".
            sb.append( String.format("%02x", b));
        }
        return sb;
    }
    
    public static String hmacSha1Encoded(byte [] data, String key) {
        try {
            byte keyByte[] = key.getBytes("UTF-8");
            SecretKeySpec k = new SecretKeySpec(keyByte, "HmacSHA1");
            byte[] digest;
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(k);
            digest = mac.doFinal(data);
            return toHex(digest).toString();
        } catch (Exception e){
            return null;
        }
    }
}
