// Stand-in for the unserved CameraView (cjt2325) library: the camera screen's back button.
package com.cjt2325.cameralibrary.listener;

public interface OnBackClickListener {
    void onClickBackBtn();
}
