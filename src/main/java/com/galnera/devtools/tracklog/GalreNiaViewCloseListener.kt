/*
 * Callback with a single onClose notification, passed to LogFloatingView.
 */
package com.galnera.devtools.tracklog

interface GalreNiaViewCloseListener {
    fun onClose()
}
