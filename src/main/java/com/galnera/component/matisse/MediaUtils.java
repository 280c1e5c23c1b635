/*
 * Classifies media files by lowercase path extension and decides whether a video may be picked.
 * isValidVideo reads the file length and the video metadata, then applies fixed limits in order.
 * Only the first failing limit shows its toast, and any exception rejects the file without a
 * message.
 */
package com.galnera.component.matisse;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.galnera.R;
import com.galnera.utils.DebugLog;
import com.galnera.utils.NumberParser;

public class MediaUtils {

    /**
     * 是否为GIF图片
     *
     * @param path
     * @return
     */
    public static boolean isGif(String path) {
        // Case-insensitive, so both "A.GIF" and "b.webp" return true, and empty or null paths
        // return false.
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
     * Accepts .jpg, .jpeg, .gif, .png, .bmp and .webp in any letter case, so animated formats also
     * count as images.
     */
    public static boolean isImageFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // JPEG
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
     * Only .mp4 is recognised. Any other video extension returns false.
     */
    public static boolean isVideoFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.toLowerCase().endsWith(".mp4")) {
            return true;
        }
        return false;
    }

    /**
     * 检查视频文件的有效性
     *
     * @param context
     * @param path    视频文件path
     * @return true:视频有效 false:视频无效
     */
    public static boolean isValidVideo(Context context, String path) {
        // Returns false without a toast when the context is null or the path is empty.
        if (context == null || TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            long length = FileUtils.getFileLength(path);
            // A negative length is clamped to 0, which then passes the size limit.
            if (length < 0) {
                length = 0;
            }

            // Integer division truncates. 315,000,000 bytes gives 300 and passes, and a file is
            // rejected only from 301 whole MB upward.
            long mbLength = length / 1024 / 1024;

            DebugLog.logInfo("MatisseTag", "视频文件大小---->>" + length);
            DebugLog.logInfo("MatisseTag", "视频文件大小MB---->>" + mbLength + "MB");
            android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();

            String height;
            String width;
            String duration;
            // The finally releases the retriever even when setDataSource throws. The outer catch
            // then returns false.
            try {
                retriever.setDataSource(path);
                height = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                width = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                duration = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                retriever.release();
            }

            int h = NumberParser.parseInt(height);
            int w = NumberParser.parseInt(width);
            int r = NumberParser.parseInt(duration);

            DebugLog.logInfo("MatisseTag", "视频文件宽度---->>" + w);
            DebugLog.logInfo("MatisseTag", "视频文件高度---->>" + h);
            DebugLog.logInfo("MatisseTag", "视频文件时长---->>" + r / 1000 + "s");

            // 无效视频
            if (h < 200 && w < 200) {
                showToast(context, context.getString(R.string.boxing_select_min_size_video_string));
                return false;
            }
            // 时长小于3秒
            if (r / 1000 < 3) {
                showToast(context, context.getString(R.string.video_must_exceed_3_second));
                return false;
            }
            // 时长大于1分钟
            if (r / 1000 > 60) {
                showToast(context, context.getString(R.string.video_too_long));
                return false;
            }
            // 文件大于300M
            if (mbLength > 300) {
                showToast(context, context.getString(R.string.video_must_less_300_m));
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // 有效视频
        return true;
    }

    /**
     * Skips a null context or an empty message, and swallows BadTokenException when the window is
     * already gone.
     */
    public static void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }

        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

}
