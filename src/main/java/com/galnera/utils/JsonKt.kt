/*
 * Parses a JSON string into the reified type T, using a new Gson instance on each call.
 */
package com.galnera.utils

import com.google.gson.Gson

inline fun <reified T : Any> parseJson(json: String): T =
  Gson().fromJson(json, T::class.java)
