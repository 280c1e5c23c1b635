/*
 * Single-method callback for a change in an experiment value; the value may be null.
 */
package com.galnera.android.daltavel.observer

import com.galnera.android.daltavel.ABValue

/**
 * 实验取值变化的观察者
 */
fun interface Observer {
    fun onChanged(value: ABValue?)
}
