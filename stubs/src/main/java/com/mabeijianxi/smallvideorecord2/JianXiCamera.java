// Stand-in for the unserved small-video-record2 library (an FFmpeg engine, not rebuilt): keeps
// the video cache directory.
package com.mabeijianxi.smallvideorecord2;

public class JianXiCamera {
    private static String videoCachePath;

    public static void setVideoCachePath(String path) { videoCachePath = path; }

    public static String getVideoCachePath() { return videoCachePath; }

    public static void initialize(boolean debug, String logPath) { }
}
