/*
 * Runs each GET on a new thread. The parameters are URL-encoded onto the address, the body is read
 * as UTF-8, and the callback gets the text on that thread. With a cache name, a successful body is
 * saved under that name. When the request throws, the saved body goes to the callback instead.
 * With no cache, or nothing saved, the callback is not called at all.
 */
package cn.zenvabex.bc.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import com.galnera.component.net.interceptor.ApiStubInterceptor;

import cn.zenvabex.bc.http.callback.IStringResponseImpl;
import cn.zenvabex.bc.utils.CacheFile;
import cn.zenvabex.bc.utils.FileUtils;
import cn.zenvabex.bc.utils.LogUtils;
import cn.zenvabex.bc.utils.StringUtils;

/**
 * 广告接口的HTTP GET请求, 在后台线程执行. 给出缓存名时, 成功的响应存入该缓存, 请求失败时回调缓存的响应.
 */
public class CustomHttpClient {
    private static final int TIMEOUT_MILLIS = 15000;
    /**
     * Fallback context for requests that pass none, set by initHttpClient.
     */
    private static Context sContext;

    public static void initHttpClient(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void sendHttpRequestByHttpClientGet(final Context context, final String url, final List<BCNameValuePair> params,
                                                      final String cacheName, final IStringResponseImpl callback) {
        new Thread() {
            @Override
            public void run() {
                Context ctx = context != null ? context : sContext;
                // Caching needs both a non-empty name and a context. Without a context from either
                // source, the request still runs but nothing is cached or read back.
                boolean useCache = !StringUtils.getInstance().isNullOrEmpty(cacheName) && ctx != null;
                String result;
                try {
                    result = get(buildUrl(url, params));
                    if (useCache && result != null) FileUtils.saveStringToCache(ctx, cacheName, result);
                } catch (Exception e) {
                    LogUtils.i("请求失败:" + url + " " + e.getMessage());
                    CacheFile cache = useCache ? FileUtils.getStringCache(cacheName, ctx) : null;
                    // A failure with no cached body ends the thread with only a log line, so
                    // callers get no callback.
                    if (cache == null) return;
                    result = cache.fileContent;
                }
                // Runs on the worker thread, not the main thread.
                if (callback != null) callback.onSuccessful(result);
            }
        }.start();
    }

    static String buildUrl(String url, List<BCNameValuePair> params) throws Exception {
        // Adds & when the url already has a query. Example: "a?x=1" with name "k" and value "v w"
        // gives "a?x=1&k=v+w".
        if (params == null || params.isEmpty()) return url;
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        for (int i = 0; i < params.size(); i++) {
            BCNameValuePair p = params.get(i);
            if (i > 0) sb.append('&');
            // A null value is sent as empty. A null name makes URLEncoder throw, which the caller
            // treats as a failed request.
            sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String get(String url) throws Exception {
        // With the galnera.api.stub setting the request goes to the local API stand-in.
        HttpURLConnection conn = (HttpURLConnection) new URL(ApiStubInterceptor.toStub(url)).openConnection();
        conn.setConnectTimeout(TIMEOUT_MILLIS);
        conn.setReadTimeout(TIMEOUT_MILLIS);
        try {
            int code = conn.getResponseCode();
            // Any status outside 200 to 299 is thrown, so it takes the same cache fallback as a
            // network error.
            if (code < 200 || code >= 300) throw new Exception("HTTP " + code);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } finally {
            // Disconnect runs both on success and when reading throws.
            conn.disconnect();
        }
    }
}
