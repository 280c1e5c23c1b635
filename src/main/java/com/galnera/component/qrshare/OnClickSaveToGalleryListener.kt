/*
 * Single-method callback for a save-to-gallery click, usable as a lambda.
 */
package com.galnera.component.qrshare

fun interface OnClickSaveToGalleryListener {

    fun onClick()
}
