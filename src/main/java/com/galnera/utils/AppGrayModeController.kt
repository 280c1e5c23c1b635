/*
 * Turns a window grey when the "gray_mode" experiment from DaltaVel exists and is not PLAN_A. The
 * decor view is drawn into a hardware layer whose paint carries a zero-saturation filter, so all
 * its children render in greyscale.
 */
package com.galnera.utils

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import com.galnera.android.daltavel.DaltaVel
import com.galnera.component.abtest.tester.ABTestTypes
import kotlin.jvm.JvmStatic

class AppGrayModeController {
    fun applyGrayMode(decorView: View?) {
        val test = DaltaVel.get("gray_mode")
        // A missing experiment or PLAN_A leaves the view as it is, and nothing resets a layer set
        // earlier.
        if (test != null && test.type != ABTestTypes.PLAN_A.type) {
            val grayPaint =  Paint()
            val grayColorMatrix =  ColorMatrix()
            // Saturation 0 maps each colour to its luminance.
            grayColorMatrix.setSaturation(0f)
            grayPaint.colorFilter  =  ColorMatrixColorFilter(grayColorMatrix)
            decorView?.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance():AppGrayModeController{
            return AppGrayModeController()
        }
    }
}
