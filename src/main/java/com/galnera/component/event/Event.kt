package com.galnera.component.event

import android.os.Bundle

/**
 *
 * 事件
 *
 **/
data class Event @JvmOverloads constructor(
    var action: String,
    var bundle: Bundle = Bundle()
)
