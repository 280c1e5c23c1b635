/*
 * Uploads a list of log files to an OSS bucket in parallel and reports per-file, progress and
 * completion events to an UploadListener. An anonymous AbstractUploadManager passes each of its
 * callbacks on to the listener method of matching meaning, under a different name. Each file gets
 * an OSSTaskWrapper registered under its path. Only after the whole batch is registered does each
 * task start an asynchronous put, and the put's result goes back through the wrapper's event
 * listener.
 */
package com.galnera.component.apm.upload

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.galnera.base.App
import java.io.File

/**
 * Puts APM log files into the log bucket on Aliyun OSS, one task per file, and passes the batch's
 * events to an UploadListener. Endpoint, bucket and keys are placeholders, like the tree's other
 * YOUR_* values.
 */
object OssLogUploader {

    private const val ENDPOINT = "https://oss-log.example"
    private const val BUCKET = "YOUR_OSS_LOG_BUCKET"
    private const val ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID"
    private const val ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET"

    fun uploadFilesWithListener(files: List<File>, listener: UploadListener) {
        val manager = object : AbstractUploadManager() {
            override fun onUploadSuccess(filePath: String) = listener.onUploadSuccess(filePath)
            override fun onUploadFailure(filePath: String) = listener.onUploadFailed(filePath)
            override fun onAllFileUploadCompleted() = listener.onAllUploadsComplete()
            override fun onProgressChanged(currentSize: Long, totalSize: Long) =
                listener.onUploadProgress(currentSize, totalSize)
        }
        val tasks = files.map { file ->
            OSSTaskWrapper(manager.obtainEventListener()).also {
                it.file = file
                manager.putTask(file.path, it)
            }
        }
        // finishLoaded runs after every task is registered and before the first put starts, so no
        // upload result can arrive while the batch is still being filled.
        manager.finishLoaded()
        val client = OSSClient(App.getInstance(), ENDPOINT,
            OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET))
        tasks.forEach { task ->
            val file = task.file ?: return@forEach
            // Objects are stored under apm/ by file name alone, so files with the same name in
            // different folders get the same key.
            val request = PutObjectRequest(BUCKET, "apm/${file.name}", file.path)
            // Only the bytes sent so far are stored on the task; the total that the callback
            // passes is ignored here.
            request.setProgressCallback { _, currentSize, _ -> task.currentSize = currentSize }
            task.asyncTask = client.asyncPutObject(request,
                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) =
                        task.eventListener.onSuccess(request, result)

                    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?,
                                           serviceException: ServiceException?) =
                        task.eventListener.onFailure(request, clientException, serviceException)
                })
        }
    }
}
