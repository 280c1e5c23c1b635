/*
 * Reports a failed request with an untyped payload to callback as a Resource with null data and
 * whatever fromError derives from the Throwable.
 */
package com.galnera.module.circle

import com.galnera.android.arch.ext.fromError
import com.galnera.component.net.HttpResponse
import app.network.state.Resource

internal class ObjectErrorHandler(
    private val callback: (Resource<HttpResponse<Any?>?>) -> Unit
) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        callback.invoke(Resource(null, error.fromError()))
    }
}
