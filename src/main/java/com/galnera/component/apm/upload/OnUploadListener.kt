package com.galnera.component.apm.upload

/**
 * Events that AbstractUploadManager reports for its batch of OSS upload tasks.
 */
interface OnUploadListener {
    fun onUploadSuccess(filePath: String)

    fun onUploadFailure(filePath: String)

    fun onAllFileUploadCompleted()

    fun onProgressChanged(currentSize: Long, totalSize: Long)
}
