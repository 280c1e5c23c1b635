// Stand-in for the unserved OkGo 3 library: how a request uses the response cache.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only, no cache read or write. */
    DEFAULT,
    NO_CACHE,
    /** Network first; on failure the cached response. */
    REQUEST_FAILED_READ_CACHE,
    /** The cached response if any, else the network. */
    IF_NONE_CACHE_REQUEST,
    /** The cached response first, then the network one. */
    FIRST_CACHE_THEN_REQUEST
}
