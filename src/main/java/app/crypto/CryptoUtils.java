/*
 * Static helpers for symmetric and public-key encryption: AES-CBC with PKCS5 padding and a fixed
 * IV, and RSA with PKCS1 padding using a Base64 X.509 public key. The RSA path splits long input
 * into fixed-size slices and joins the resulting blocks. None of the public methods throw: every
 * failure is logged through DebugLog and reported to the caller as a null return.
 */
package app.crypto;

import android.util.Base64;

import com.mi.milink.sdk.debug.DebugLog;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CryptoUtils {

    /**
     * Maximum number of plaintext bytes passed to a single RSA doFinal call; rsaEncrypt cuts its
     * input into slices of this length.
     */
    private static final int RSA_BLOCK_SIZE = 117;
    /**
     * Sixteen-byte IV, matching the AES block length that CBC requires; both AES methods share it,
     * so data from aesEncrypt decrypts with aesDecrypt under the same key.
     */
    private static final byte[] AES_IV = new byte[] {100, 23, 84, 114, 72, 0, 4, 97, 73, 97, 2, 52, 84, 102, 18, 32};

    /**
     * Writes each byte as two uppercase hex digits, high nibble first; masking with 0xf0 and 0x0f
     * keeps negative bytes in range, so (byte) 0xFF gives "FF".
     */
    private static String toHex(byte[] b) {
        char HEX[] = "0123456789ABCDEF".toCharArray();
        StringBuffer buf = new StringBuffer();
        for (int j = 0; j < b.length; j++) {
            buf.append(HEX[(b[j] & 0xf0) >> 4]);
            buf.append(HEX[b[j] & 0x0f]);
        }
        return buf.toString();
    }

    public static byte[] aesDecrypt(byte[] source, byte[] aesKey) {
        byte[] result = null;
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(AES_IV));
            // update may hold back the last block until padding is checked, so the output is the
            // update part followed by the doFinal part, copied back to back.
            byte[] a = cipher.update(source, 0, source.length);
            byte[] b = cipher.doFinal();
            int totalSize = (a == null ? 0 : a.length) + (b == null ? 0 : b.length);
            // Empty plaintext, or output that is entirely padding, yields null rather than an
            // empty array, which is the same result a failure gives.
            if (totalSize <= 0) {
                return null;
            }
            result = new byte[totalSize];
            int copyStart = 0;
            if (a != null) {
                System.arraycopy(a, 0, result, 0, a.length);
                copyStart += a.length;
            }
            if (b != null) {
                System.arraycopy(b, 0, result, copyStart, b.length);
            }
        } catch (Exception e) {
            DebugLog.e("crypt", e);
        }
        return result;
    }

    public static byte[] aesEncrypt(byte[] source, byte[] aesKey) {
        byte[] result = null;
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(AES_IV));
            // With PKCS5 padding, the output is rounded up to the next multiple of 16 bytes; for
            // example, 20 input bytes give 32, and 16 input bytes give 32.
            result = cipher.doFinal(source);
        } catch (Exception e) {
            DebugLog.e("crypt", e);
        }
        return result;
    }

    public static byte[] rsaEncrypt(byte[] source, String rsaKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, parsePublicKey(rsaKey));
            byte[] encryptedData = null;
            int sourceLen = source.length;
            int offset = 0;
            int totalLen = 0;
            byte[] buffer = new byte[2048];
            // A do-while loop runs at least once, so an empty source still encrypts one
            // zero-length slice. For 300 bytes, the slices are 117, 117 and 66 bytes, giving three
            // cipher blocks; with 128-byte blocks, that totals 384.
            do {
                int len = RSA_BLOCK_SIZE;
                if (offset + RSA_BLOCK_SIZE > sourceLen) {
                    len = sourceLen - offset;
                }
                encryptedData = cipher.doFinal(source, offset, len);
                int resLen = encryptedData.length;
                totalLen += resLen;
                // When the next block would overflow the buffer, its capacity doubles, and only
                // the bytes already written (totalLen - resLen) are carried over.
                if (totalLen > buffer.length) {
                    byte[] newBuf = new byte[buffer.length * 2];
                    System.arraycopy(buffer, 0, newBuf, 0, totalLen - resLen);
                    buffer = newBuf;
                }
                System.arraycopy(encryptedData, 0, buffer, totalLen - resLen, resLen);
                offset += len;
            } while (offset < sourceLen);
            // Trims the working buffer to exactly the bytes produced.
            byte[] resultData = new byte[totalLen];
            System.arraycopy(buffer, 0, resultData, 0, totalLen);
            return resultData;
        } catch (Exception e) {
            DebugLog.e("crypt", e);
        }
        return null;
    }

    private static PublicKey parsePublicKey(String rsaKey) throws Exception {
        // The decoded bytes are the whole DER-encoded X.509 public key, not just a modulus; the
        // Base64 input must have no line breaks.
        byte[] modulus = Base64.decode(rsaKey, Base64.NO_WRAP);
        X509EncodedKeySpec x509PublicKey = new X509EncodedKeySpec(modulus);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        return kf.generatePublic(x509PublicKey);
    }
}
