// Stand-in for the unserved Qiniu streaming SDK: encoding settings and the stream status record.
package com.qiniu.pili.droid.streaming;

public class StreamingProfile {
    public enum ENCODING_ORIENTATION { PORT, LAND }

    public enum BitrateAdjustMode { Auto, Manual, Disable }

    public static class StreamStatus {
        public int totalAVBitrate, videoFps, audioFps;
    }
}
