/*
 * Builds Option values from a condition and unwraps them. optionIf and optionUnless run the action
 * only in the case that yields a value, and getOrElse returns the stored value or evaluates its
 * fallback.
 */
package com.galnera.utils

/**
 * 为真时代码块执行的结果将被包装为可选结果
 * */
inline fun <T> optionIf(condition: Boolean, action: () -> T): Option<T> {
    return if (condition) OptionalResult(action())
    else EmptyResult
}

/**
 * This is the inverse of optionIf: a true condition gives EmptyResult and never runs the action.
 */
inline fun <T> optionUnless(condition: Boolean, action: () -> T): Option<T> {
    return if (condition) EmptyResult
    else OptionalResult(action())
}

/**
 * @return 如果是[OptionalResult]则返回其中包含的结果，如果是[EmptyResult]则返回执行的结果
 * @throws IllegalAccessException 无法判断的类型
 * */
inline infix fun <T> Option<T>.getOrElse(block: () -> T): T {
    return when (this) {
        is OptionalResult -> {
            value
        }
        is EmptyResult -> {
            block()
        }
        else -> {
            // Reached only by an Option subtype other than OptionalResult or EmptyResult.
            throw IllegalAccessException()
        }
    }
}
