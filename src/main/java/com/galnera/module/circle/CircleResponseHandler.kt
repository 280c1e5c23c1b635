package com.galnera.module.circle

import com.galnera.android.arch.ext.fromResponse
import com.galnera.common.CircleWrapper
import com.galnera.component.net.HttpResponse
import com.lzy.okgo.model.Response
import app.network.state.Resource

internal class CircleResponseHandler(
    private val callback: (Resource<CircleWrapper?>) -> Unit
) : (Response<HttpResponse<CircleWrapper?>>?) -> Unit {

    override fun invoke(response: Response<HttpResponse<CircleWrapper?>>?) {
        if (response?.body() == null) {
            callback.invoke(Resource(null, response.fromResponse()))
            return
        }
        // The response and its body are non-null here, so this is the body's data,
        // which may also be null.
        val circle = response?.body()?.data
        callback.invoke(Resource(circle, response.fromResponse()))
    }
}
