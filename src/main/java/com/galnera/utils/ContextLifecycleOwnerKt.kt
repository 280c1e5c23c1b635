/*
 * Maps a nullable Context to its activity as a LifecycleOwner; a null context or a
 * non-ComponentActivity yields null.
 */
package com.galnera.utils

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils

fun Context?.toLifecycleOwner(): LifecycleOwner? {
    return ActivityUtils.getActivityByContext(this ?: return null) as? ComponentActivity
}
