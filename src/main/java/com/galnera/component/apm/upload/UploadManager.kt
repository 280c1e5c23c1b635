/*
 * Uploads the .xlog files found in the log directory and relays the upload events to an optional
 * caller listener. uploadLogs lists the files and tells the caller either that there is nothing to
 * send or that a batch is starting. It then calls XLogHelper.logClose and hands the files to
 * OssLogUploader, wrapped in ActionUploadListener. The wrapper logs each event, forwards it, and
 * deletes a file once its upload succeeds.
 */
package com.galnera.component.apm.upload

import androidx.annotation.WorkerThread
import com.blankj.utilcode.util.FileUtils
import com.galnera.utils.DebugLog
import com.galnera.utils.StoragePaths
import com.galnera.utils.XLogHelper
import java.io.File

/**
 * 性能采集数据上传
 *
 */
class UploadManager {

    /**
     * Sits between OssLogUploader and the caller; a null actionListener still gets logging and
     * deletion.
     */
    private class ActionUploadListener constructor(
        private val actionListener: ActionListener?,
    ) : UploadListener {
        override fun onUploadFailed(filePath: String) {
            DebugLog.logInfo("apm_upload", "上传失败：$filePath")
            actionListener?.onUploadFailed(filePath)
        }

        override fun onUploadProgress(currentSize: Long, totalSize: Long) {
            // Float division, so 512 of 2048 logs 25.0%; a zero totalSize logs Infinity or NaN
            // instead of throwing.
            DebugLog.logInfo("apm_upload", "上传进度：${currentSize.toFloat() / totalSize * 100.0f}%")
            actionListener?.onUploadProgress(currentSize, totalSize)
        }

        override fun onUploadSuccess(filePath: String) {
            DebugLog.logInfo("apm_upload", "上传成功：$filePath")
            actionListener?.onUploadSuccess(filePath)
            // Deletion comes after forwarding, so the caller still sees the path; a later
            // uploadLogs won't find the file again.
            FileUtils.delete(filePath)
        }

        override fun onAllUploadsComplete() {
            DebugLog.logInfo("apm_upload", "全部上传完成")
            actionListener?.onAllUploadsComplete()
        }
    }

    interface ActionListener : UploadListener {
        @WorkerThread
        fun onStart()

        @WorkerThread
        fun onEmpty()

    }

    /**
     * Falls back to an empty list when the library returns null.
     */
    private fun findLogFiles(): List<File> {
        return FileUtils.listFilesInDirWithFilter(
            StoragePaths.xlogPath,
        ) { isXlogFile(it) } ?: ArrayList()
    }

    /**
     * Exact, case-sensitive match; a null file gives false.
     */
    private fun isXlogFile(file: File?): Boolean {
        return "xlog" == file?.extension
    }

    @JvmOverloads
    fun uploadLogs(actionListener: ActionListener? = null) {
                val files = findLogFiles()

                // With no files, only onEmpty is called: no onStart, no logClose, no upload.
                if (files.isEmpty()) {
                    actionListener?.onEmpty()
                } else {
                    actionListener?.onStart()
                    XLogHelper.logClose()
                    OssLogUploader.uploadFilesWithListener(
                        files,
                        ActionUploadListener(actionListener)
                    )
                }
    }

    companion object {
        @JvmStatic
        fun getInstance(): UploadManager {
            // Builds a new instance on every call.
            return UploadManager()
        }
    }
}
