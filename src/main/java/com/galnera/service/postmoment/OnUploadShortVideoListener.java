/*
 * Reports on one short video upload: the result on success, a code and message on failure, and
 * progress as sizes.
 */
package com.galnera.service.postmoment;

import com.galnera.service.postmoment.model.STSUploadResult;

/**
 * 短视频上传的结果与进度回调（ShortVideoUploader 调用）
 */
public interface OnUploadShortVideoListener {
    void onUploadSuccess(STSUploadResult result);

    void onUploadFailure(String code, String message);

    void onUploadProgressChanged(long uploadedSize, long totalSize);
}
