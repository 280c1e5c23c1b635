/*
 * A List MutableLiveData whose getValue returns a new empty ArrayList, never stored, whenever no
 * list is held.
 */
package com.galnera.android.arch.ui.lifecycle.livedata

import androidx.lifecycle.MutableLiveData

class MutableListLiveData<T> : MutableLiveData<List<T>> {
    constructor() : super()

    constructor(value: List<T>) : super(value)

    override fun getValue(): List<T> {
        return super.getValue() ?: ArrayList()
    }
}
