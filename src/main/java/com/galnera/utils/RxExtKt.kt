/*
 * Bridges RxJava 1 observables into coroutines and ties them to Android lifecycles. Each await
 * function subscribes and resumes the coroutine with the first item, optionally unwrapping the
 * HTTP body's data, then unsubscribes so later items are dropped. Errors resume as exceptions. The
 * bind helpers compose an RxLifecycle transformer that ends the stream at activity destroy or at
 * fragment view destroy. The IoToMain variants also subscribe on the io scheduler and deliver on
 * the main thread.
 */
package com.galnera.utils

import com.galnera.component.net.HttpResponse
import com.lzy.okgo.model.Response
import com.trello.rxlifecycle.android.ActivityEvent
import com.trello.rxlifecycle.android.FragmentEvent
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.trello.rxlifecycle.components.support.RxFragment
import subscriber.ClickConsumer
import kotlinx.coroutines.suspendCancellableCoroutine
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Suspends until the observable emits, resuming with the response body's data or its error.
suspend fun <T : Any> Observable<Response<HttpResponse<T>>>.awaitResult(): T = suspendCancellableCoroutine { cont ->
    subscribe(object : Subscriber<Response<HttpResponse<T>>>() {
        // Completion without any item leaves the coroutine suspended, since only onNext and
        // onError resume it.
        override fun onCompleted() {
        }

        override fun onNext(t: Response<HttpResponse<T>>) {
            // Unsubscribing first stops later emissions, so the continuation is resumed at most
            // once; a second resume would throw IllegalStateException.
            unsubscribe()
            cont.resume(t.body().data)
        }

        override fun onError(e: Throwable) {
            cont.resumeWithException(e)
        }

    })
    cont.invokeOnCancellation { }
}

/**
 * Same flow as awaitResult, but for streams that already emit the HttpResponse, so only its data
 * field is unwrapped.
 */
suspend fun <T : Any> Observable<HttpResponse<T>>.awaitHttpData(): T = suspendCancellableCoroutine { cont ->
    subscribe(object : Subscriber<HttpResponse<T>>() {
        override fun onCompleted() {
        }

        override fun onNext(t: HttpResponse<T>) {
            unsubscribe()
            cont.resume(t.data)
        }

        override fun onError(e: Throwable) {
            cont.resumeWithException(e)
        }

    })
    cont.invokeOnCancellation { }
}

/**
 * Generic form that resumes with the emitted item itself.
 */
suspend fun <T : Any> Observable<T>.awaitValue(): T = suspendCancellableCoroutine { cont ->
    subscribe(object : Subscriber<T>() {
        override fun onCompleted() {
        }

        override fun onError(e: Throwable) {
            cont.resumeWithException(e)
        }

        override fun onNext(t: T) {
            unsubscribe()
            cont.resume(t)
        }
    })
    cont.invokeOnCancellation { }
}

/**
 * Terminates the stream when the activity reaches DESTROY.
 */
fun <T> Observable<T>.bindUntilActivityDestroy(activity: RxAppCompatActivity): Observable<T> {
    return this.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
}

/**
 * Terminates the stream when the fragment reaches DESTROY_VIEW, before the fragment itself is
 * destroyed.
 */
fun <T> Observable<T>.bindUntilFragmentDestroyView(fragment: RxFragment): Observable<T> {
    return this.compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
}

/**
 * The lifecycle binding comes first, then subscribeOn io and observeOn main, so callers'
 * subscribers run on the Android main thread.
 */
fun <T> Observable<T>.bindActivityIoToMain(activity: RxAppCompatActivity): Observable<T> {
    return this.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

fun <T> Observable<T>.bindFragmentIoToMain(fragment: RxFragment): Observable<T> {
    return this.compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Wraps the block in a ClickConsumer and returns the resulting subscription; subscribeNextOnly has
 * the same body.
 */
fun <T> Observable<T>.subscribeNext(block: (T) -> Unit): Subscription? {
    return this.subscribe(object : ClickConsumer<T>() {
        override fun accept(t: T) = block(t)
    })
}

fun <T> Observable<T>.subscribeNextOnly(block: (T) -> Unit): Subscription? {
    return this.subscribe(object : ClickConsumer<T>() {
        override fun accept(t: T) = block(t)
    })
}
