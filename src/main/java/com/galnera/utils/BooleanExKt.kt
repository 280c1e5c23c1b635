/*
 * Lets a Boolean branch as an expression: yes or no runs its block and wraps the result in
 * WithData, and otherwise runs its fallback only for Otherwise.
 */
package com.galnera.utils

fun <T> Boolean.yes(block: () -> T) = if (this) WithData(block()) else Otherwise

fun <T> Boolean.no(block: () -> T) = if (this) Otherwise else WithData(block())

/**
 * For example, true.yes { 1 }.otherwise { 2 } gives 1, while false.yes { 1 }.otherwise { 2 } gives
 * 2.
 */
@Throws(IllegalAccessException::class)
fun <T> BooleanExt<T>.otherwise(block: () -> T): T = when (this) {
    is Otherwise -> block()
    is WithData<T> -> this.data
    else -> throw IllegalAccessException()
}
