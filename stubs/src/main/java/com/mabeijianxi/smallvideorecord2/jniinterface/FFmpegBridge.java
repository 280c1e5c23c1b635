// Stand-in for the unserved small-video-record2 library: its native FFmpeg is not rebuilt, so
// every command fails (non-zero result).
package com.mabeijianxi.smallvideorecord2.jniinterface;

public class FFmpegBridge {
    public static int jxFFmpegCMDRun(String cmd) { return -1; }
}
