/*
 * Extensions that treat an Int as a resource id and resolve it through the App instance's context.
 * They cover colors, drawables and formatted strings, day/night lookups delegated to ColorUtils,
 * and dp-to-pixel conversion.
 */
@file:JvmName("ResourcesKt")

package com.galnera.utils

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.galnera.base.App

fun Int.getColor(): Int = ContextCompat.getColor(App.getInstance(), this)

fun Int.getDayNightColor(): Int {
  return ColorUtils.getColor(App.getInstance(), this)
}

fun Int.getDayNightResId(): Int {
  return ColorUtils.resolveResId(App.getInstance(), this)
}

fun Int.getDrawable(): Drawable? = ContextCompat.getDrawable(App.getInstance(), this)

fun Int.getFormattedString(vararg formatArgs: Any): String {
  return App.getInstance().getString(this, *formatArgs)
}

/**
 * Any Number is converted to Float before dp2px, so a Double or Long input can lose precision.
 */
fun <T : Number> T.dpToPx(): Int = com.blankj.utilcode.util.ConvertUtils.dp2px(this.toFloat())
