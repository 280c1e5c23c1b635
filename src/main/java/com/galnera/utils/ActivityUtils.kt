/*
 * Static wrappers over utilcode's ActivityUtils, reachable from Java through @JvmStatic. They
 * return a fragment's host activity of an exact class, finish activities by class, check whether a
 * context's activity is alive, and test whether a view belongs to the top activity.
 */
package com.galnera.utils

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic

class ActivityUtils {
    companion object {
        /**
         * Returns the host activity only if it is alive and its runtime class equals clazz
         * exactly, so a subclass of clazz gives null.
         */
        @JvmStatic
        fun <T : Activity?> getActivity(fragment: Fragment?, clazz: Class<T>): T? =
            if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(fragment?.activity) && fragment!!.activity!!.javaClass == clazz) {
                fragment?.activity as T?
            } else {
                null
            }


        @JvmStatic
        fun finishActivity(clazz: Class<out Activity>) = com.blankj.utilcode.util.ActivityUtils.finishActivity(clazz)

        @JvmStatic
        fun isActivityAlive(context: android.content.Context?): Boolean =
            com.blankj.utilcode.util.ActivityUtils.isActivityAlive(context)

        /**
         * Compares by identity the top activity with the activity resolved from the view's
         * context. A null view, no top activity or any thrown exception gives false.
         */
        @JvmStatic
        fun isOnStackTopActivity(view: View?): Boolean {
            var isOnForeground = false
            try {
                if (view == null) {
                } else if (com.blankj.utilcode.util.ActivityUtils.getTopActivity() != null &&
                    com.blankj.utilcode.util.ActivityUtils.getTopActivity() ===
                    com.blankj.utilcode.util.ActivityUtils.getActivityByContext(view.getContext())
                ) {
                    isOnForeground = true
                }
            } catch (ex: Exception) {
                //ignore
            }
            return isOnForeground
        }
    }
}
