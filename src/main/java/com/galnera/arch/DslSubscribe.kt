/*
 * Declares the DSL that registers start, item, completion and error callbacks.
 */
package com.galnera.arch

interface DslSubscribe<T> {
    fun onStart(block: () -> Unit)
    fun onNext(block: (T) -> Unit)
    fun onCompleted(block: () -> Unit)
    fun onError(block: (Throwable) -> Unit)
}
