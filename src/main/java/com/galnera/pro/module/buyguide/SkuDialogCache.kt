package com.galnera.pro.module.buyguide

/**
 * What the SKU dialog keeps while it is shown; ProSkuDialogFragment empties it when its view is
 * destroyed. Nothing in the app puts anything in it, so clearing has nothing to release.
 */
object SkuDialogCache {
    fun clear() {
    }
}
