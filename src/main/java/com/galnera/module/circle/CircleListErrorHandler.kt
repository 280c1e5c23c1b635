/*
 * Wraps a request failure of a Circle list in a PagedResource that has no list, and passes it to
 * the callback given at construction.
 */
package com.galnera.module.circle

import app.network.state.PagedResource
import com.galnera.android.arch.ext.fromError
import com.galnera.common.Circle

internal class CircleListErrorHandler(
    private val callback: (PagedResource<Circle>) -> Unit
) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        callback(PagedResource(null, error.fromError()))
    }
}
