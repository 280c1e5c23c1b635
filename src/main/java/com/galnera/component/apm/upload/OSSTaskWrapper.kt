/*
 * Holds per-file upload state for AbstractUploadManager: the sizes, the completion flag, the
 * source file and the running OSS task.
 */
package com.galnera.component.apm.upload

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectResult
import java.io.File

class OSSTaskWrapper(val eventListener: OSSEventListener) {
    var currentSize: Long = 0L
        set(value) {
            field = value
            // onEvent fires only when currentSize and totalSize are both positive; for example,
            // setting 100 while totalSize is 0 stays silent.
            if (field > 0L) {
                if (totalSize <= 0L) {
                    return
                }
                eventListener.onEvent()
            }
        }
        get() = field

    var totalSize: Long = 0L
    var uploadCompleted = false
    var file: File? = null
    var asyncTask: OSSAsyncTask<PutObjectResult>? = null
}
