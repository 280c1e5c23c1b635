// Stand-in for the unserved CameraView (cjt2325) library (a device, not rebuilt): there is no
// camera, so no preview size is ever reported.
package com.cjt2325.cameralibrary;

import com.cjt2325.cameralibrary.listener.OnPreviewSizeChangedListener;

public class CameraInterface {
    private static final CameraInterface INSTANCE = new CameraInterface();
    private OnPreviewSizeChangedListener previewSizeListener;

    public static CameraInterface getInstance() { return INSTANCE; }

    public void setOnPreviewSizeChangedListener(OnPreviewSizeChangedListener listener) {
        previewSizeListener = listener;
    }
}
