// Replacement for the unserved GSYVideoPlayer library: which cache class new players use.
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    private static Class<? extends ICacheManager> cacheManager = ProxyCacheManager.class;

    public static void setCacheManager(Class<? extends ICacheManager> cls) { cacheManager = cls; }

    public static ICacheManager getCacheManager() {
        try {
            return cacheManager.newInstance();
        } catch (ReflectiveOperationException e) {
            return new ProxyCacheManager();
        }
    }
}
