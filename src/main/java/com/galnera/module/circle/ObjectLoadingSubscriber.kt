/*
 * Relays each event of an HTTP subscription with an untyped payload to the matching hook in
 * callbacks. A null hook is skipped, and showLoading goes to the base class unchanged.
 */
package com.galnera.module.circle

import com.galnera.arch.ArchRequest
import com.galnera.component.net.HttpResponse
import com.lzy.okgo.model.Response
import subscriber.HttpSubscriber

class ObjectLoadingSubscriber(
    private val callbacks: ArchRequest.RequestCallbacks<HttpResponse<Any?>>,
    showLoading: Boolean
) : HttpSubscriber<Response<HttpResponse<Any?>>>(showLoading) {

    /**
     * The raw response, possibly null, is passed on unwrapped.
     */
    override fun onNext(response: Response<HttpResponse<Any?>>?) {
        callbacks.success?.invoke(response)
    }

    override fun onError(e: Throwable?) {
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
