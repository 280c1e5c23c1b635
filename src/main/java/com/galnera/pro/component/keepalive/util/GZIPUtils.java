/*
 * Decompresses gzip data held fully in memory by reading it in chunks into a growing byte array.
 */
package com.galnera.pro.component.keepalive.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GZIPUtils {

    /**
     * Null or empty input, or input that fails to decompress, returns null, not an empty array.
     */
    public static byte[] gzipUncompress(byte[] compressedStr) {
        if (compressedStr == null || compressedStr.length == 0) {
            return null;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(compressedStr);

        GZIPInputStream ginzip = null;
        try {
            ginzip = new GZIPInputStream(in);
            // The loop stops when read returns -1 at end of stream, and each chunk of up to 1024 *
            // 40 bytes is appended to out.
            byte[] buffer = new byte[1024 * 40];
            int offset = -1;
            while ((offset = ginzip.read(buffer)) >= 0) {
                out.write(buffer, 0, offset);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed whether decompression succeeded or not; a close failure is
            // only logged and does not change the returned result.
            try {
                if (ginzip != null) {
                    ginzip.close();
                }
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return out.toByteArray();
    }
}
