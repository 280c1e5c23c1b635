/*
 * Singleton meaning the yes/no block did not run, so otherwise() runs its fallback.
 */
package com.galnera.utils

object Otherwise : BooleanExt<Nothing>(true)
