/*
 * Reports every response, with or without a body, as a Resource whose data is null, so callback
 * gets only what fromResponse derives.
 */
package com.galnera.module.circle

import com.galnera.android.arch.ext.fromResponse
import com.galnera.component.net.HttpResponse
import com.lzy.okgo.model.Response
import app.network.state.Resource

internal class ObjectResponseHandler(
    private val callback: (Resource<HttpResponse<Any?>?>) -> Unit
) : (Response<HttpResponse<Any?>>?) -> Unit {

    override fun invoke(response: Response<HttpResponse<Any?>>?) {
        callback.invoke(Resource(null, response.fromResponse()))
    }
}
