/*
 * Pairs an observer with the key it watches and the last value it was given.
 */
package com.galnera.android.daltavel.observer

import com.galnera.android.daltavel.ABValue

/**
 * 一个 key 上的观察者，data 缓存最近一次通知给它的取值
 */
class ObserverWrapper(val key: String, val observer: Observer) {
    var data: ABValue? = null
}
