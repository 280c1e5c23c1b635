// Stand-in for the unserved OkGo 3 library: one HTTP request (URL, params, headers, cache settings) run on OkGo's OkHttp client.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import app.http.error.HttpStatusException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected String url;
    protected String baseUrl;
    protected Object tag;
    protected int retryCount;
    protected CacheMode cacheMode;
    protected String cacheKey;
    protected long cacheTime;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();
    protected Converter<T> converter;
    protected Callback<T> callback;
    private volatile Call rawCall;

    public Request(String url) {
        this.url = url;
        this.baseUrl = url;
        OkGo go = OkGo.getInstance();
        retryCount = go.getRetryCount();
        cacheMode = go.getCacheMode();
        cacheTime = go.getCacheTime();
        // OkGo also adds an Accept-Language header built from the device locale here, while this
        // stub sends only the User-Agent.
        if (HttpHeaders.getUserAgent() != null) headers.put("User-Agent", HttpHeaders.getUserAgent());
        headers.put(go.getCommonHeaders());
        params.put(go.getCommonParams());
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        // This stub turns a negative count into 0, while OkGo throws IllegalArgumentException.
        this.retryCount = Math.max(0, retryCount);
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        this.params.put(params, isReplace);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, float value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, double value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, boolean value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** Defaults to the URL with its query parameters. */
    public String getCacheKey() {
        return cacheKey != null ? cacheKey : urlWithParams();
    }

    protected String urlWithParams() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) return url;
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) builder.addQueryParameter(e.getKey(), value);
        }
        return builder.build().toString();
    }

    /** The OkHttp request this object stands for. */
    public abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder requestBuilder(String fullUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(fullUrl);
        if (tag != null) builder.tag(tag);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) builder.header(e.getKey(), e.getValue());
        return builder;
    }

    public Call getRawCall() {
        return rawCall = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /** Runs the request on the calling thread and returns the raw OkHttp response. */
    public okhttp3.Response execute() throws IOException {
        return getRawCall().execute();
    }

    public void cancel() {
        Call call = rawCall;
        if (call != null) call.cancel();
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    private boolean usesCache() {
        return cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE || cacheMode == CacheMode.IF_NONE_CACHE_REQUEST
                || cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST;
    }

    /** The cached body converted like a network one, or null when none is usable. */
    public Response<T> loadCache() {
        if (!usesCache() || converter == null) return null;
        CacheEntity entity = CacheManager.getInstance().get(getCacheKey());
        if (entity == null || entity.checkExpire(cacheTime, System.currentTimeMillis())) return null;
        okhttp3.Response raw = new okhttp3.Response.Builder().request(generateRequest()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(entity.getData(), (MediaType) null)).build();
        try {
            return Response.success(true, converter.convertResponse(raw), null, raw);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Runs the request on the calling thread (retrying I/O failures), stores the body for the cache, converts it. A status
     * outside 2xx fails with the app's HttpStatusException (this library's HTTP error, kept in the tree).
     */
    public Response<T> requestNetwork() {
        Call call = null;
        okhttp3.Response raw = null;
        try {
            for (int attempt = 0; ; attempt++) {
                call = getRawCall();
                try {
                    raw = call.execute();
                    break;
                } catch (IOException e) {
                    if (call.isCanceled() || attempt >= retryCount) throw e;
                }
            }
            // OkGo itself makes an error only of 404 and 5xx statuses and hands other codes to the
            // converter.
            if (!raw.isSuccessful()) {
                raw.close();
                return Response.error(false, call, raw, new HttpStatusException(Response.error(false, call, raw, null)));
            }
            if (usesCache() && raw.body() != null) {
                MediaType type = raw.body().contentType();
                byte[] data = raw.body().bytes();
                // This stub stores the raw bytes, which loadCache converts again on each read,
                // while OkGo stores the converted body object.
                CacheManager.getInstance().replace(getCacheKey(), data);
                raw = raw.newBuilder().body(ResponseBody.create(data, type)).build();
            }
            return Response.success(false, converter.convertResponse(raw), call, raw);
        } catch (Throwable e) {
            return Response.error(false, call, raw, e);
        }
    }

    /** Runs the request off the main thread; the callback hears of it on the main thread. */
    public void execute(Callback<T> callback) {
        this.callback = callback;
        if (converter == null) converter = callback;
        callback.onStart(this);
        final Handler main = OkGo.getInstance().getDelivery();
        OkGo.getInstance().getOkHttpClient().dispatcher().executorService().execute(() -> {
            if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST || cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
                Response<T> cached = loadCache();
                if (cached != null) {
                    main.post(() -> callback.onCacheSuccess(cached));
                    if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
                        main.post(callback::onFinish);
                        return;
                    }
                }
            }
            Response<T> response = requestNetwork();
            if (!response.isSuccessful() && cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                Response<T> cached = loadCache();
                if (cached != null) {
                    main.post(() -> {
                        callback.onCacheSuccess(cached);
                        callback.onFinish();
                    });
                    return;
                }
            }
            main.post(() -> {
                if (response.isSuccessful()) callback.onSuccess(response);
                else callback.onError(response);
                callback.onFinish();
            });
        });
    }
}
