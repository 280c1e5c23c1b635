/*
 * A Byte MutableLiveData whose getValue returns zero instead of null when no value is held.
 */
package com.galnera.android.arch.ui.lifecycle.livedata

import androidx.lifecycle.MutableLiveData

class ByteLiveData : MutableLiveData<Byte> {
    constructor() : super()

    constructor(value: Byte) : super(value)

    override fun getValue(): Byte {
        return super.getValue() ?: 0.toByte()
    }
}
