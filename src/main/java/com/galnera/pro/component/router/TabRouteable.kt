/*
 * Contract for routing to a tab; the sub-tab defaults to 0.
 */
package com.galnera.pro.component.router

interface TabRouteable {

    fun route(tab: Int, subTab: Int = 0)
}
