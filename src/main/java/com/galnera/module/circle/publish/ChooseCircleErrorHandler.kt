/*
 * Reacts to uncaught coroutine failures on the circle-choosing screen by switching the activity's
 * common list view to its empty-or-error state; the exception itself is not inspected.
 */
package com.galnera.module.circle.publish

import com.galnera.arch.showEmptyOrError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ChooseCircleErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: ChooseCircleActivity
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val binding = activity.binding
        val commonListView = binding.commonListView
        commonListView.showEmptyOrError()
    }
}
