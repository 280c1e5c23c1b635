/*
 * A Float MutableLiveData whose getValue returns 0f instead of null when no value is held.
 */
package com.galnera.android.arch.ui.lifecycle.livedata

import androidx.lifecycle.MutableLiveData

class FloatLiveData : MutableLiveData<Float> {
    constructor() : super()

    constructor(value: Float) : super(value)

    override fun getValue(): Float {
        return super.getValue() ?: 0f
    }
}
