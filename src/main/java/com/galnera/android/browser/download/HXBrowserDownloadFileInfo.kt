/*
 * Holds the details of one file download, with its size in whole megabytes.
 */
package com.galnera.android.browser.download

import android.webkit.WebResourceRequest

data class HXBrowserDownloadFileInfo(var url: String?, var userAgent: String? = null, var contentDisposition: String? = null, var mimetype: String?, var contentLength: Long) {

    var  lastRequest:WebResourceRequest? = null

    /**
     * Integer division truncates: 3,000,000 bytes gives 2929, then 2.
     */
    val contentSizeMB: Long get() {
        return contentLength / 1024 / 1024
    }
}
