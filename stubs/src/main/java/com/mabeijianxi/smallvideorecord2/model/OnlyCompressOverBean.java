// Stand-in for the unserved small-video-record2 library: the result of a compression.
package com.mabeijianxi.smallvideorecord2.model;

public class OnlyCompressOverBean {
    private final boolean succeed;
    private final String videoPath, picPath;

    public OnlyCompressOverBean(boolean succeed, String videoPath, String picPath) {
        this.succeed = succeed;
        this.videoPath = videoPath;
        this.picPath = picPath;
    }

    public boolean isSucceed() { return succeed; }

    public String getVideoPath() { return videoPath; }

    public String getPicPath() { return picPath; }
}
