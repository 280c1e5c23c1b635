/*
 * An IntLiveData subtype, so its value reads as 0 when unset.
 */
package com.galnera.android.arch.ui.lifecycle.livedata

class MultiStateLiveData : IntLiveData {
    constructor() : super()

    constructor(value: Int) : super(value)
}
