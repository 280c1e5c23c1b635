/*
 * Pairs the video id with the cover image URL returned after a successful upload.
 */
package com.galnera.service.postmoment.model;

/**
 * 短视频上传成功后点播服务返回的视频 id 与封面地址
 */
public class STSUploadResult {
    public String videoId;
    public String imageUrl;

    public STSUploadResult(String videoId, String imageUrl) {
        this.videoId = videoId;
        this.imageUrl = imageUrl;
    }
}
