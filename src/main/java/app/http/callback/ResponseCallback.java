package app.http.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * <p>
 * 回调接口
 */
public interface ResponseCallback<T> extends Converter<T> {

    /**
     * Converter<T> is extended, so every implementation also supplies convertResponse.
     */
    void onStart(Progress progress);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void onCacheStart(Progress progress);

    void onCacheSuccess(Response<T> response);

    /**
     * Receives the request before it is sent.
     */
    void onRequestReady(com.lzy.okgo.request.base.Request<T, ? extends com.lzy.okgo.request.base.Request> request);
}
