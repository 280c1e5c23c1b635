/*
 * Shows and removes a draggable LogFloatingView as an overlay window. All instances share one
 * static set of layout parameters built when the class loads. show adds a view only when none is
 * held, and hide removes the held one, so a second call of either has no further effect.
 */
package com.galnera.module.god.logview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;

public class FloatingLogWindow {
    private final Context context;
    private final OnCloseListener closeListener;
    private final WindowManager windowManager;
    private View floatingView;

    private static final WindowManager.LayoutParams LAYOUT_PARAMS;

    static {
        LAYOUT_PARAMS = new WindowManager.LayoutParams();
        LAYOUT_PARAMS.x = 0;
        LAYOUT_PARAMS.y = 0;
        // Computed once at class load, with the division done first: a 1080-pixel-wide screen
        // gives 1080 / 4 * 3 = 810.
        LAYOUT_PARAMS.width = ScreenUtils.getScreenWidth() / 4 * 3;
        LAYOUT_PARAMS.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Top-left gravity makes x and y offsets from the screen's top-left corner, which are the
        // values the drag code changes.
        LAYOUT_PARAMS.gravity = Gravity.TOP | Gravity.LEFT;
        // API 26 and higher need TYPE_APPLICATION_OVERLAY for app overlays. Either type needs
        // overlay permission, and if adding fails, show() prints the error and drops the view, so
        // a later show() adds it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_PARAMS.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_PARAMS.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        LAYOUT_PARAMS.format = PixelFormat.RGBA_8888;
        // Without FLAG_NOT_TOUCH_MODAL, touches outside the window would not reach the windows
        // behind it. FLAG_NOT_FOCUSABLE is not set, so the window can still take key input for its
        // filter fields.
        LAYOUT_PARAMS.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }

    public FloatingLogWindow(Context context, OnCloseListener closeListener) {
        this.context = context;
        this.closeListener = closeListener;
        // Uses the application context's window manager, so the overlay is not tied to the window
        // of the passed context.
        this.windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public void show() {
        try {
            if (floatingView == null) {
                floatingView = new LogFloatingView(context, closeListener);
                floatingView.setLayoutParams(LAYOUT_PARAMS);
                windowManager.addView(floatingView, LAYOUT_PARAMS);
            }
        } catch (Exception e) {
            e.printStackTrace();
            floatingView = null;
        }
    }

    public void hide() {
        try {
            if (floatingView != null) {
                // If removeView throws, the null assignment is skipped and the field keeps the
                // view.
                windowManager.removeView(floatingView);
                floatingView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
