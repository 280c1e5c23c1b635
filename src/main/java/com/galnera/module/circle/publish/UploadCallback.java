package com.galnera.module.circle.publish;

/**
 * Receives upload progress, each finished local-to-remote image, and the overall result.
 */
public interface UploadCallback {

    void onProgress(long currentSize, long totalSize);

    void onUploaded(String localImage, String remoteUrl);

    void onUploadResult(STSUploadImageResult result);
}
