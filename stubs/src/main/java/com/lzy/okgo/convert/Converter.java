// Stand-in for the unserved OkGo 3 library: turns an OkHttp response into the caller's type.
package com.lzy.okgo.convert;

public interface Converter<T> {
    /** Runs on the network thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
