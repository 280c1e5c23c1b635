package com.galnera.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

import com.blankj.utilcode.util.ScreenUtils
import com.galnera.utils.viewclicks.ViewClick

/**
 * Extension function to focus and show keyboard in a view.
 */
fun View.focusAndShowKeyboard() {

    // Does nothing unless requestFocus actually gave this view focus. The post defers the call
    // until the current frame has been handled.
    fun View.showTheKeyboardNow() {
        // only if the view is focused
        if (isFocused) {
            // open keyboard immediately
            post {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    requestFocus()

    if (hasWindowFocus()) {
        // No need to wait for the window to get focus.
        showTheKeyboardNow()
    } else {
        // We need to wait until the window gets focus.
        viewTreeObserver.addOnWindowFocusChangeListener(
            object : ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    if (hasFocus) {
                        this@focusAndShowKeyboard.showTheKeyboardNow()
                        // Removed on the first focus gain so the keyboard is requested only once.
                        viewTreeObserver.removeOnWindowFocusChangeListener(this)
                    }
                }
            }
        )
    }
}

//点击事件扩展: 防抖动处理
fun View.clickThrottle(defaultThrottleMills: Long = 500, block: () -> Unit) {
    // Forwards to ViewClick with the throttle window, 500 ms by default.
    ViewClick.clicks(this, defaultThrottleMills) {
        block.invoke()
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * False for null or unshown views. Otherwise true only when the global visible rect overlaps the
 * screen rect from ScreenUtils.
 */
fun View?.isVisible(): Boolean {
    if (null == this || !this.isShown) return false
    val rect = Rect()
    getGlobalVisibleRect(rect)
    return rect.intersect(Rect(0, 0, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()))
}
