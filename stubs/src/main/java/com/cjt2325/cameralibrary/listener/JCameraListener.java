// Stand-in for the unserved CameraView (cjt2325) library: capture results.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);

    void onCropImageRequest(Bitmap bitmap);

    void onCropVideoRequest(String videoPath, Bitmap firstFrame);
}
