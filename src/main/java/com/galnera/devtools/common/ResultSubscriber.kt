/*
 * Lets subclasses handle only emitted values through onValue, while completion and errors are
 * silently ignored.
 */
package com.galnera.devtools.common

import rx.Subscriber

abstract class ResultSubscriber<T> : Subscriber<T>() {
    override fun onCompleted() {
    }

    override fun onError(e: Throwable) {
    }

    override fun onNext(t: T) {
        onValue(t)
    }

    abstract fun onValue(t: T)
}
