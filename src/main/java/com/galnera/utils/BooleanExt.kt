/*
 * Sealed base of the yes/no results, each carrying a Boolean flag.
 */
package com.galnera.utils

sealed class BooleanExt<out T>(val boolean: Boolean)
