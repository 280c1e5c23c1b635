/*
 * Records DSL callbacks by writing each block into a shared, mutable Component that the caller
 * reads when events arrive. Setting the same callback twice keeps only the last block.
 */
package com.galnera.arch

class DslSubscriber<T> constructor(
    private val component: Component<T>
): DslSubscribe<T> {

    class Component<T>(
        var onStart: (() -> Unit)? = null,
        var onNext: ((T) -> Unit)? = null,
        var onCompleted: (() -> Unit)? = null,
        var onError: ((Throwable) -> Unit)? = null
    )

    override fun onStart(block: () -> Unit) {
        component.onStart = block
    }

    override fun onNext(block: (T) -> Unit) {
        component.onNext = block
    }

    override fun onCompleted(block: () -> Unit) {
        component.onCompleted = block
    }

    override fun onError(block: (Throwable) -> Unit) {
        component.onError = block
    }
}
