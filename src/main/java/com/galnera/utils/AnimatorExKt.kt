/*
 * Ties a ValueAnimator to a lifecycle by adding an AnimatorLifecycleObserver built from it; a null
 * owner adds nothing.
 */
package com.galnera.utils

import android.animation.ValueAnimator
import androidx.lifecycle.LifecycleOwner
import com.galnera.pro.module.main.AnimatorLifecycleObserver

fun ValueAnimator.addLifecycleObserver(lifecycleOwner: LifecycleOwner?) {
    lifecycleOwner?.lifecycle?.addObserver(AnimatorLifecycleObserver.newInstance(this))
}
