/*
 * Static checks: an activity counts as alive only when it is non-null, not finishing and not
 * destroyed, and isNotEmpty is false for null or empty collections.
 */
package com.galnera.android.browser

import android.app.Activity
import android.content.Context

/**
 * 浏览器组件内用到的小工具
 */
object AndroidUtils {

    @JvmStatic
    fun isActivityAlive(activity: Activity?) = activity != null && !activity.isFinishing && !activity.isDestroyed

    /** 屏幕高度（像素） */
    @JvmStatic
    fun getScreenHeight(context: Context) = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?) = !collection.isNullOrEmpty()
}
