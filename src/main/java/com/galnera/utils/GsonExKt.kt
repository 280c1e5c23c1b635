/*
 * Reified Gson parsing helpers; the top-level form builds a new Gson on every call.
 */
package com.galnera.utils

import com.google.gson.Gson

inline fun <reified T> fromJson(json: String): T {
    return Gson().fromJson(json, T::class.java)
}

inline fun <reified T> Gson.fromJson(json: String): T {
    return fromJson(json, T::class.java)
}
