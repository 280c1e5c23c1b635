/*
 * register creates an OrientationEventListener on the application context that maps each sensor
 * angle to a coarse orientation and keeps the last one in a field. A change reaches the listener
 * only once an earlier reading exists. Readings are dropped when the angle is unknown,
 * auto-rotation is off, or the angle lies outside the narrow bands. Calling register again
 * disables the old listener and resets the recorded orientation.
 */
package com.galnera.widget.player;

import android.content.Context;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * Reports screen turns from the gravity sensor, while the system allows auto-rotation: 1 portrait, 2 landscape,
 * 3 reverse landscape (the values of OrientationHelper2.ScreenOrientation). The first reading after register is
 * only recorded; each later change is reported once.
 */
public class OrientationEventListenerCore {

    public interface IRotationDegreesScreenListener {
        void call(int rotation);
    }

    private OrientationEventListener orientationListener;
    private IRotationDegreesScreenListener listener;
    private int orientation;

    public static OrientationEventListenerCore newInstance() {
        return new OrientationEventListenerCore();
    }

    public OrientationEventListenerCore setListener(IRotationDegreesScreenListener listener) {
        this.listener = listener;
        return this;
    }

    public void register(final Context context) {
        // Disables any listener from an earlier register so that only one feeds the callback.
        disable();
        // 0 means nothing has been recorded yet, so the next valid reading is stored without a
        // report.
        orientation = 0;
        orientationListener = new OrientationEventListener(context.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN || !autoRotateOn(context)) {
                    return;
                }
                int current = toOrientation(degrees);
                // Angles in the dead zones map to 0 and are dropped, so, e.g., 45° keeps the last
                // orientation.
                if (current == 0 || current == orientation) {
                    return;
                }
                int previous = orientation;
                orientation = current;
                if (previous != 0 && listener != null) {
                    listener.call(current);
                }
            }
        };
        // On a device that cannot detect orientation, the listener is never enabled and no
        // callback arrives.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    public void disable() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    static int toOrientation(int degrees) {
        // Each band is an open 20° range, e.g. 355 gives portrait, 85 landscape, and 180 or 270
        // reverse landscape.
        if (degrees > 350 || degrees < 10) {
            return OrientationHelper2.ScreenOrientation.ORIENTATION_PORTRAIT;
        }
        if (degrees > 80 && degrees < 100) {
            return OrientationHelper2.ScreenOrientation.ORIENTATION_LANDSCAPE;
        }
        if ((degrees > 170 && degrees < 190) || (degrees > 260 && degrees < 280)) {
            return OrientationHelper2.ScreenOrientation.ORIENTATION_REVERSE_LANDSCAPE;
        }
        return 0;
    }

    private static boolean autoRotateOn(Context context) {
        // 1 means auto-rotate is on; a missing setting counts as off.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
