/*
 * Decompresses a gzip byte array in memory, returning null for null, empty or unreadable input
 * instead of throwing.
 */
package util.compress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipUtils {

  public static byte[] gunzip(byte[] gzip) {

    if (gzip == null || gzip.length == 0) {
      return null;
    }

    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    ByteArrayInputStream in = new ByteArrayInputStream(gzip);
    GZIPInputStream ungzip = null;
    try {
      ungzip = new GZIPInputStream(in);
      byte[] buffer = new byte[1024 * 40];
      int n;
      // read returns -1 at end of stream, which ends the loop; each pass fills up to 40960 bytes.
      while ((n = ungzip.read(buffer)) >= 0) {
        bos.write(buffer, 0, n);
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Partial output is discarded, and the finally block still closes the streams.
      return null;
    } finally {
      try {
        if (ungzip != null) {
          ungzip.close();
        }
        in.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return bos.toByteArray();
  }
}
