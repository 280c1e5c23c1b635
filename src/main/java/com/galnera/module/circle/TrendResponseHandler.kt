/*
 * Converts a possibly null Trend response into a PagedResource for the stored callback; since the
 * class is itself a function of that response, an instance can stand in for such a lambda.
 */
package com.galnera.module.circle

import app.network.state.PagedResource
import com.galnera.android.arch.ext.fromResponse
import com.galnera.common.Trend
import com.galnera.component.net.HttpResponse
import com.galnera.pro.base.ProResponseWrapper
import com.lzy.okgo.model.Response

class TrendResponseHandler(private val callback: (PagedResource<Trend>) -> Unit) :
    (Response<HttpResponse<ProResponseWrapper<Trend>>>?) -> Unit {

    fun handleResponse(response: Response<HttpResponse<ProResponseWrapper<Trend>>>?) {
        // A null response or body gives a null list, while fromResponse still receives the
        // response itself.
        if (null == response?.body()) {
            callback(PagedResource(null, response.fromResponse()))
            return
        }
        val responseWrapper: ProResponseWrapper<Trend>? = response.body()?.data
        callback(PagedResource(responseWrapper?.datalist, response.fromResponse()))
    }

    override fun invoke(p1: Response<HttpResponse<ProResponseWrapper<Trend>>>?) {
        handleResponse(p1)
    }

}
