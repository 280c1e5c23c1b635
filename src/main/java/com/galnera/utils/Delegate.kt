/*
 * Property delegate that converts a Number by the name of the property it backs. "dp" turns dp
 * into pixels and "px" turns pixels into dp, both through ConvertUtils.
 */
package com.galnera.utils

import com.blankj.utilcode.util.ConvertUtils
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class Delegate : ReadOnlyProperty<Number, Int> {
    override fun getValue(thisRef: Number, property: KProperty<*>): Int {
        return when (property.name) {
            "dp" -> {
                ConvertUtils.dp2px(thisRef.toFloat())
            }
            "px" -> {
                ConvertUtils.px2dp(thisRef.toFloat())
            }
            else -> {
                // Any other property name fails only when the property is read.
                throw IllegalArgumentException("invalid property: ${property.name}")
            }
        }
    }
}
