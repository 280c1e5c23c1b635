// Stand-in for the unserved CameraView (cjt2325) library: the camera preview's size.
package com.cjt2325.cameralibrary.listener;

public interface OnPreviewSizeChangedListener {
    void onChanged(int width, int height);
}
