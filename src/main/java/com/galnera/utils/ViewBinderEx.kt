/*
 * Extension functions that resolve string resources, with optional format arguments, through the
 * context of a ViewBinder's view.
 */
package com.galnera.utils

import androidx.annotation.StringRes

import cn.refactor.viewbinder.ViewBinder

fun <T : ViewBinder<*>> T.getString(@StringRes resId: Int): String {
    return this.view.context.getString(resId)
}

fun <T : ViewBinder<*>> T.getString(@StringRes resId: Int, vararg formatArgs: Any): String {
    return this.view.context.getString(resId, *formatArgs)
}
