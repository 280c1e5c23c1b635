/*
 * Reacts to uncaught coroutine failures while publishing: it dismisses the activity's loading
 * indicator, then shows the long publish-failure toast; the exception itself is neither inspected
 * nor logged.
 */
package com.galnera.module.circle.publish

import com.galnera.R
import com.galnera.common.ToastHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PublishErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: PublishActivity
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        activity.dismissLoading()
        ToastHelper.showLongRes(R.string.publish_fail)
    }
}
