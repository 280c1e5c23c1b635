/*
 * Turns an OkGo HTTP response into the typed object named by the converter's generic argument,
 * parsing the JSON body with Gson. Responses wrapped in HttpResponse are checked for success.
 * Failures pass their error to the error parser, may show a toast, and end in HXResponseException.
 * The request's HTTP log entry is ended on a checked success and on any thrown error.
 */
package com.galnera.component.net.convert;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.galnera.common.Toasts;
import com.galnera.component.net.HXResponseCode;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.errorparser.HXHttpErrorParser;
import com.galnera.component.net.exception.HXResponseException;
import com.ralletia.apm.Fields;
import com.ralletia.apm.HttpLogger;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 任务描述：json的数据转换
 */
public class JsonConverter<T> implements Converter<T> {

    /**
     * When true, error toasts are suppressed, except for codes that needShowToast returns false
     * for.
     */
    private boolean mHideErrorToast;
    private Activity mActivity;

    public JsonConverter() {
    }

    public JsonConverter(Activity activity) {
        mActivity = activity;
    }

    public JsonConverter(boolean hideErrorToast) {
        mHideErrorToast = hideErrorToast;
    }

    public JsonConverter(boolean hideErrorToast, Activity activity) {
        mHideErrorToast = hideErrorToast;
        mActivity = activity;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        try {
            // The type is read from the generic superclass, so the converter must be created as a
            // subclass that fixes T, such as an anonymous new
            // JsonConverter<HttpResponse<Foo>>(){}. A plain instance fails this cast, and the
            // catch below rethrows the error.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            // T itself must be parameterized, as in HttpResponse<Foo> or List<Foo>; a plain class
            // is rejected.
            if (!(type instanceof ParameterizedType)) {
                throw new IllegalStateException("没有填写泛型参数");
            }
            Type rawType = ((ParameterizedType) type).getRawType();
            Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];
            ResponseBody body = response.body();
            // A response without a body yields null and skips the logging below.
            if (body == null) return null;
            T data;
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(body.charStream());
            // Any type not wrapped in HttpResponse is parsed as it is, with no success check.
            if (rawType != HttpResponse.class) {
                data = gson.fromJson(jsonReader, type);
                response.close();
                return data;
            } else {
                // HttpResponse<Void> is returned without a success check, so callers read its
                // fields themselves.
                if (typeArgument == Void.class) {
                    HttpResponse<Void> httpResponse = gson.fromJson(jsonReader, HttpResponse.class);
                    response.close();
                    //noinspection unchecked
                    return (T) httpResponse;
                } else {
                    HttpResponse httpResponse = gson.fromJson(jsonReader, type);
                    response.close();
                    if (httpResponse == null || !httpResponse.success) {
                        com.galnera.component.net.Error error = httpResponse == null ? null : httpResponse.error;
                        if (error != null) {
                            new HXHttpErrorParser().parse(error);
                        }
                        // An error without a message ends in an exception with an empty message
                        // and no toast.
                        if (error == null || TextUtils.isEmpty(error.message)) {
                            throw new HXResponseException("");
                        } else {
                            // The toast shows whenever hiding is off. With hiding on it still
                            // shows for REPETITION_LOGIN, because needShowToast returns false for
                            // that code.
                            if (!mHideErrorToast || !needShowToast(error.code)) {
                                Toasts.showShort(error.message);
                            }
                            HttpLogger.appendField(response.request(),Fields.ERROR_MESSAGE,error.message);
                            throw new HXResponseException(error.message, error);
                        }
                    } else {
                        HttpLogger.logEnd(response.request());
                        return (T) httpResponse;
                    }
                }
            }
        } catch (Throwable throwable) {
            // Any failure, including the HXResponseException thrown above, is logged with its
            // text. The log entry is then ended as failed, the response is closed, and the same
            // throwable is rethrown.
            if(ObjectUtils.isNotEmpty(throwable.toString())){
                HttpLogger.appendField(response.request(),Fields.ERROR_MESSAGE,throwable.toString());
            }
            HttpLogger.logEnd(response.request(),true);
            if (response.body() != null) {
                response.close();
            }
            throw throwable;
        }
    }

    /**
     * 这些状态码返回 false
     */
    private boolean needShowToast(int code) {
        return code != HXResponseCode.REPETITION_LOGIN
       ;
    }

    private void showExceptionDialog(Response response) {
    }
}
