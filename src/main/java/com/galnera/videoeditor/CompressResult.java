/*
 * Holds the result of a compression. The video path can be replaced after creation, the cover path
 * is fixed, and the one-argument constructor leaves the cover null.
 */
package com.galnera.videoeditor;

/**
 * 视频压缩结果：压缩后的视频路径，以及压缩时截取的封面路径（未压缩时为空）
 */
public class CompressResult {
    private String videoPath;
    private final String picPath;

    public CompressResult(String videoPath) {
        this(videoPath, null);
    }

    public CompressResult(String videoPath, String picPath) {
        this.videoPath = videoPath;
        this.picPath = picPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getPicPath() {
        return picPath;
    }
}
