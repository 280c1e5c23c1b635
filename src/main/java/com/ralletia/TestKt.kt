/*
 * Prints twice whether a sample class path contains the literal text R$.
 */
@file:JvmName("TestKt")

package com.ralletia

fun main() {
    val text = "PrintMethodStackTransform com/transitionseverywhere/R\$styleable.class"
    println(text.contains("R\$"))
    println(text.contains("R\$"))
}
