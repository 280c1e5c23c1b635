// Stand-in for the unserved small-video-record2 library: what to compress and how.
package com.mabeijianxi.smallvideorecord2.model;

/**
 * The library's builder accepts more settings; this stub keeps only path, scale and bitrate.
 */
public class LocalMediaConfig {
    public final String videoPath;
    public final float scale;
    public final BaseMediaBitrateConfig bitrate;

    private LocalMediaConfig(Buidler b) {
        videoPath = b.videoPath;
        scale = b.scale;
        bitrate = b.bitrate;
    }

    public static class Buidler {
        private String videoPath;
        private float scale = 1f;
        private BaseMediaBitrateConfig bitrate;

        public Buidler setVideoPath(String path) { videoPath = path; return this; }

        public Buidler doH264Compress(BaseMediaBitrateConfig config) { bitrate = config; return this; }

        public Buidler setScale(float scale) { this.scale = scale; return this; }

        public LocalMediaConfig build() { return new LocalMediaConfig(this); }
    }
}
