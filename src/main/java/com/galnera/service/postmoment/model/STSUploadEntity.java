/*
 * Groups the inputs of one short video post; the constructor takes the paths and the text, and
 * stsToken stays null until it is set afterwards.
 */
package com.galnera.service.postmoment.model;

/**
 * 一次短视频上传：视频、封面、文字内容，以及上传前取得的 STS 凭证
 */
public class STSUploadEntity {
    public String videoPath;
    public String imagePath;
    public String content;
    public STSToken stsToken;

    public STSUploadEntity(String videoPath, String imagePath, String content) {
        this.videoPath = videoPath;
        this.imagePath = imagePath;
        this.content = content;
    }
}
