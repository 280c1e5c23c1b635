package com.galnera.utils

import android.animation.ValueAnimator
import androidx.lifecycle.LifecycleOwner

/**
 * A null owner or lifecycle adds no observer.
 */
fun ValueAnimator.addLifecycleObserver(lifecycleOwner: LifecycleOwner?) {
    lifecycleOwner?.lifecycle?.addObserver(AnimatorLifecycleObserver(this))
}
