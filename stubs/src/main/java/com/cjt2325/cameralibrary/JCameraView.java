// Stand-in for the unserved CameraView (cjt2325) library (a device, not rebuilt): shows that no
// camera is available; a tap on it acts as the back button. Nothing is ever captured.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.listener.OnBackClickListener;

public class JCameraView extends FrameLayout {
    public static final int BUTTON_STATE_ONLY_CAPTURE = 257, BUTTON_STATE_ONLY_RECORDER = 258, BUTTON_STATE_BOTH = 259;

    private JCameraListener cameraListener;
    private OnBackClickListener backListener;
    private String saveVideoPath;
    private int features = BUTTON_STATE_BOTH, minDuration, mediaQuality;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView text = new TextView(context);
        text.setText("No camera");
        text.setTextColor(Color.WHITE);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> { if (backListener != null) backListener.onClickBackBtn(); });
    }

    /**
     * These do nothing here, whereas the library starts the camera preview on resume and releases
     * the camera on pause.
     */
    public void onResume() { }

    public void onPause() { }

    /**
     * The values these setters store are never read in this stub and no JCameraListener callback
     * is ever made, so nothing is recorded or captured.
     */
    public void setSaveVideoPath(String path) { saveVideoPath = path; }

    public void setFeatures(int state) { features = state; }

    public void setMinDuration(int ms) { minDuration = ms; }

    public void setMediaQuality(int bitRate) { mediaQuality = bitRate; }

    public void setJCameraLisenter(JCameraListener listener) { cameraListener = listener; }

    public void disableFlashAuto() { }

    public void disableCropButtonOnVideoMode(boolean disable) { }

    public void setOnBackClickListener(OnBackClickListener listener) { backListener = listener; }
}
