/*
 * Holds one static helper that saves a bitmap into the app cache under a time-based name.
 */
package com.galnera.component.rxvideoeditor;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 视频编辑的文件工具
 */
public class VideoEditorUtils {

    /**
     * 把图片以 JPEG 存到缓存目录，返回文件；图片为空或写入失败时抛出异常
     */
    public static File saveImage(Bitmap bitmap) {
        if (bitmap == null) throw new IllegalArgumentException("bitmap is null");
        // The name comes from the current millisecond, so two saves in the same millisecond write
        // to the same file.
        File file = new File(Utils.getApp().getCacheDir(), "frame_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A false result from compress takes the write-error path and ends as an unchecked
            // exception.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("compress failed");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }
}
