/*
 * Reports a failed trend-list load as a PagedResource with null data, carrying what fromError
 * derives from the possibly null Throwable.
 */
package com.galnera.module.circle

import com.galnera.android.arch.ext.fromError
import com.galnera.common.Trend
import app.network.state.PagedResource

internal class TrendErrorHandler(
    private val callback: (PagedResource<Trend>) -> Unit
) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        callback.invoke(PagedResource(null, error.fromError()))
    }
}
