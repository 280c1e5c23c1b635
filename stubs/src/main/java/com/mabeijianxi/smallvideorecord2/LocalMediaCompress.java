// Stand-in for the unserved small-video-record2 library: with no FFmpeg encoder the video is not
// re-encoded (the result says so and keeps the original path); the cover picture is the video's
// first frame, taken with android.media.MediaMetadataRetriever.
package com.mabeijianxi.smallvideorecord2;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;
import java.io.FileOutputStream;

public class LocalMediaCompress {
    private final LocalMediaConfig config;

    public LocalMediaCompress(LocalMediaConfig config) {
        this.config = config;
    }

    public OnlyCompressOverBean startCompress() {
        String pic = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(config.videoPath);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame != null) {
                String dir = JianXiCamera.getVideoCachePath() != null ? JianXiCamera.getVideoCachePath()
                        : new File(config.videoPath).getParent();
                File out = new File(dir, System.currentTimeMillis() + ".jpg");
                try (FileOutputStream os = new FileOutputStream(out)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, os);
                }
                pic = out.getAbsolutePath();
            }
        } catch (Exception ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return new OnlyCompressOverBean(false, config.videoPath, pic);
    }
}
