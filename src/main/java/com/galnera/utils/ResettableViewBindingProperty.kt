package com.galnera.utils

import kotlin.properties.ReadOnlyProperty

/**
 * 可重置绑定的Fragment属性
 */
interface ResettableViewBindingProperty<in T, out V : androidx.viewbinding.ViewBinding> : ReadOnlyProperty<T, V> {
    /**
     * 重置绑定
     */
    @androidx.annotation.MainThread
    fun clear()
}
