/*
 * Forwards the lifecycle events of an HttpSubscriber for Trend responses to the optional lambdas
 * in an ArchRequest.RequestCallbacks. The showProgress flag goes only to the superclass
 * constructor.
 */
package com.galnera.module.circle

import com.galnera.arch.ArchRequest
import com.galnera.common.Trend
import com.galnera.component.net.HttpResponse
import com.galnera.pro.base.ProResponseWrapper
import com.lzy.okgo.model.Response
import subscriber.HttpSubscriber

class TrendLoadCallback(
        private val callbacks: ArchRequest.RequestCallbacks<HttpResponse<ProResponseWrapper<Trend>>>,
        showProgress: Boolean
) : HttpSubscriber<Response<HttpResponse<ProResponseWrapper<Trend>>>>(showProgress) {

    /**
     * No superclass call here. The response, which may be null, goes straight to the success
     * lambda if one is set.
     */
    override fun onSuccess(response: Response<HttpResponse<ProResponseWrapper<Trend>>>?) {
        callbacks.success?.invoke(response)
    }

    /**
     * Superclass finishing runs first and the caller's complete lambda runs second. onError and
     * onStart keep the same order.
     */
    override fun onFinish() {
        super.onFinish()
        callbacks.complete?.invoke()
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        callbacks.error?.invoke(e)
    }

    override fun onStart() {
        super.onStart()
        callbacks.start?.invoke()
    }
}
