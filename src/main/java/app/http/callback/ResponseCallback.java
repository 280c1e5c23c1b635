package app.http.callback;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * <p>
 * 回调接口
 */
public interface ResponseCallback<T> extends Callback<T> {

    /**
     * Callback<T> is extended, a Converter<T>, so every implementation also supplies convertResponse.
     */
    void uploadProgress(Progress progress);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);

    void onCacheSuccess(Response<T> response);

    /**
     * Receives the request before it is sent.
     */
    void onStart(com.lzy.okgo.request.base.Request<T, ? extends com.lzy.okgo.request.base.Request> request);
}
