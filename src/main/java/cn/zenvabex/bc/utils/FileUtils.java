/*
 * Stores and reads text caches as files in a bc folder inside the app's private files directory.
 * saveStringToCache writes UTF-8 bytes and reports success; getStringCache reads them back into a
 * CacheFile, returning null when the file is absent or unreadable. deleteCacheFile takes its
 * folder as a parameter instead of using bc.
 */
package cn.zenvabex.bc.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文本缓存: 文件保存在应用目录的 bc 子目录下
 */
public class FileUtils {
    private static final String CACHE_DIR = "bc";

    private static File getCacheFile(Context context, String dir, String name) {
        return new File(new File(context.getFilesDir(), dir), name);
    }

    public static boolean saveStringToCache(Context context, String name, String content) {
        File file = getCacheFile(context, CACHE_DIR, name);
        // FileOutputStream cannot create the bc folder itself; the mkdirs result is ignored, so a
        // failure shows up as the exception caught below.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            LogUtils.i("缓存写入失败:" + e.getMessage());
            return false;
        }
    }

    public static CacheFile getStringCache(String name, Context context) {
        File file = getCacheFile(context, CACHE_DIR, name);
        if (!file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length, and the loop keeps reading because one
            // read may return fewer bytes; it stops early if the file ends first.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            CacheFile cacheFile = new CacheFile();
            cacheFile.fileName = name;
            cacheFile.fileContent = new String(bytes, 0, read, StandardCharsets.UTF_8);
            return cacheFile;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean deleteCacheFile(Context context, String dir, String name) {
        return getCacheFile(context, dir, name).delete();
    }
}
