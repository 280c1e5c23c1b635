package com.galnera.arch

import com.galnera.component.net.observer.ResponseSubscriber
import com.lzy.okgo.model.Response

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Lets a caller subscribe to an OkGo response Observable with DSL callbacks. The block runs first
 * to fill the Component. The stream is then subscribed on the IO scheduler and observed on the
 * Android main thread, so the callbacks run on the UI thread. ResponseSubscriber's own onStart,
 * onCompleted and onError run before the user's blocks.
 */
inline fun <reified T : Any> Observable<Response<T>>.subscribeDsl(hideToasts: Boolean = false, block: DslSubscriber<Response<T>>.() -> Unit) {
    val component = DslSubscriber.Component<Response<T>>()
    DslSubscriber(component).block()
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            object : ResponseSubscriber<Response<T>>(hideToasts) {
                override fun onStart() {
                    super.onStart()
                    component.onStart?.invoke()
                }

                // Unlike the other events, this one does not call super.
                override fun onNext(t: Response<T>) {
                    component.onNext?.invoke(t)
                }

                override fun onCompleted() {
                    super.onCompleted()
                    component.onCompleted?.invoke()
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    component.onError?.invoke(throwable)
                }
            }
        )
}
