/*
 * Shows and hides a single LogFloatingView as an overlay window through the application's
 * WindowManager. One static LayoutParams, built once when the class loads, is shared by every
 * instance: it anchors the window at the top-left, sizes it to three quarters of the screen width
 * with wrap-content height, and picks the overlay window type by API level. addView does nothing
 * while a view is already attached and forgets the view if attaching fails; removeView detaches it
 * and clears the reference, so the two can be called repeatedly in any order.
 */
package com.galnera.module.god.logview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;

public class LogFloatWindowManager {

    private final OnCloseListener mGalreNiaViewCloseListener;
    private final WindowManager mWindowManager;
    private View mLogFloatingView;
    private final Context mContext;
    private static final WindowManager.LayoutParams LAYOUT_PARAMS = new WindowManager.LayoutParams();

    static {
        LAYOUT_PARAMS.x = 0;
        LAYOUT_PARAMS.y = 0;
        // Division happens before multiplication in integer arithmetic; for example, a 1080 px
        // wide screen gives 1080 / 4 = 270, then 270 * 3 = 810 px.
        LAYOUT_PARAMS.width = ScreenUtils.getScreenWidth() / 4 * 3;
        LAYOUT_PARAMS.height = WindowManager.LayoutParams.WRAP_CONTENT;
        LAYOUT_PARAMS.gravity = Gravity.LEFT | Gravity.TOP;
        // From Android 8.0 (API 26) apps must use TYPE_APPLICATION_OVERLAY for overlay windows;
        // older releases use TYPE_SYSTEM_ALERT, and both need the overlay permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_PARAMS.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_PARAMS.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        LAYOUT_PARAMS.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_TOUCH_MODAL sends touches outside the floating window to the windows behind it,
        // so the app underneath stays usable.
        LAYOUT_PARAMS.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }

    public LogFloatWindowManager(Context context, OnCloseListener listener) {
        this.mContext = context;
        this.mGalreNiaViewCloseListener = listener;
        // Uses the application context's WindowManager, so the overlay is not tied to the window
        // of the context that was passed in.
        mWindowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public void addView() {
        try {
            if (mLogFloatingView == null) {
                mLogFloatingView = new LogFloatingView(mContext, mGalreNiaViewCloseListener);
                mLogFloatingView.setLayoutParams(LAYOUT_PARAMS);
                mWindowManager.addView(mLogFloatingView, LAYOUT_PARAMS);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Resetting the reference after a failure, for example when overlay permission is
            // missing, lets a later addView call try again.
            mLogFloatingView = null;
        }
    }

    public void removeView() {
        try {
            if (mLogFloatingView != null) {
                mWindowManager.removeView(mLogFloatingView);
                // Clearing the reference lets the next addView build and attach a new view.
                mLogFloatingView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
