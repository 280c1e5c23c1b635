/*
 * Base OkGo callback that adds common request parameters before each request, converts the
 * response body into the callback's declared type with Gson, and passes results to subclass hooks.
 * convertResponse reads the target type from the subclass's generic declaration and, for
 * HttpResponse wrappers, throws HXResponseException when success is false. onError turns that
 * exception and network exceptions into short toasts unless toasts are hidden. The two-argument
 * success overrides unwrap OkGo's Response and pass only non-null bodies on.
 */
package com.galnera.component.net.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.galnera.R;
import com.galnera.common.Toasts;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.errorparser.HXHttpErrorParser;
import com.galnera.component.net.exception.HXResponseException;
import netparams.RequestParams;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class JsonCallback<T> extends AbsCallback<T> {
    private boolean mHideErrorToast;
    private Activity mActivity;

    public JsonCallback() {

    }

    public JsonCallback(boolean hideErrorToast) {
        mHideErrorToast = hideErrorToast;
    }

    public JsonCallback(Activity activity) {
        mActivity = activity;
    }

    public JsonCallback(boolean hideErrorToast, Activity mActivity) {
        this.mHideErrorToast = hideErrorToast;
        this.mActivity = mActivity;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Runs at the start of every request, so the common parameters travel with every call made
        // through this callback.
        request.params(RequestParams.buildCommonParams());
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(Response response) throws Throwable {
        //泛型格式如下： new JsonCallback<HttpResponse<User>>()
        Type type = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The type comes from the subclass's direct generic superclass, so callers must subclass
        // with a concrete argument, e.g. new JsonCallback<HttpResponse<User>>() {}. A
        // non-parameterized argument such as JsonCallback<String> fails here.
        if (!(type instanceof ParameterizedType))
            throw new IllegalStateException("没有填写泛型参数");

        Type rawType = ((ParameterizedType) type).getRawType();                    //得到泛型里的class类型对象
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0]; //获取真实的泛型对象，即 HttpResponse<T> 中泛型T的对象
        ResponseBody body = response.body();
        if (body == null) return null;
        T data = null;
        Gson gson = new Gson();
        // string() reads the whole body and closes it, so a body that fails to parse is not left open.
        JsonReader jsonReader = new JsonReader(new StringReader(body.string()));
        // Types not wrapped in HttpResponse are returned as parsed, with no success check.
        if (rawType != HttpResponse.class) {
            data = gson.fromJson(jsonReader, type);
            response.close();
            return data;
        } else {
            // HttpResponse<Void> is parsed as the raw class and returned without checking success.
            if (typeArgument == Void.class) {
                HttpResponse<Void> simpleResponse = gson.fromJson(jsonReader, HttpResponse.class);
                response.close();
                return (T) simpleResponse;
            } else {
                data = gson.fromJson(jsonReader, type);
                response.close();
                // A null parse result or success == false becomes an HXResponseException that
                // carries the server error. Its message falls back to an empty string when the
                // error or its message is missing.
                if (data == null || !((HttpResponse) data).success) {
                    com.galnera.component.net.Error error = data == null ? null : ((HttpResponse) data).error;
                    if (error != null && !TextUtils.isEmpty(error.message)) {
                        throw new HXResponseException(error.message, error);
                    } else {
                        throw new HXResponseException("", error);
                    }
                }
                return data;
            }
        }
    }

    /**
     * 返回主体数据
     */
    public abstract void onSuccess(T t);

    /**
     * 返回缓存数据
     */
    public void onCacheSuccess(T t) {

    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        Throwable error = response.getException();
        // Without an exception, nothing happens beyond the superclass handling; exceptions of
        // other types likewise get only the superclass handling.
        if (error == null) return;

        if (error instanceof HXResponseException) {
            HXResponseException exception = (HXResponseException) error;
            com.galnera.component.net.Error responseError = exception.getResponseError();
            if (responseError != null) {

                // The error parser runs even when toasts are hidden; only the toast depends on
                // mHideErrorToast and a non-empty message.
                new HXHttpErrorParser().parse(responseError);
                if (!mHideErrorToast && !TextUtils.isEmpty(responseError.message)) {
                    Toasts.showShort(responseError.message);
                }
            }
        } else if (error instanceof IllegalStateException) {
            // This branch also catches the missing-generic-parameter exception thrown by
            // convertResponse, so that message can appear as a toast.
            if (!mHideErrorToast && !TextUtils.isEmpty(error.getMessage())) {
                Toasts.showShort(error.getMessage());
            }
        } else if (error instanceof UnknownHostException) {
            // An unknown host and a socket timeout both show the same generic_check string.
            if (!mHideErrorToast) {
                Toasts.showShort(R.string.generic_check);
            }
        } else if (error instanceof SocketTimeoutException) {
            if (!mHideErrorToast) {
                Toasts.showShort(R.string.generic_check);
            }
        }
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        // Exceptions thrown by the subclass's onSuccess are caught and printed, so they do not
        // reach OkGo; a null body skips the hook.
        try {
            T result = response.body();
            if (result != null) {
                onSuccess(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCacheSuccess(com.lzy.okgo.model.Response<T> response) {
        super.onCacheSuccess(response);
        try {
            T result = response.body();
            if (result != null) {
                onCacheSuccess(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
