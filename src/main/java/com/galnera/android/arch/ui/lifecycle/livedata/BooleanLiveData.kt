/*
 * A Boolean MutableLiveData whose getValue returns false instead of null when no value is held.
 */
package com.galnera.android.arch.ui.lifecycle.livedata

import androidx.lifecycle.MutableLiveData

class BooleanLiveData : MutableLiveData<Boolean> {
    constructor() : super()

    constructor(value: Boolean) : super(value)

    override fun getValue(): Boolean {
        return super.getValue() ?: false
    }
}
