/*
 * Wraps a value and passes false to the BooleanExt base constructor.
 */
package com.galnera.utils

class WithData<T>(val data: T) : BooleanExt<T>(false)
