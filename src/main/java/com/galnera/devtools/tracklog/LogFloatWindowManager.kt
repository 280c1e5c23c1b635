/*
 * Shows and hides one LogFloatingView as an overlay window through WindowManager. addView creates
 * the view only when none is attached, and removeView clears the reference after detaching it, so
 * the pair can be called repeatedly. All instances share one LayoutParams built when the companion
 * initializes.
 */
package com.galnera.devtools.tracklog

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils

/**
 * 浮窗管理器
 *
 */
class LogFloatWindowManager(private val context: Context, private val galreNiaViewCloseListener: GalreNiaViewCloseListener) {
    private var logFloatingView: View? = null
    private val windowManager: WindowManager

    init {
        windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    fun addView() {
        try {
            if (logFloatingView == null) {
                logFloatingView = LogFloatingView(context, galreNiaViewCloseListener)
                logFloatingView!!.setLayoutParams(LAYOUT_PARAMS)
                windowManager.addView(logFloatingView, LAYOUT_PARAMS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The reference is reset after a failed add so a later addView can try again.
            logFloatingView = null
        }
    }

    fun removeView() {
        try {
            if (logFloatingView != null) {
                windowManager.removeView(logFloatingView)
                logFloatingView = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private var LAYOUT_PARAMS: WindowManager.LayoutParams? = null

        init {
            LAYOUT_PARAMS = WindowManager.LayoutParams().apply {
                this.x = 0
                this.y = 0
                // Division runs first, so a 1080-pixel screen gives 1080 / 5 * 4 = 864.
                this.width = ScreenUtils.getScreenWidth() / 5 * 4
                this.height = WindowManager.LayoutParams.WRAP_CONTENT
                this.gravity = Gravity.START or Gravity.TOP
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Showing either overlay type requires the draw-over-other-apps permission.
                    this.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    this.type = WindowManager.LayoutParams.TYPE_PHONE
                }
                this.format = PixelFormat.RGBA_8888

                // Touches outside the window go to the windows behind it; without
                // FLAG_NOT_FOCUSABLE the window can still take key focus.
                this.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            }
        }
    }

}
