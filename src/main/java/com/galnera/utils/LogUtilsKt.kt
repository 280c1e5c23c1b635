/*
 * Debug logging helpers that send text to DebugLog.logInfo under the shared TAG, for a value, a
 * value with its thread name, or each stack frame.
 */
@file:JvmName("LogUtilsKt")

package com.galnera.utils

const val TAG = "---devlog---"

/**
 * A null receiver is logged as the text null.
 */
fun Any?.logObject() {
    DebugLog.logInfo(
        TAG,
        this.toString()
    )
}

fun Any?.logObjectWithThread() {
    DebugLog.logInfo(
        TAG,
        Thread.currentThread().name + " : " + this.toString()
    )
}

fun logStackMethodNames() {
    for (element in Thread.currentThread().stackTrace){
        DebugLog.logInfo(
            TAG,
            "element.getMethodName() : "+element.methodName
        )
    }
}
