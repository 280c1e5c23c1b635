/*
 * Standalone OkGo converter that parses the whole response body with Gson into the type argument
 * declared by its subclass. It does not perform the success check or show the error toasts that
 * JsonCallback does.
 */
package com.galnera.component.net.convert;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class JsonConverterCommon<T> implements Converter<T> {

    private boolean mHideErrorToast;
    private Activity mActivity;

    public JsonConverterCommon() {

    }

    public JsonConverterCommon(boolean hideErrorToast) {
        mHideErrorToast = hideErrorToast;
    }

    public JsonConverterCommon(Activity activity) {
        mActivity = activity;
    }

    public JsonConverterCommon(boolean hideErrorToast, Activity mActivity) {
        this.mHideErrorToast = hideErrorToast;
        this.mActivity = mActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(Response response) throws Throwable {
        Type type = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // As with JsonCallback, this needs a subclass with a parameterized argument, e.g. new
        // JsonConverterCommon<HttpResponse<User>>() {}.
        if (!(type instanceof ParameterizedType))
            throw new IllegalStateException("没有填写泛型参数");


        ResponseBody body = response.body();
        if (body == null) return null;

        // The body is streamed into Gson, and the finally block closes the response whether
        // parsing succeeds or throws.
        try {
            return new Gson().fromJson(new JsonReader(body.charStream()), type);
        } finally {
            response.close();
        }
    }
}
