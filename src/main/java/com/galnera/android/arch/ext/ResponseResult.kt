/*
 * Converts a network Response or a Throwable into a LoadOptions value. Success needs both a
 * successful response and a BizResult body that reports business success.
 */
package com.galnera.android.arch.ext

import app.bizstatus.BizResult
import com.lzy.okgo.model.Response
import app.network.state.LoadOptions
import app.network.state.ResponseStatus

/**
 * 将接口返回的对象转为 View Model 可识别对象
 */
fun<T> Response<T>?.fromResponse(): LoadOptions {
    // 标识业务是否成功
    val bizSuccess = this?.run { isSuccessful() && (body() as? BizResult)?.isBizSuccessful() ?: false } ?: false
    // 接口响应状态
    val stage = if (this?.isFromCache == true) ResponseStatus.Failure else ResponseStatus.Loading
    // 响应码
    val errorCode = this?.code() ?: 0
    // A null response gives success false, stage Loading, code 0 and error null. A body that is
    // not a BizResult also gives success false.
    return LoadOptions(success = bizSuccess, stage = stage, code = errorCode, error = this?.exception)
}

/**
 * 将异常对象转为 View Model 可识别对象
 */
fun Throwable?.fromError(): LoadOptions {
    // Leaves stage null, while fromResponse always sets one.
    return LoadOptions(success = false, stage = null, code = 0, error = this)
}
