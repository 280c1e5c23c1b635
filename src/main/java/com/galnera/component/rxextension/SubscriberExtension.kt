/*
 * Adapts an RxJava Subscriber so that subclasses implement only onCall for each item; onCompleted
 * and onError do nothing.
 */
package com.galnera.component.rxextension

import rx.Subscriber

abstract class SubscriberExtension<T> : Subscriber<T>() {
    override fun onNext(t: T) {
        onCall(t)
    }

    override fun onCompleted() {

    }

    override fun onError(e: Throwable) {

    }

    abstract fun onCall(o: T)
}
