// Replacement for the unserved AndroidVideoCache library: keeps media URLs in a file cache. A URL
// is fetched in the background once a listener asks for it; a cached URL is played from its file,
// any other URL is handed on unchanged.
package com.danikula.videocache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    private final File cacheDir;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Set<CacheListener>> listeners = new ConcurrentHashMap<>();
    private final Set<String> loading = ConcurrentHashMap.newKeySet();

    private HttpProxyCacheServer(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * The file name here is the digest alone; the library's default name generator also keeps the
     * URL's extension.
     */
    private File cacheFile(String url) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
            return new File(cacheDir, sb.toString());
        } catch (Exception e) {
            return new File(cacheDir, String.valueOf(url.hashCode()));
        }
    }

    public boolean isCached(String url) {
        return url != null && cacheFile(url).isFile();
    }

    /** The cached file's path, or null while the URL is not cached. */
    public String getLocalUrl(String url) {
        return isCached(url) ? cacheFile(url).getAbsolutePath() : null;
    }

    /** The cached file's URI, else the URL itself. */
    public String getProxyUrl(String url) {
        // Unlike the library, which returns an uncached URL as a local proxy address that caches
        // while the player streams it, this returns the URL itself, so playback alone never fills
        // the cache.
        return isCached(url) ? cacheFile(url).toURI().toString() : url;
    }

    /**
     * Fetches {@code url} into the cache once, telling every listener registered for it the
     * progress in percent.
     */
    public void registerCacheListener(final CacheListener listener, final String url) {
        final File target = cacheFile(url);
        if (target.isFile()) {
            listener.onCacheAvailable(target, url, 100);
            return;
        }
        // Unlike the library, where the player's reads through the proxy do the download,
        // registering a listener here starts the whole fetch on one shared background thread.
        listeners.computeIfAbsent(url, k -> new CopyOnWriteArraySet<>()).add(listener);
        if (!loading.add(url)) return;
        LOADER.execute(() -> {
            File part = new File(target.getPath() + ".download");
            HttpURLConnection conn = null;
            try {
                cacheDir.mkdirs();
                conn = (HttpURLConnection) new URL(url).openConnection();
                long total = conn.getContentLengthLong();
                long done = 0;
                int last = -1;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        int pct = total > 0 ? (int) (done * 100 / total) : 0;
                        if (pct != last && pct < 100) {
                            last = pct;
                            final int p = pct;
                            main.post(() -> notifyListeners(part, url, p));
                        }
                    }
                }
                if (part.renameTo(target)) main.post(() -> notifyListeners(target, url, 100));
            } catch (Exception e) {
                part.delete();
            } finally {
                loading.remove(url);
                if (conn != null) conn.disconnect();
            }
        });
    }

    /** Stops calls to {@code listener} for every URL. */
    public void unregisterCacheListener(CacheListener listener) {
        for (Set<CacheListener> forUrl : listeners.values()) forUrl.remove(listener);
    }

    private void notifyListeners(File file, String url, int percentsAvailable) {
        Set<CacheListener> forUrl = listeners.get(url);
        if (forUrl != null) for (CacheListener listener : forUrl) listener.onCacheAvailable(file, url, percentsAvailable);
    }

    public static class Builder {
        private File cacheDir;

        public Builder(Context context) {
            cacheDir = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File dir) {
            cacheDir = dir;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheDir);
        }
    }
}
