/*
 * An OkHttp interceptor that logs an error with the full URL for each request whose host does not
 * start with "t-pro-api" or "pro-api". It then sends the request on unchanged.
 */
package app.logging2;

import com.galnera.utils.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UnmigratedApiInterceptor implements Interceptor {
    private static final String TAG = "b";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String host = request.url().host();
        // Log requests whose host is not one of the pro-api hosts
        if (!(host.startsWith("t-pro-api") || host.startsWith("pro-api"))) {
            String message = "未迁移接口：" + request.url().toString();
            Logger.logError(TAG, message);
        }
        // Logging never stops the call, and every request goes ahead the same way.
        return chain.proceed(request);
    }
}
