package com.galnera.utils

/**
 * The two cases of [Option]: a value that is there, and none.
 */
class OptionalResult<out T>(val value: T) : Option<T>(true)

object EmptyResult : Option<Nothing>(false)
