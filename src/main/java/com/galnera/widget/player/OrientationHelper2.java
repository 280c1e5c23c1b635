/*
 * Turns raw sensor angles from an OrientationEventListener into three coarse screen orientations
 * and reports each change to one OrientationListener. Typical use is create(), then setListener(),
 * then start(context) to build and enable the sensor listener, and stop() to silence it. The last
 * reported value is kept in orientation, so a reading is reported only when it differs. A
 * landscape value is reported only when the last value is neither landscape kind, so moving
 * straight between the two needs a portrait report in between. Events are ignored while the system
 * auto-rotate setting is not 1.
 */
package com.galnera.widget.player;

import android.content.Context;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * 根据重力感应角度判断屏幕方向：
 * 350 ~ 360 ~ 10 竖屏
 * 80 ~ 100 横屏
 * 170 ~ 190 与 260 ~ 280 反向横屏
 */
public class OrientationHelper2 {
    private final String TAG = "OrientationEventListenerCore";
    /**
     * Starts at 0 and becomes -1 on unknown angles, both outside ScreenOrientation, so with a
     * listener set the next matching reading is always reported.
     */
    @ScreenOrientation
    private int orientation;
    /**
     * Replaced by each start(); stop() disables only the one created last.
     */
    private OrientationEventListener orientationListener;
    /**
     * Cleared by stop(), after which no change is reported even if sensor events still arrive.
     */
    private OrientationListener listener;

    public static OrientationHelper2 create() {
        return new OrientationHelper2();
    }

    /**
     * The null check lets this run before start() without error.
     */
    public void stop() {
        listener = null;
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    public void start(final Context context) {
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int rotation) {
                // -1 为角度不明
                if (rotation == ORIENTATION_UNKNOWN) {
                    // Example: portrait is reported, then an unknown reading arrives, then
                    // portrait again; the second portrait is reported because -1 differs from it.
                    orientation = -1;
                    return;
                }
                // 判断是否允许屏幕根据重力感应自动旋转
                int systemAutoRotateOpen = 0;
                try {
                    // A missing setting leaves 0, which the check below treats as auto-rotate off.
                    systemAutoRotateOpen = Settings.System.getInt(context.getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION);
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
                if (systemAutoRotateOpen != 1) {
                    return;
                }


                // 10 through 350 inclusive go to the landscape windows; above 350 or below 10
                // counts as portrait. Angles in none of the open windows, such as 45 or exactly
                // 80, change nothing.
                if (rotation <= 350 && rotation >= 10) {
                    if (rotation > 80 && rotation < 100) {
                        //  横屏
                        if (listener != null && orientation != ScreenOrientation.ORIENTATION_LANDSCAPE
                                && orientation != ScreenOrientation.ORIENTATION_REVERSE_LANDSCAPE) {
                            listener.onScreenOrientationChange(ScreenOrientation.ORIENTATION_LANDSCAPE);
                            // orientation is updated only after the listener returns.
                            orientation = ScreenOrientation.ORIENTATION_LANDSCAPE;
                        }
                    } else if (rotation > 170 && rotation < 190) {
                        //  倒置
                        if (listener != null && orientation != ScreenOrientation.ORIENTATION_LANDSCAPE
                                && orientation != ScreenOrientation.ORIENTATION_REVERSE_LANDSCAPE) {
                            listener.onScreenOrientationChange(ScreenOrientation.ORIENTATION_REVERSE_LANDSCAPE);
                            orientation = ScreenOrientation.ORIENTATION_REVERSE_LANDSCAPE;
                        }
                    } else if (rotation > 260 && rotation < 280) {
                        // 反向横屏
                        if (listener != null && orientation != ScreenOrientation.ORIENTATION_LANDSCAPE
                                && orientation != ScreenOrientation.ORIENTATION_REVERSE_LANDSCAPE) {
                            // Same result as the 170 to 190 window, so the listener cannot tell
                            // these ranges apart.
                            listener.onScreenOrientationChange(ScreenOrientation.ORIENTATION_REVERSE_LANDSCAPE);
                            orientation = ScreenOrientation.ORIENTATION_REVERSE_LANDSCAPE;
                        }
                    }
                } else {
                    // 竖屏
                    if (listener != null && orientation != ScreenOrientation.ORIENTATION_PORTRAIT) {
                        listener.onScreenOrientationChange(ScreenOrientation.ORIENTATION_PORTRAIT);
                        orientation = ScreenOrientation.ORIENTATION_PORTRAIT;
                    }
                }
            }
        };
        // Without a usable sensor the listener stays disabled and no callback runs.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    public OrientationHelper2 setListener(OrientationListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OrientationListener {
        void onScreenOrientationChange(@ScreenOrientation int orientation);
    }

    public @interface ScreenOrientation {
        int ORIENTATION_PORTRAIT = 1;
        int ORIENTATION_LANDSCAPE = 2;
        int ORIENTATION_REVERSE_LANDSCAPE = 3;
    }

}
