/*
 * Declares the callback a floating window uses to report an action.
 */
package com.galnera.component.floatwindow

interface FloatWindowListener {
    fun onAction()
}
