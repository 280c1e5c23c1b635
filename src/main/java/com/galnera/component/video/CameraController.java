/*
 * Checks whether the device has a flash, and toggles an open camera between torch and off by
 * rewriting its parameters.
 */
package com.galnera.component.video;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

/**
 * 相机闪光灯控制
 */
public class CameraController {

    public boolean isSupportCameraLedFlash(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * @param isOpen 当前闪光灯是否常亮：常亮则关闭，否则打开
     */
    public void switchFlash(Camera camera, boolean isOpen) {
        if (camera == null) return;
        // The parameters are fetched, changed and written back, because the camera applies only
        // what setParameters receives.
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(isOpen ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
    }
}
