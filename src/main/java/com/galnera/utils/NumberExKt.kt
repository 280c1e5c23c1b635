/*
 * Extensions on numbers and resource ids: unit conversion through Delegate, capped badge counts,
 * and string and colour lookups from the App instance.
 */
package com.galnera.utils

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.galnera.base.App

/**
 * Because Delegate keys on the property name, 10.px gives the dp value of 10 pixels, and .dp gives
 * pixels.
 */
val Number.px by Delegate()

val Number.dp by Delegate()

/**
 * For example, 0 or any negative value gives "", 100 gives "99+" and 42 gives "42".
 */
val Int.max99: String
    get() {
        return when {
            this <= 0 -> {
                ""
            }

            this > 99 -> {
                "99+"
            }

            else -> this.toString()
        }
    }

/**
 * Same as max99 with a cap of 999, so 1000 gives "999+".
 */
val Int.max999: String
    get() {
        return when {
            this <= 0 -> {
                ""
            }

            this > 999 -> {
                "999+"
            }

            else -> this.toString()
        }
    }

fun Int.string(): String = App.getInstance().getString(this)

fun Int.stringFormat(vararg formatArgs: Any): String = App.getInstance().getString(this, *formatArgs)

fun Int.color() = ContextCompat.getColor(App.getInstance(), this)

fun Int.colorInverseInt() = ViewUtils.getColor(App.getInstance(), this)

fun Int.colorInverseRes() = ViewUtils.getColorRes(App.getInstance(), this)

fun <T : Number> T.toDp() = ConvertUtils.px2dp(this.toFloat())

fun <T : Number> T.toPx() = ConvertUtils.dp2px(this.toFloat())
