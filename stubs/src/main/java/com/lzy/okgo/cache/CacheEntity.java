// Stand-in for the unserved OkGo 3 library: one stored response body under its cache key.
package com.lzy.okgo.cache;

public class CacheEntity {
    private final String key;
    private final long localExpire;
    private final byte[] data;

    public CacheEntity(String key, long localExpire, byte[] data) {
        this.key = key;
        this.localExpire = localExpire;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public long getLocalExpire() {
        return localExpire;
    }

    public byte[] getData() {
        return data;
    }

    /** True when the entry is older than cacheTime ms (-1 never expires). */
    public boolean checkExpire(long cacheTime, long now) {
        return cacheTime != -1 && localExpire + cacheTime < now;
    }
}
