package com.galnera.utils

import com.google.gson.Gson

/**
 * Gson方法扩展，无需传class参数
 */
inline fun <reified T : Any> Gson.fromJson2(json: String): T =
  this.fromJson(json, T::class.java)

/**
 * T::class.java drops type arguments, so List<Foo> elements aren't Foo.
 */
inline fun <reified T : Any> parseJson(json: String): T =
  Gson().fromJson(json, T::class.java)
