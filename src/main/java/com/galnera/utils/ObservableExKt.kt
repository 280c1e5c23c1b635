/*
 * RxJava 1 helpers. follow and subscription both subscribe with a SubscriberExtension that hands
 * each item to the block. The compose overloads end a stream with RxLifecycle when a fragment's
 * view or an activity is destroyed, and the scheduler variants also run upstream work on the io
 * scheduler and deliver on the main thread.
 */
package com.galnera.utils

import com.galnera.component.rxextension.SubscriberExtension
import com.trello.rxlifecycle.android.ActivityEvent
import com.trello.rxlifecycle.android.FragmentEvent
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.trello.rxlifecycle.components.support.RxFragment
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

fun <T : Any> Observable<T>.follow(block: (T) -> Unit): Subscription {
    return subscribe(object : SubscriberExtension<T>() {
        override fun onCall(t: T) {
            block(t)
        }
    })
}

/**
 * Same behaviour as follow.
 */
fun <T : Any> Observable<T>.subscription(block: (T) -> Unit): Subscription {
    return subscribe(object : SubscriberExtension<T>() {
        override fun onCall(t: T) {
            block(t)
        }
    })
}


/**
 * Ends at DESTROY_VIEW, so the stream stops when the fragment's view goes even if the fragment
 * itself remains.
 */
fun <T> Observable<T>.compose(fragment: RxFragment): Observable<T> {
    return this.compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
}

fun <T> Observable<T>.compose(activity: RxAppCompatActivity): Observable<T> {
    return this.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
}

/**
 * The lifecycle binding is applied first, then subscribeOn moves upstream work to an io thread and
 * observeOn delivers items on the main thread.
 */
fun <T> Observable<T>.composeWithScheduler(fragment: RxFragment): Observable<T> {
    return this.compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}


fun <T> Observable<T>.composeWithScheduler(activity: RxAppCompatActivity): Observable<T> {
    return this.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
