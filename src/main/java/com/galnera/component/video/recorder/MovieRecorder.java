/*
 * Drives android.hardware.Camera and MediaRecorder to preview and record video to the path held in
 * a CameraBuild. Calls go in order: init(SurfaceHolder) creates a default CameraBuild and opens
 * the camera, and setmCameraBuild may then replace that configuration. After that, startPreView
 * applies orientation and focus and starts the preview, and startRecording hands the unlocked
 * camera to a new MediaRecorder. release frees both, while change, switchFlash and
 * followScreenOrientation adjust the camera.
 */
package com.galnera.component.video.recorder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galnera.component.video.CameraController;
import com.galnera.component.video.configure.CameraBuild;
import com.galnera.utils.LogUtil;

import java.util.List;

public class MovieRecorder {


    private MediaRecorder mRecorder;
    private Camera mCamera;

    private final String TAG = this.getClass().getSimpleName();
    private SurfaceHolder mSurfaceHolder;
    /**
     * Torch state handed to CameraController before each toggle.
     */
    private boolean mFlashTorchOpen = false;//默认关闭

    private boolean isRecording;

    private CameraBuild mCameraBuild;
    /**
     * Updated only by change(). It differs from mCameraBuild.cameraPosition, which is the device
     * camera index given to Camera.open.
     */
    private int cameraPosition = 0;//0代表后置摄像头，1代表前置摄像头
    private CameraController mCameraController = new CameraController();


    public MovieRecorder init(SurfaceHolder mSurfaceHolder) throws Exception {

        this.mSurfaceHolder = mSurfaceHolder;
        // A fresh default build replaces any earlier one. So setmCameraBuild takes effect only
        // when called after init, and the camera opened here uses the default index.
        mCameraBuild = new CameraBuild();
        init();
        return this;
    }

    /**
     * 默认配置,设置CameraBuild配置
     */
    public MovieRecorder setmCameraBuild(CameraBuild mCameraBuild) {
        this.mCameraBuild = mCameraBuild;
        return this;
    }

    private void init() throws Exception {

        // Releasing first frees any camera and recorder already held, since Camera.open fails on a
        // camera that is still open.
        release();
        initCamera();

    }

    private void initCamera() throws Exception {
        mCamera = Camera.open(mCameraBuild.cameraPosition);
    }

    public void startPreView() throws Exception {
        mCamera.setDisplayOrientation(mCameraBuild.displayOrientation);
        mCamera.setPreviewDisplay(mSurfaceHolder);
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> contents = parameters.getSupportedFocusModes();
        if (contents != null) {
            for (String apt : contents) {
                // The configured focus mode is applied only if the device lists it. With no list
                // or no match, the camera keeps its current mode.
                if (apt.equals(mCameraBuild.focusMode)) {
                    parameters.setFocusMode(mCameraBuild.focusMode);
                }
            }
        }

        mCamera.setParameters(parameters);
        mCamera.startPreview();
    }

    public void startRecording(SurfaceView mSurfaceView) throws Exception {
        Point point = tremp();
        mRecorder = new MediaRecorder();
        // mCamera must already be open from init. Unlocking lets MediaRecorder take the camera
        // over.
        mCamera.unlock();
        mRecorder.setCamera(mCamera);

        // MediaRecorder needs sources, then the output format, then encoders and sizes, then
        // prepare and start; calls out of order throw IllegalStateException.
        mRecorder.setVideoSource(mCameraBuild.videoSource);
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

        mRecorder.setOutputFormat(mCameraBuild.outPutFormat);

        mRecorder.setVideoEncoder(mCameraBuild.videoEncoder);
        // The size is the first one the camera lists, as returned by tremp.
        mRecorder.setVideoSize(point.x, point.y);
        mRecorder.setVideoFrameRate(mCameraBuild.mideoFrameRate);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOrientationHint(mCameraBuild.displayOrientation);
        mRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
        mRecorder.setOutputFile(mCameraBuild.outPath);
        // 5 * 1024 * 1024 = 5,242,880 bits per second.
        mRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);
        mRecorder.prepare();
        mRecorder.start();
        // Set only after start succeeds, and cleared by release.
        isRecording = true;
    }

    /**
     * Returns the first supported video size, using the preview sizes when the camera reports no
     * separate video sizes, or (0, 0) when the list is empty.
     */
    private Point tremp() {
        Point point = new Point();
        Camera.Parameters prame = mCamera.getParameters();

        List<Camera.Size> previewSize = prame.getSupportedPreviewSizes();
        List<Camera.Size> videoSize = prame.getSupportedVideoSizes();
        if (videoSize == null) {
            videoSize = previewSize;
        }
        for (int i = 0; i < videoSize.size(); i++) {
            point.x = videoSize.get(0).width;
            point.y = videoSize.get(0).height;
            LogUtil.i(TAG, "width" + videoSize.get(0).width);
            LogUtil.i(TAG, "height" + videoSize.get(0).height);

        }
        LogUtil.i(TAG, "=====================");
        for (int i = 0; i < previewSize.size(); i++) {
            LogUtil.i(TAG, "width" + previewSize.get(0).width);
            LogUtil.i(TAG, "height" + previewSize.get(0).height);

        }

        return point;
    }


    public void release() throws Exception {

        // The recorder is stopped and freed before the camera it was given. Each field is nulled,
        // so a repeated call skips the freed parts. A failed stop is thrown only after both are
        // freed, so callers still see that the take is not usable.
        RuntimeException stopFailure = null;
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                stopFailure = e;
            }
            mRecorder.release();
            mRecorder = null;
        }
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        isRecording = false;
        if (stopFailure != null) {
            throw stopFailure;
        }
    }


    /**
     * 切换前后摄像头
     */
    public void change() throws Exception {

        // Picks the first camera facing opposite to cameraPosition. For example, from 0 it takes
        // the first front camera, stores its index and sets cameraPosition to 1. init then
        // releases the old camera and any recorder, which ends a running take, and opens the new
        // camera before the preview restarts. If no camera faces the other way, nothing changes.
        Camera.CameraInfo systemCamera = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int camIndex = 0; camIndex < numberOfCameras; camIndex++) {
            Camera.getCameraInfo(camIndex, systemCamera);
            if (cameraPosition == 0) {
                if (systemCamera.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraPosition = 1;
                    mCameraBuild.cameraPosition = camIndex;
                    init();
                    startPreView();
                    break;
                }
            } else {
                if (systemCamera.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraPosition = 0;
                    mCameraBuild.cameraPosition = camIndex;
                    init();
                    startPreView();
                    break;
                }
            }

        }
    }


    public boolean isSupportCameraLedFlash(Context mContext) {
        // Delegates to CameraController, and returns false only if that field is null.
        if (mCameraController != null) {
            return mCameraController.isSupportCameraLedFlash(mContext);
        }
        return false;
    }

    public void switchFlash() throws Exception {
        // Passes the state from before the toggle, then flips it. If the controller throws, the
        // flag stays as it was.
        mCameraController.switchFlash(mCamera, mFlashTorchOpen);
        mFlashTorchOpen = !mFlashTorchOpen;
    }

    /**
     * 根据屏幕方向设置预览方向
     *
     * @param mContext
     * @param mCamera
     */
    public void followScreenOrientation(Context mContext, Camera mCamera) {
        // Acts on the camera passed in, not on mCamera. Landscape sets 180 degrees and portrait
        // sets 90, and any other value leaves the orientation unchanged.
        final int orientation = mContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // 颠倒180就是正横向
            mCamera.setDisplayOrientation(180);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mCamera.setDisplayOrientation(90);
        }
    }

}
