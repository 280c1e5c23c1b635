/*
 * A Double MutableLiveData whose getValue returns 0.0 instead of null when no value is held.
 */
package com.galnera.android.arch.ui.lifecycle.livedata

import androidx.lifecycle.MutableLiveData

class DoubleLiveData : MutableLiveData<Double> {
    constructor() : super()

    constructor(value: Double) : super(value)

    override fun getValue(): Double {
        return super.getValue() ?: 0.toDouble()
    }
}
