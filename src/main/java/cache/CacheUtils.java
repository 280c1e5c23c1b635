package cache;

import android.content.Context;

import java.io.File;

/**
 * Cache folders of the app.
 */
public class CacheUtils {

    private CacheUtils() {
    }

    /**
     * The folder of the video cache proxy, in the external cache when there is one.
     */
    public static File getVideoCacheDir(Context context) {
        File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(root, "video-cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
