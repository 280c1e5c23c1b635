package com.galnera.component.net.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to the local API stand-in (stubs/apistub) when the system property
 * galnera.api.stub holds its base URL, e.g. http://127.0.0.1:8080. Scheme, host and port are
 * replaced; path and query stay, and the original host goes in the X-Original-Host header. The
 * property is read on each request; without it every request keeps the app's own host.
 */
public class ApiStubInterceptor implements Interceptor {
    public static final String PROPERTY = "galnera.api.stub";
    public static final String HEADER_ORIGINAL_HOST = "X-Original-Host";

    /**
     * The stand-in's base URL, or null when the setting is absent.
     */
    public static HttpUrl stubUrl() {
        String value = System.getProperty(PROPERTY);
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }

    /**
     * url moved to the stand-in when the setting is present; otherwise, or for a url that is not
     * http(s), url itself.
     */
    public static String toStub(String url) {
        HttpUrl stub = stubUrl();
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return stub == null || parsed == null ? url : rewrite(parsed, stub).toString();
    }

    private static HttpUrl rewrite(HttpUrl url, HttpUrl stub) {
        return url.newBuilder().scheme(stub.scheme()).host(stub.host()).port(stub.port()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl stub = stubUrl();
        if (stub == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .url(rewrite(request.url(), stub))
                .header(HEADER_ORIGINAL_HOST, request.url().host())
                .build());
    }
}
