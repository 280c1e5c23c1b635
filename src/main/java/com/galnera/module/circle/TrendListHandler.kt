/*
 * Unwraps a paged Trend response for callback. The list comes from the datalist of the body's data
 * wrapper, and the second argument is always what fromResponse derives.
 */
package com.galnera.module.circle

import com.galnera.android.arch.ext.fromResponse
import com.galnera.common.Trend
import com.galnera.component.net.HttpResponse
import com.galnera.pro.base.ProResponseWrapper
import com.lzy.okgo.model.Response
import app.network.state.PagedResource

internal class TrendListHandler(
    private val callback: (PagedResource<Trend>) -> Unit
) : (Response<HttpResponse<ProResponseWrapper<Trend>?>>?) -> Unit {

    override fun invoke(response: Response<HttpResponse<ProResponseWrapper<Trend>?>>?) {
        // A missing response or body yields null data without reading the body.
        if (response == null || response.body() == null) {
            callback.invoke(PagedResource(null, response.fromResponse()))
            return
        }
        // Still null when the body has no data or the wrapper has no datalist.
        val trends = response?.body()?.data?.datalist
        callback.invoke(PagedResource(trends, response.fromResponse()))
    }
}
