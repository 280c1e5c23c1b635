/*
 * Forwards the start, success, error and finish events of an HttpSubscriber to the matching
 * optional lambdas in an ArchRequest.RequestCallbacks. A caller can then react to a Trend request
 * without subclassing, and any lambda left null is skipped.
 */
package com.galnera.module.circle

import com.galnera.arch.ArchRequest
import com.galnera.common.Trend
import com.galnera.component.net.HttpResponse
import com.galnera.pro.base.ProResponseWrapper
import com.lzy.okgo.model.Response
import subscriber.HttpSubscriber

class TrendCallback(
    callbacks: ArchRequest.RequestCallbacks<HttpResponse<ProResponseWrapper<Trend>>>,
    showProgress: Boolean
) : HttpSubscriber<Response<HttpResponse<ProResponseWrapper<Trend>>>>(showProgress) {

    private val callbacks: ArchRequest.RequestCallbacks<HttpResponse<ProResponseWrapper<Trend>>> = callbacks

    /**
     * The response is passed on as is, possibly null, and unlike the other three overrides there
     * is no super call first.
     */
    override fun onSuccess(response: Response<HttpResponse<ProResponseWrapper<Trend>>>?) {
        callbacks.success?.invoke(response)
    }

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
