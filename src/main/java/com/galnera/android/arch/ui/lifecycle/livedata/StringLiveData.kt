/*
 * A String MutableLiveData whose getValue returns an empty string instead of null when nothing is
 * held.
 */
package com.galnera.android.arch.ui.lifecycle.livedata

import androidx.lifecycle.MutableLiveData

class StringLiveData : MutableLiveData<String> {
    constructor() : super()

    constructor(value: String) : super(value)

    override fun getValue(): String {
        return super.getValue() ?: ""
    }
}
