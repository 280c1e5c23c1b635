// Replacement for the unserved GSYVideoPlayer library: plays a URL from the AndroidVideoCache
// replacement's cache when it holds it, else hands the URL on.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;
import java.util.Map;

public class ProxyCacheManager implements ICacheManager {
    @Override
    public String doCacheLogic(Context context, String url, Map<String, String> headers, File cachePath) {
        if (url == null || !url.startsWith("http")) return url;
        File dir = cachePath != null ? cachePath : new File(context.getCacheDir(), "video-cache");
        return new HttpProxyCacheServer.Builder(context).cacheDirectory(dir).build().getProxyUrl(url);
    }
}
