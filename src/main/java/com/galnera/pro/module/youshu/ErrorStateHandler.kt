/*
 * Handles uncaught coroutine exceptions for an IndustryInsightsFragment by switching its root
 * MultiStateLayout to the ERROR state, whatever the exception or context; the caller supplies the
 * key.
 */
package com.galnera.pro.module.youshu

import cn.refactor.multistatelayout.MultiStateLayout
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorStateHandler(key: CoroutineExceptionHandler.Key, private val fragment: IndustryInsightsFragment) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        fragment.binding.root.setState(MultiStateLayout.State.ERROR)
    }
}
