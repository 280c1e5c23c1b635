/*
 * An Int MutableLiveData that returns 0 instead of null when unset, and is open for subclasses.
 */
package com.galnera.android.arch.ui.lifecycle.livedata

import androidx.lifecycle.MutableLiveData

open class IntLiveData : MutableLiveData<Int> {
    constructor() : super()

    constructor(value: Int) : super(value)

    override fun getValue(): Int {
        return super.getValue() ?: 0
    }
}
