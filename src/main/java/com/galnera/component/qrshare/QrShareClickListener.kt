/*
 * Declares a single no-argument onClick callback for implementers to supply.
 */
package com.galnera.component.qrshare

interface QrShareClickListener {
    fun onClick()
}
