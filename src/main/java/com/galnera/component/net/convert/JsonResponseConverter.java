/*
 * Turns an OkHttp response into the type given as this converter's generic argument, parsing the
 * body with Gson. The target type is read by reflection from the generic superclass, so the
 * converter must be created as a subclass with a parameterized type argument such as
 * HttpResponse<Foo>. Types other than HttpResponse are parsed directly, HttpResponse<Void> is
 * parsed against the raw class, and any other HttpResponse has its success flag checked. A failed
 * envelope is passed to the error parser, may be toasted, is logged to HttpLogger and is thrown as
 * HXResponseException. Each exception closes the response, ends the log entry as failed and is
 * rethrown.
 */
package com.galnera.component.net.convert;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.errorparser.HXHttpErrorParser;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.ralletia.apm.Fields;
import com.ralletia.apm.HttpLogger;

import com.galnera.component.net.exception.HXResponseException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 这里处理响应
 */

public class JsonResponseConverter<T> implements Converter<T> {

    @Nullable
    private Activity activity;

    /**
     * When false, which is the default from the no-argument constructor, every failed envelope's
     * message is toasted; when true, only code 3007 is toasted.
     */
    private boolean showError;

    public JsonResponseConverter() {

    }

    /**
     * 是否为需要特殊处理的错误码之外的错误
     */
    private boolean isNotSpecialError(int code) {
        // Code 3007 is the only special code, and it is the one convertResponse toasts regardless
        // of showError.
        return code != 3007;
    }

    @Deprecated
    public JsonResponseConverter(@Nullable Activity activity) {
        this.activity = activity;
    }

    public JsonResponseConverter(boolean showError) {
        this.showError = showError;
    }

    public JsonResponseConverter(boolean showError, @Nullable Activity activity) {
        this.showError = showError;
        this.activity = activity;
    }

    private void handleResponse(Response response) {
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        try {
            // 1.获取上层传递下来的 Class 类型（包含泛型）
            Type genType = getClass().getGenericSuperclass();
            // 2.获取参数化类型
            Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            // 3.判断是否带有泛型
            if (!(type instanceof ParameterizedType)) {
                // A plain class argument such as String reaches this line; the catch block below
                // logs the exception and rethrows it.
                throw new IllegalStateException("没有填写泛型参数");
            }
            // 4.获取泛型下的类型
            Type rawType = ((ParameterizedType) type).getRawType();
            // For HttpResponse<Foo> this is Foo; it is only compared with Void.class.
            Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];

            // 5.用 OkHttp 的 ResponseBody 拿到数据
            ResponseBody body = response.body();
            // A missing body returns null straight from the try block, so no HttpLogger end is
            // recorded on this path.
            if (body == null) return null;

            // A default Gson is built on every call, so only adapters attached by annotations on
            // the model classes apply.
            Gson gson = new Gson();
            if (rawType != HttpResponse.class) {
                // 非`HttpResponse<T>`类型，直接解析成对象
                T t = gson.fromJson(new JsonReader(body.charStream()), type);

                response.close();

                return t;
            } else {
                // `HttpResponse<T>`类型
                if (typeArgument == Void.class) {
                    // Parsed against the raw class, so data is not typed, and the success flag is
                    // not checked: the envelope is returned even when success is false.
                    HttpResponse<T> httpResponse = gson.fromJson(new JsonReader(body.charStream()), HttpResponse.class);

                    response.close();

                    return (T) httpResponse;
                } else {
                    // Parsing with the full parameterized type makes data an instance of the
                    // declared payload type.
                    HttpResponse<T> httpResponse = gson.fromJson(new JsonReader(body.charStream()), type);

                    response.close();

                    // A failed business result becomes an HXResponseException; callers never receive
                    // the unsuccessful HttpResponse.
                    if (httpResponse == null || !httpResponse.success) {
                        com.galnera.component.net.Error error = httpResponse == null ? null : httpResponse.error;

                        if (error != null) {
                            // Every non-null error reaches the parser before its message is
                            // checked.
                            new HXHttpErrorParser().parse(error);
                        }

                        // 给个默认的
                        if ((error == null) || TextUtils.isEmpty(error.message)) {
                            // A missing error, or one with an empty message, is thrown with an
                            // empty message and no error attached, and nothing is toasted.
                            throw new HXResponseException("");
                        }

                        // For example, with showError true and code 4001 there is no toast, but
                        // the thrown exception still carries the message.
                        if (!showError || (error.code == 3007)) {
                            ToastHelper.showShortText(error.message);
                        }

                        HttpLogger.appendField(response.request(), Fields.ERROR_MESSAGE, error.message);
                        throw new HXResponseException(error.message, error);
                    } else {
                        // Only the success path ends the log entry normally; failures end it in
                        // the catch block with the error flag set.
                        HttpLogger.logEnd(response.request());
                        return (T) httpResponse;
                    }
                }
            }
        } catch (Throwable e) {
            // Records the exception text, such as the HXResponseException class name followed by
            // its message, as the error field.
            if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(e.toString())) {
                HttpLogger.appendField(response.request(), Fields.ERROR_MESSAGE, e.toString());
            }

            HttpLogger.logEnd(response.request(), true);
            // Covers exceptions thrown before an earlier close was reached, such as a Gson parse
            // failure.
            if (response.body() != null) {
                response.close();
            }
            // Every exception, including the HXResponseException above, is marked as a failure and
            // rethrown unchanged.
            throw e;
        }
    }

}
