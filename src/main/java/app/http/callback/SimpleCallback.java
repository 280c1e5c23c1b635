/*
 * Base adapter for ResponseCallback that gives each lifecycle hook an empty body, except onError,
 * so subclasses override only what they need. convertResponse and onSuccess stay abstract.
 */
package app.http.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import android.util.Log;

/**
 * <p>
 * 回调配置
 */
public abstract class SimpleCallback<T> implements ResponseCallback<T> {

    @Override
    public void uploadProgress(Progress progress) {

    }

    @Override
    public void onError(Response<T> response) {
        // A failure is logged under the HttpCallback tag together with the response's exception;
        // nothing else is done.
        Log.e("HttpCallback", "request failed", response.getException());
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void downloadProgress(Progress progress) {

    }

    @Override
    public void onCacheSuccess(Response<T> response) {

    }

    @Override
    public void onStart(com.lzy.okgo.request.base.Request<T, ? extends com.lzy.okgo.request.base.Request> request) {

    }
}
