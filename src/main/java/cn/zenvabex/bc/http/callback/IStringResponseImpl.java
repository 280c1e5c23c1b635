/*
 * Receives a response body, or its cached copy, on the worker thread.
 */
package cn.zenvabex.bc.http.callback;

/**
 * 字符串响应回调, 在请求线程上调用
 */
public abstract class IStringResponseImpl {
    public abstract void onSuccessful(String result);
}
