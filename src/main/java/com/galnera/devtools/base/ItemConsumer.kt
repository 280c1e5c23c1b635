/*
 * Callback contract that receives one item of type T per accept call.
 */
package com.galnera.devtools.base

interface ItemConsumer<T> {

    fun accept(item: T)

}
