/*
 * Combines a per-path frame grabber with a static helper that resolves the recording directory.
 */
package com.galnera.component.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * 视频文件工具：取帧、录制目录
 */
public class VideoUtils {
    private final String videoPath;

    public VideoUtils(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * 取 timeMs 毫秒处最近的关键帧，取不到时返回 null
     */
    public Bitmap extractFrame(long timeMs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // The retriever takes microseconds, so the millisecond input is multiplied by 1000;
            // for example, 2500 ms becomes 2500000 µs.
            return retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            return null;
        } finally {
            // Release runs on every path, and its own failure is swallowed so it cannot mask the
            // result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 录制视频的保存目录：应用的外部影片目录，没有外部存储时用内部目录
     */
    public static String getSDPath() {
        File dir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) dir = new File(Utils.getApp().getFilesDir(), "video");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
