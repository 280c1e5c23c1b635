/*
 * Relays each event of an HTTP subscription carrying a CircleWrapper response to the matching hook
 * in callbacks. Any hook left null is skipped, and showLoading is handed straight to the base
 * class.
 */
package com.galnera.module.circle

import com.galnera.arch.ArchRequest
import com.galnera.common.CircleWrapper
import com.galnera.component.net.HttpResponse
import com.lzy.okgo.model.Response
import subscriber.HttpSubscriber

class CircleLoadingSubscriber(
    private val callbacks: ArchRequest.RequestCallbacks<HttpResponse<CircleWrapper?>>,
    showLoading: Boolean
) : HttpSubscriber<Response<HttpResponse<CircleWrapper?>>>(showLoading) {

    /**
     * The raw response, possibly null, is passed on without its body being unwrapped.
     */
    override fun onNext(response: Response<HttpResponse<CircleWrapper?>>?) {
        callbacks.success?.invoke(response)
    }

    override fun onError(e: Throwable?) {
        // Base-class error handling runs before the error hook.
        super.onError(e)
        callbacks.error?.invoke(e)
    }

    override fun onStart() {
        super.onStart()
        callbacks.start?.invoke()
    }

    override fun onCompleted() {
        super.onCompleted()
        callbacks.complete?.invoke()
    }
}
