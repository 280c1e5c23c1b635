/*
 * Turns the network response for a Circle list into a PagedResource and hands it to the stored
 * callback. The handler is itself a function of the response, so it can be passed wherever such a
 * lambda is expected.
 */
package com.galnera.module.circle

import app.network.state.PagedResource
import com.galnera.common.Circle
import com.galnera.component.net.HttpResponse
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.android.arch.ext.fromResponse
import com.lzy.okgo.model.Response

internal class CircleListResponseHandler(
    private val callback: (PagedResource<Circle>) -> Unit
) : (Response<HttpResponse<ProResponseWrapper<Circle>>>?) -> Unit {

    override fun invoke(response: Response<HttpResponse<ProResponseWrapper<Circle>>>?) {
        // If the response, its body or its data is null, the list is null. The status is still
        // built from the response, so null input still reaches the callback.
        if (response?.body()?.data == null) {
            callback(PagedResource(null, response.fromResponse()))
            return
        }

        callback(
            PagedResource(
                list = response?.run {
                    body()?.data?.datalist
                },
                status = response.fromResponse()
            )
        )
    }
}
