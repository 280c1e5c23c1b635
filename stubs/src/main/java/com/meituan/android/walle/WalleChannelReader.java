// Replacement for the unserved Walle library: reads the channel that Walle writes into the APK
// signing block (id 0x71777777, a JSON object with "channel"); null when the APK has none.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long EOCD_MAGIC = 0x06054b50L;

    private WalleChannelReader() { }

    public static String getChannel(Context context) {
        try {
            String json = readBlock(context.getApplicationInfo().sourceDir);
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readBlock(String apkPath) throws Exception {
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            long len = apk.length();
            int tailLen = (int) Math.min(len, 0xFFFF + 22);
            ByteBuffer tail = read(apk, len - tailLen, tailLen);
            int eocd = -1;
            for (int i = tailLen - 22; i >= 0; i--) {
                if ((tail.getInt(i) & 0xFFFFFFFFL) == EOCD_MAGIC) { eocd = i; break; }
            }
            if (eocd < 0) return null;
            long cdOffset = tail.getInt(eocd + 16) & 0xFFFFFFFFL;
            if (cdOffset < 32) return null;
            ByteBuffer footer = read(apk, cdOffset - 24, 24);
            if (footer.getLong(8) != 0x20676953204b5041L || footer.getLong(16) != 0x3234206b636f6c42L) return null;
            // Walle also reads the size stored at the block's start and rejects the block when it
            // differs from this footer size; this stub uses the footer size alone.
            long blockSize = footer.getLong(0);
            ByteBuffer pairs = read(apk, cdOffset - blockSize, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long size = pairs.getLong();
                int id = pairs.getInt();
                int valueLen = (int) size - 4;
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLen];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pairs.position(pairs.position() + valueLen);
            }
            return null;
        }
    }

    private static ByteBuffer read(RandomAccessFile f, long offset, int length) throws Exception {
        byte[] b = new byte[length];
        f.seek(offset);
        f.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
    }
}
