package com.galnera.component.apm.upload

import annotations.CallbackThreadAnnotation

/**
 * Callbacks for a batch upload. UploadManager wraps each implementation so that every event is
 * logged before it is passed on.
 */
interface UploadListener {
        /**
         * 上传失败
         */
        @CallbackThreadAnnotation
        public abstract fun onUploadFailed(filePath: String)

        /**
         * 上传进度
         */
        @CallbackThreadAnnotation
        public abstract fun onUploadProgress(currentSize: Long, totalSize: Long)

        /**
         * 上传成功
         */
        @CallbackThreadAnnotation
        public abstract fun onUploadSuccess(filePath: String)

        /**
         * 所有文件上传完成回调
         */
        @CallbackThreadAnnotation
        public abstract fun onAllUploadsComplete()
    }
