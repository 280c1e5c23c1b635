package com.galnera.android.arch.data

/**
 * 请求状态bean
 */
data class ResponseStatus(
    val success: Boolean, val source: DataSource?, val code: Int, val throwable: Throwable?
)
