/*
 * Callers fill a shared Callbacks object through a block: each onX call stores its lambda there
 * and replaces any earlier one for that event. RequestCallbacks sets the success parameter to a
 * whole OkGo Response.
 */
package com.galnera.arch

import com.lzy.okgo.model.Response

/**
 * 请求回调的 DSL：onSuccess/onError/onStart/onComplete 把各自的处理存进 callbacks，订阅者再按事件调用
 */
class ArchRequest<T>(private val callbacks: Callbacks<T>) {

    open class Callbacks<T> {
        var success: ((T?) -> Unit)? = null
        var error: ((Throwable?) -> Unit)? = null
        var start: (() -> Unit)? = null
        var complete: (() -> Unit)? = null
    }

    /** 回调参数为整个 OkGo 响应 */
    class RequestCallbacks<T> : Callbacks<Response<T>>()

    fun onSuccess(block: (T?) -> Unit) {
        callbacks.success = block
    }

    fun onError(block: (Throwable?) -> Unit) {
        callbacks.error = block
    }

    fun onStart(block: () -> Unit) {
        callbacks.start = block
    }

    fun onComplete(block: () -> Unit) {
        callbacks.complete = block
    }
}
