package com.galnera.utils

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.galnera.base.App
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Resolved through the application context, not an activity one.
 */
fun Int.getColor(): Int = ContextCompat.getColor(App.getInstance(), this)

fun Int.getDimensionPixelSize(): Int {
  return DimensionUtils.getDimensionPixelSize(App.getInstance(), this)
}

fun Int.getDimensionPixelOffset(): Int {
  return DimensionUtils.getDimensionPixelOffset(App.getInstance(), this)
}

fun Int.getScreenDimension(): Int {
  return DimensionUtils.getScreenDimension(App.getInstance(), this)
}

fun Int.getDrawable(): Drawable? = ContextCompat.getDrawable(App.getInstance(), this)

fun Int.getString2(): String = App.getInstance().getString(this)

/**
 * formatArgs are spread into getString's format arguments, in order.
 */
fun Int.getFormattedString(vararg formatArgs: Any): String {
  return App.getInstance().getString(this, *formatArgs)
}

/**
 * 转换或还原dp与px
 */
private val pxDelegate: NumberScaleDelegate = NumberScaleDelegate()
private val dpDelegate: NumberScaleDelegate = NumberScaleDelegate()

val Number.px: Int by pxDelegate
val Number.dp: Int by dpDelegate

fun <T : Number> T.dpToPx(): Int = com.blankj.utilcode.util.ConvertUtils.px2dp(this.toFloat())
fun <T : Number> T.pxToDp(): Int = com.blankj.utilcode.util.ConvertUtils.dp2px(this.toFloat())

/**
 * 大于 99 的数字，显示 99+
 * @receiver Int
 * @return String
 */
private val max99Property =
  object : ReadOnlyProperty<Int, String> {
    // Zero and negatives give an empty string: 0 → "", 99 → "99", 100 → "99+".
    override fun getValue(thisRef: Int, property: KProperty<*>): String {
      return when {
        thisRef <= 0 -> ""
        thisRef > 99 -> "99+"
        else -> thisRef.toString()
      }
    }
  }

/**
 * Delegated getter, so the text is rebuilt on every read and never cached.
 */
val Int.max99: String by max99Property

/**
 * 大于 999 的数字，显示 999+
 * @receiver Int
 * @return String
 */
private val max999Property =
  object : ReadOnlyProperty<Int, String> {
    // Same rule at 999: 999 stays "999", 1000 becomes "999+", -1 becomes "".
    override fun getValue(thisRef: Int, property: KProperty<*>): String {
      return when {
        thisRef <= 0 -> ""

        thisRef > 999 -> "999+"

        else -> thisRef.toString()
      }
    }
  }

val Int.max999: String by max999Property
