/*
 * Subscribes an RxJava request whose callbacks are declared in a builder block. The block fills a
 * Callbacks holder through ArchRequest. The request then runs on the IO scheduler, and its events
 * arrive on the main thread. There an HttpSubscriber forwards each event to the matching callback.
 */
package com.galnera.arch

import com.lzy.okgo.model.Response
import subscriber.HttpSubscriber
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 请求并订阅扩展
 * @param hideToasts  不显示默认的异常提示toast,将返回给调用
 */
inline fun <reified T : Any> Observable<Response<T?>?>.subscribeRequest(
    hideToasts: Boolean = false,
    block: ArchRequest<Response<T?>?>.() -> Unit
) {
    val p = ArchRequest.Callbacks<Response<T?>?>()
    // Callbacks must be registered before subscribing; any left unset are skipped.
    ArchRequest(p).block()
    val observable: Observable<Response<T?>?> = this.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    observable.subscribe(object : HttpSubscriber<Response<T?>?>(hideToasts) {

        override fun onSuccess(t: Response<T?>?) {
            p.success?.invoke(t)
        }

        override fun onCompleted() {
            super.onCompleted()
            p.complete?.invoke()
        }

        override fun onError(throwable: Throwable?) {
            super.onError(throwable)
            p.error?.invoke(throwable)
        }

        override fun onStart() {
            super.onStart()
            p.start?.invoke()
        }
    })
}
