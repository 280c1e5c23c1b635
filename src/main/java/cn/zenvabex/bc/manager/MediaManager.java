/*
 * Caches one remote file per address. getCacheFile maps mMediaPath to a file named by its MD5 hex
 * under the cache directory's bc_media folder. getLocalPath reports that file only once it exists,
 * and saveMedia downloads it on a new thread. The download is written to a .tmp file and renamed
 * into place, so getLocalPath does not report a partly written file.
 */
package cn.zenvabex.bc.manager;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import cn.zenvabex.bc.utils.LogUtils;
import cn.zenvabex.bc.utils.StringUtils;

/**
 * 多媒体文件缓存: 按地址下载到应用缓存目录 bc_media 下, 文件名为地址的MD5
 */
public class MediaManager {
    protected Context mContext;
    protected String mMediaPath;

    public void setMediaPath(String mediaPath) {
        mMediaPath = mediaPath;
    }

    private File getCacheFile() {
        // Falls back to BCManager's context when none was set.
        Context context = mContext != null ? mContext : BCManager.getContext();
        if (context == null || StringUtils.getInstance().isNullOrEmpty(mMediaPath)) return null;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(mMediaPath.getBytes("UTF-8"));
            // %032x pads to 32 hex digits, because BigInteger drops leading zero bytes of the
            // digest.
            return new File(new File(context.getCacheDir(), "bc_media"), String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            return null;
        }
    }

    /** 已缓存文件的路径, 没有缓存时为空串 */
    public String getLocalPath() {
        File file = getCacheFile();
        return file != null && file.isFile() ? file.getAbsolutePath() : "";
    }

    /** 在后台线程下载文件; 已有缓存时不再下载 */
    public void saveMedia() {
        final File file = getCacheFile();
        // Nothing starts when there is no path or context, or when the file is already cached.
        if (file == null || file.isFile()) return;
        // Captured so the thread downloads the path current at this call, even if setMediaPath
        // changes it later.
        final String url = mMediaPath;
        new Thread() {
            @Override
            public void run() {
                File tmp = new File(file.getPath() + ".tmp");
                try {
                    // Creates bc_media on first use.
                    file.getParentFile().mkdirs();
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    } finally {
                        conn.disconnect();
                    }
                    // If the rename fails, the temporary file is removed and nothing counts as
                    // cached.
                    if (!tmp.renameTo(file)) tmp.delete();
                } catch (Exception e) {
                    tmp.delete();
                    LogUtils.v("缓存文件失败:" + url + " " + e.getMessage());
                }
            }
        }.start();
    }
}
