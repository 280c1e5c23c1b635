/*
 * OkHttp interceptor that wraps a response body in ProgressResponseBody when a LoadListener is
 * registered for the request's URL, so progress is reported as the body is read. Listeners live in
 * a static map shared by every interceptor and body.
 */
package com.galnera.lib.base.imageloader;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ProgressInterceptor implements Interceptor {


    /**
     * Keyed by the full URL string; registering the same URL again replaces the earlier listener.
     */
    private static final Map<String, LoadListener> listeners = Collections.synchronizedMap(new HashMap<>());

    public static void registerListener(String url, LoadListener listener) {
        listeners.put(url, listener);
    }

    static LoadListener getListener(String url) {
        return listeners.get(url);
    }

    static void removeListener(String url) {
        listeners.remove(url);
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            throw e;
        }

        // The lookup uses the request's URL text, so a registered key must match it exactly,
        // including any query string.
        String url = request.url().toString();
        LoadListener listener = getListener(url);

        // Without a listener, the response passes through unchanged.
        if (listener == null) return response;
        ResponseBody body = response.body();
        ResponseBody newBody = new ProgressResponseBody(url, body);
        return response.newBuilder().body(newBody).build();
    }

}
