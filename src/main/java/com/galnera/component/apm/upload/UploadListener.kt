/*
 * Callback contract an uploader reports to: per file by its path, as byte progress, and once when
 * a batch ends; every callback is annotated to run on a worker thread.
 */
package com.galnera.component.apm.upload

import androidx.annotation.WorkerThread

interface UploadListener {
        /**
         * 上传失败
         */
        @WorkerThread
        public abstract fun onUploadFailed(filePath: String)

        /**
         * 上传进度
         */
        @WorkerThread
        public abstract fun onUploadProgress(currentSize: Long, totalSize: Long)

        /**
         * 上传成功
         */
        @WorkerThread
        public abstract fun onUploadSuccess(filePath: String)

        /**
         * 所有文件上传完成回调
         */
        @WorkerThread
        public abstract fun onAllUploadsComplete()
    }
