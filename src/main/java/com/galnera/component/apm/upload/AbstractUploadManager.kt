/*
 * Tracks a batch of OSS uploads keyed by file path and turns per-task events into batch callbacks.
 * Each task gets the shared eventListener from obtainEventListener. Size changes lead to summed
 * progress, a success marks its task and may report the whole batch done, and any failure cancels
 * every task. Progress is reported only once total sizes are set, which finishLoaded does from the
 * files.
 */
package com.galnera.component.apm.upload

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import java.io.File

abstract class AbstractUploadManager : OnUploadListener {

    private val taskMap = mutableMapOf<String, OSSTaskWrapper>()

    private val eventListener = object : OSSEventListener {
        override fun onEvent() {
            updateUploadProgress()
        }

        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
            val uploadFilePath = request?.uploadFilePath ?: return
            updateUploadSuccess(uploadFilePath)
        }

        override fun onFailure(request: PutObjectRequest?,
                               clientException: ClientException?,
                               serviceException: ServiceException?) {
            val uploadFilePath = request?.uploadFilePath ?: return
            updateUploadFailure(uploadFilePath)
        }
    }

    private fun updateUploadSuccess(uploadFilePath: String) {
        if (taskMap.containsKey(uploadFilePath)) {
            taskMap[uploadFilePath]?.uploadCompleted = true
            onUploadSuccess(uploadFilePath)
        }
        notifyAllFileUploadCompletedIfNeeded()
    }

    private fun updateUploadFailure(uploadFilePath: String) {
        if (taskMap.containsKey(uploadFilePath)) {
            taskMap[uploadFilePath]?.uploadCompleted = false
            onUploadFailure(uploadFilePath)
        }
        // One failed file aborts the batch: every task is cancelled, including ones already
        // finished.
        cancelAllTask()
    }

    /**
     * The return exits the whole method at the first incomplete task. With an empty map, or once
     * all tasks are complete, onAllFileUploadCompleted fires, and it can fire again on a later
     * success.
     */
    private fun notifyAllFileUploadCompletedIfNeeded() {
        taskMap.keys.forEach {
            taskMap[it]?.let {
                if (!it.uploadCompleted) {
                    return
                }
            }
        }
        onAllFileUploadCompleted()
    }

    private fun updateUploadProgress() {
        var uploadedSize = 0L
        var totalSize = 0L
        // Example: tasks at 300/1000 and 200/500 report onProgressChanged(500, 1500).
        taskMap.keys.forEach {
            taskMap[it]?.let {
                uploadedSize += it.currentSize
                totalSize += it.totalSize
            } ?: return@forEach
        }
        // Nothing is reported while the total is zero, which holds until sizes are set.
        if (uploadedSize < 0L || totalSize <= 0L) {
            return
        }
        onProgressChanged(uploadedSize, totalSize)
    }

    fun obtainEventListener(): OSSEventListener {
        return eventListener
    }

    fun putTask(filePath: String, taskWrapper: OSSTaskWrapper) {
        // A second task for the same path replaces the first.
        taskMap[filePath] = taskWrapper
    }

    fun cancelTask(filePath: String) {
        taskMap[filePath]?.asyncTask?.cancel()
    }

    fun cancelAllTask() {
        taskMap.keys.forEach {
            taskMap[it]?.asyncTask?.cancel()
        }
    }

    fun finishLoaded() {
        taskMap.keys.forEach {
            val task = taskMap[it] ?: return@forEach
            // Tasks without a file keep their current totalSize.
            val file: File = task.file ?: return@forEach
            task.totalSize = file.length()
        }
    }
}
