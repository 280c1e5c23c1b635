/*
 * Describes one requested action: sharing to a platform, or saving to the gallery. The two
 * factories are the only way to build it.
 */
package com.galnera.component.qrshare

import com.galnera.component.qrshare.QRShare.QRListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * The private constructor keeps shareMedia null exactly when isSaveToGallery is true.
 */
class QRShareConfig private constructor(
        val shareMedia: SHARE_MEDIA?,
        val isSaveToGallery: Boolean = false,
        val listener: QRListener?) {

    companion object {

        fun getShareMediaConfig(shareMedia: SHARE_MEDIA, listener: QRListener?): QRShareConfig {
            return QRShareConfig(shareMedia, false, listener)
        }

        fun getSaveToGalleryConfig(listener: QRListener?): QRShareConfig {
            return QRShareConfig(null, true, listener)
        }
    }

    /**
     * True only for configs from getSaveToGalleryConfig.
     */
    fun isSaveToGalleryConfig(): Boolean {
        return shareMedia == null && isSaveToGallery
    }

    fun isShareMediaConfig(): Boolean {
        return shareMedia != null && !isSaveToGallery
    }
}
