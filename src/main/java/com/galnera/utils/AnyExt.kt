package com.galnera.utils

import android.util.Log

/**
 * Debug log line of any value (its toString), under the tag "AnyExt".
 */
fun log(msg: Any?) {
    Log.d("AnyExt", msg.toString())
}
