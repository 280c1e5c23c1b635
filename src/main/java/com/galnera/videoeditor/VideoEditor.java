/*
 * Wraps a small-video library and its FFmpeg bridge for three jobs: preparing the recording
 * folder, compressing a video and trimming a clip. init points the library's video cache at
 * ExternalFilePath.VIDEO_PATH and initializes it. trimVideo first tries a fast stream copy and
 * checks the result's length with MediaPlayer. If the copy fails that check, it deletes the output
 * and falls back to a full re-encode. All methods are static.
 */
package com.galnera.videoeditor;

import android.media.MediaPlayer;

import com.mabeijianxi.smallvideorecord2.FileUtils;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.jniinterface.FFmpegBridge;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;

public class VideoEditor {

    public static void init() {
        try {
            File recordDir = new File(ExternalFilePath.VIDEO_PATH);
            // The library is configured only when the folder exists or was just created, so a
            // failed mkdirs leaves it unconfigured. Exceptions are printed and not rethrown.
            if (recordDir.exists() || recordDir.mkdirs()) {
                JianXiCamera.setVideoCachePath(recordDir.getAbsolutePath());
                JianXiCamera.initialize(false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 压缩视频
     *
     * @param path  文件路径
     * @param scale 压缩的比例，分辨率的缩放,0-1
     */
    public static CompressResult compressVideo(String path, float scale) {
        // The "ultrafast" encoder preset favours encoding speed over output size.
        AutoVBRMode mode = new AutoVBRMode();
        LocalMediaConfig config = new LocalMediaConfig.Buidler()
                .setVideoPath(path)
                .doH264Compress(mode.setVelocity("ultrafast"))
                .setScale(scale)
                .build();
        LocalMediaCompress mediaCompress = new LocalMediaCompress(config);
        // startCompress returns the paths of the compressed video and of a picture, and both are
        // passed on in a CompressResult.
        OnlyCompressOverBean onlyCompressOverBean = mediaCompress.startCompress();
        return new CompressResult(onlyCompressOverBean.getVideoPath(), onlyCompressOverBean.getPicPath());
    }

    /**
     * 视频编辑(裁剪)
     *
     * @param srcFile        视频原路径
     * @param finalFilePath  视频编辑后输出路径
     * @param startS         开始帧时间：单位秒
     * @param durationInSecond       裁剪时长：单位秒
     */
    public static boolean trimVideo(String srcFile, String finalFilePath, int startS, int durationInSecond) {
        // Fast path that seeks to startS and copies the streams without re-encoding. For example,
        // startS=5 and durationInSecond=10 give "ffmpeg -ss 5 -t 10 -accurate_seek -i <src> -codec
        // copy <out>".
        String ffmpegCmd = String.format(
                "ffmpeg -ss %d -t %d -accurate_seek -i %s -codec copy %s",
                startS,
                durationInSecond,
                srcFile,
                finalFilePath
        );

        // Fallback that re-encodes video with libx264 and audio with AAC at 98k. It is slower than
        // copying and writes to the same output path.
        String ffmpegCmdRepair = String.format(
                "ffmpeg -ss %d -t %d -i %s -c:v libx264 -c:a aac -strict experimental -b:a 98k %s",
                startS,
                durationInSecond,
                srcFile,
                finalFilePath
        );
        MediaPlayer player = new MediaPlayer();
        // A nonzero exit from the copy command returns false at once, without trying the
        // re-encode.
        if (FFmpegBridge.jxFFmpegCMDRun(ffmpegCmd) != 0) {
            player.release();
            return false;
        }
        try {
            player.setDataSource(new File(finalFilePath).getPath());
            player.prepare();
            long duration = player.getDuration();
            // The copy is kept only if its length is positive and within 2.5 s of the request. For
            // 10 s, anything from 7500 to 12500 ms passes; otherwise the file is deleted and the
            // re-encode's exit code decides the result.
            boolean correct = Math.abs(duration - durationInSecond * 1000) <= 2500L && duration > 0L;
            if (!correct) {
                FileUtils.deleteFile(finalFilePath);
                return FFmpegBridge.jxFFmpegCMDRun(ffmpegCmdRepair) == 0;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.deleteFile(finalFilePath);
            return FFmpegBridge.jxFFmpegCMDRun(ffmpegCmdRepair) == 0;
        } finally {
            // Runs on every path after the first command succeeded, including after a re-encode.
            player.release();
        }
    }

    /**
     * Returns the video folder path, creating the folder if it is missing. The mkdirs result is
     * ignored, so the path is returned even when creation failed.
     */
    public static String getVideoCacheDir() {
        String path = ExternalFilePath.VIDEO_PATH;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        return path;
    }

}
