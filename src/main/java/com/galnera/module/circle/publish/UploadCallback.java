/*
 * Receives upload progress in bytes, the remote URL of each uploaded local image, and the final
 * STS upload result.
 */
package com.galnera.module.circle.publish;

import com.galnera.service.postmoment.model.STSUploadResult;

public interface UploadCallback {

    void onProgress(long currentSize, long totalSize);

    void onUploaded(String localImage, String remoteUrl);

    void onUploadResult(STSUploadResult result);
}
