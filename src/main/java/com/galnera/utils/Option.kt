/*
 * Sealed base for an optional result, where each subtype passes its presence flag to isPresent.
 */
package com.galnera.utils

sealed class Option<out T>(val isPresent: Boolean)
