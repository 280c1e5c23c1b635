/*
 * Holds the key strings for passing values through Intent or Bundle extras, each using the same
 * package-style prefix.
 */
package com.galnera.devtools.common

object Arguments {
    // Common
    const val ARG_ORIGIN = "com.galnera.arg_origin"
    const val ARG_INTENT = "com.galnera.arg_intent"
    const val ARG_BUNDLE = "com.galnera.arg_bundle"
    const val ARG_DATA = "com.galnera.arg_data"
    const val ARG_ID = "com.galnera.arg_id"
    const val ARG_INT = "com.galnera.arg_int"
    const val ARG_STRING = "com.galnera.arg_string"

}
