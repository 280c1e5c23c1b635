/*
 * Checked exception for cache failures, built through two factories that put the cache key into
 * the message.
 */
package app.http.error;

/**
 * 缓存失败的时候抛出的异常
 */
public class CacheException extends Exception {
    private static final long serialVersionUID = 845628123701073013L;

    public CacheException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 缓存异常：返回的是304, 但是缓存不存在
     */
    public static CacheException cacheNotModified(String cacheKey) {
        // Raised when the server answers 304 Not Modified but nothing usable is cached under the
        // key, so there is no body to return.
        return new CacheException("the http response code is 304, but the cache with cacheKey = " + cacheKey + " is null or expired!");
    }

    /**
     * 缓存异常：缓存已经失效或者不存在
     */
    public static CacheException cacheExpired(String cacheKey) {
        return new CacheException("cacheKey = " + cacheKey + " ,can't find cache by cacheKey, or cache has expired!");
    }
}
