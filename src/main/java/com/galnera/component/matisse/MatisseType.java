/*
 * Classifies media file paths by extension and screens a chosen video against dimension, duration
 * and size limits before it is accepted. The extension checks look only at the lower-cased end of
 * the path, so case does not matter and nothing is read from disk. checkVideoIsOk reads the file
 * length and container metadata, applies its limits in a fixed order, and reports the first
 * failing limit to the user through showToast.
 */
package com.galnera.component.matisse;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.galnera.R;
import com.galnera.utils.LogUtil;
import com.galnera.utils.ParseUtils;

public class MatisseType {

    /**
     * Returns true for paths ending in .jpg, .jpeg, .gif, .png, .bmp or .webp, and false for null
     * or empty paths. Gif and webp paths also pass checkIsGif, so one path can count as both.
     */
    public static boolean checkIsImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.toLowerCase().endsWith(".jpg")) {
            return true;
        }

        if (path.toLowerCase().endsWith(".jpeg")) {
            return true;
        }
        if (path.toLowerCase().endsWith(".gif")) {
            return true;
        }

        if (path.toLowerCase().endsWith(".png")) {
            return true;
        }
        if (path.toLowerCase().endsWith(".bmp")) {
            return true;
        }
        if (path.toLowerCase().endsWith(".webp")) {
            return true;
        }
        return false;
    }

    /**
     * Only .mp4 counts as video; a null or empty path gives false.
     */
    public static boolean checkIsVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.toLowerCase().endsWith(".mp4")) {
            return true;
        }
        return false;
    }

    /**
     * Treats both .gif and .webp endings as animated.
     */
    public static boolean checkIsGif(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.toLowerCase().endsWith(".gif")) {
            return true;
        }
        if (path.toLowerCase().endsWith(".webp")) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the video passes every limit; a null context or empty path returns
     * false with no toast.
     */
    public static boolean checkVideoIsOk(Context context, String videoPath) {
        if (context == null || TextUtils.isEmpty(videoPath)) {
            return false;
        }
        try {
            long videoSize = FileUtils.getFileLength(videoPath);
            // A negative length is clamped to zero so the megabyte figure below never goes
            // negative.
            if (videoSize < 0) {
                videoSize = 0;
            }
            // Integer division floors to whole megabytes, so 315,000,000 bytes gives 300 and still
            // passes the limit below.
            long videoSizeMB = videoSize / 1024 / 1024;
            LogUtil.i("MatisseTag", "视频文件大小---->>" + videoSize);
            LogUtil.i("MatisseTag", "视频文件大小MB---->>" + videoSizeMB + "MB");
            int videoHeight;
            int videoWidth;
            int videoDuration;
            MediaMetadataRetriever mMediaMetadataRetriever = new MediaMetadataRetriever();
            String height;
            String width;
            String duration;
            try {
                mMediaMetadataRetriever.setDataSource(videoPath);
                height = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                width = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                duration = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                // The finally block releases the retriever before the strings are parsed, even
                // when setDataSource throws.
                mMediaMetadataRetriever.release();
            }

            videoHeight = ParseUtils.parseInt(height);
            videoWidth = ParseUtils.parseInt(width);
            videoDuration = ParseUtils.parseInt(duration);
            LogUtil.i("MatisseTag", "视频文件宽度---->>" + videoWidth);
            LogUtil.i("MatisseTag", "视频文件高度---->>" + videoHeight);
            LogUtil.i("MatisseTag", "视频文件时长---->>" + videoDuration / 1000 + "s");

            // The checks run in this order and stop at the first failure, each with its own toast.
            // The frame is rejected only when both sides are under 200, so 150x800 passes.
            // Durations are floored to seconds: 2999 ms gives 2 and is too short, while 60999 ms
            // gives 60 and still passes.
            if (videoHeight < 200 && videoWidth < 200) {
                showToast(context, context.getString(R.string.boxing_select_min_size_video_string));
                return false;
            } else if (videoDuration / 1000 < 3) {
                showToast(context, context.getString(R.string.video_must_exceed_3_second));
                return false;
            } else if (videoDuration / 1000 > 60) {
                showToast(context, context.getString(R.string.video_too_long));
                return false;
            } else if (videoSizeMB > 300) {
                showToast(context, context.getString(R.string.video_must_less_300_m));
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            // Any failure while reading the file or its metadata ends in false without a toast.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Shows a short toast and does nothing for a null context or empty message. A
     * BadTokenException from the window manager is printed rather than thrown.
     */
    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        try {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
