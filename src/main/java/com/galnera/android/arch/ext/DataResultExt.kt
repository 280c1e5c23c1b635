/*
 * Converts a throwable or an OkGo response into a ResponseStatus. It reports success only when the
 * HTTP call succeeded and the body confirms business success.
 */
package com.galnera.android.arch.ext

import com.galnera.android.arch.data.DataSource
import com.galnera.android.arch.data.ResponseStatus
import com.galnera.android.arch.data.network.ArchResponseState
import com.lzy.okgo.model.Response

fun Throwable.toResponseStatus(): ResponseStatus {
    return ResponseStatus(false, null, 0, this)
}

fun <T> Response<T>?.toResponseStatus(): ResponseStatus {
    val valid = this?.isSuccessful ?: false
    // A body that does not implement ArchResponseState counts as a failure, even when the HTTP
    // call succeeds.
    val bizSuccessful = if (valid) {
        (this?.body() as? ArchResponseState)?.isBizSuccessful()
            ?: false
    } else {
        false
    }
    val source = if (this?.isFromCache == true) DataSource.Cache else DataSource.Network
    return ResponseStatus(bizSuccessful, source, this?.code() ?: 0, this?.exception)
}
