/*
 * A Short MutableLiveData whose getValue returns zero instead of null when no value is held.
 */
package com.galnera.android.arch.ui.lifecycle.livedata

import androidx.lifecycle.MutableLiveData

class ShortLiveData : MutableLiveData<Short> {
    constructor() : super()

    constructor(value: Short) : super(value)

    override fun getValue(): Short {
        return super.getValue() ?: 0.toShort()
    }
}
