/*
 * A plain mutable holder of camera recording settings in which every field except outPath has a
 * default.
 */
package com.galnera.component.video.configure;

import android.hardware.Camera;
import android.media.MediaRecorder;

/**
 * 录制视频的相机配置，默认后置摄像头、竖屏、连续对焦、H264 编码的 MP4
 */
public class CameraBuild {
    /** 0 后置摄像头，1 前置摄像头 */
    public int cameraPosition = 0;
    /**
     * A value of 90 degrees turns the camera preview to portrait.
     */
    public int displayOrientation = 90;
    public String focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
    public int videoSource = MediaRecorder.VideoSource.CAMERA;
    public int outPutFormat = MediaRecorder.OutputFormat.MPEG_4;
    public int videoEncoder = MediaRecorder.VideoEncoder.H264;
    /**
     * Sets the recorder's frames per second.
     */
    public int mideoFrameRate = 30;
    /** 录制文件的输出路径 */
    public String outPath;
}
