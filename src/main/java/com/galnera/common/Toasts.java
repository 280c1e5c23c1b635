/*
 * Shows short text messages as toasts through the ToastUtils library, using one custom view that
 * install inflates once and reuses for every message. install must run first: it stores the
 * Application used for string resources and the system-toast fallback, inflates the layout, and
 * registers a style whose createView hands back that same view. The showShort, showLong and show
 * overloads for text and string resources lead into showProToast. It writes the text into the
 * shared view on the UI thread, asks ToastUtils to show it, and 200 ms later slides the inner
 * layout downward. If any step throws, a plain system Toast with the same text and duration
 * appears instead.
 */
package com.galnera.common;

import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.config.IToastStyle;
import com.galnera.R;
import com.galnera.utils.ViewHelper;

public class Toasts {
    /**
     * Shared toast view set by install; while it is null, showProToast returns without showing
     * anything.
     */
    private static View mToastView;

    /**
     * Set by install; show(int, int) and the fallback toast read it, so install must have run
     * before they are called.
     */
    private static Application mApplication;

    public static void install(Application application) {

        mApplication = application;

        mToastView = getView(R.layout.layout_pro_toast_custom);

        if (mToastView == null) {
            return;
        }
        ((TextView) mToastView.findViewById(R.id.tv_text)).setId(android.R.id.message);
        ToastUtils.setStyle(new CustomViewToastStyle(mToastView));
    }

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        show(resId, Toast.LENGTH_LONG);
    }

    public static void showShort(int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    public static void show(String msg, int duration) {
        showProToast(msg, duration);
    }

    /**
     * Resolves the resource through the stored Application, then takes the same path as the text
     * overload.
     */
    public static void show(int resId, int duration) {
        showProToast(mApplication.getString(resId), duration);
    }

    public static View showCustomShort(int layoutId) {
        View v = getView(layoutId);
        showToast(v, Toast.LENGTH_SHORT);
        return v;
    }

    public static View showCustomLong(int layoutId) {
        View v = getView(layoutId);
        showToast(v, Toast.LENGTH_LONG);
        return v;
    }

    public static View showCustomShort(View contentView) {
        showToast(contentView, Toast.LENGTH_SHORT);
        return contentView;
    }

    public static View showCustomLong(View contentView) {
        showToast(contentView, Toast.LENGTH_LONG);
        return contentView;
    }

    private synchronized static void showToast(View view, int duration) {
    }

    /**
     * Synchronized on the class, so callers on different threads update the shared view one at a
     * time. TextUtils.isEmpty is true for both null and "", so either input returns at once.
     */
    private synchronized static void showProToast(String msg, int duration) {

        if (TextUtils.isEmpty(msg) || mToastView == null) {
            return;
        }

        try {

            ConstraintLayout toastLayout = mToastView.findViewById(R.id.cl_toast);

            TextView view = mToastView.findViewById(android.R.id.message);

            // Whichever thread the caller is on, the text view is changed only on the UI thread:
            // directly when already there, otherwise posted.
            if (ThreadUtils.isMainThread()) {
                ViewHelper.setText(msg, view);
            } else {
                ThreadUtils.runOnUiThread(() -> ViewHelper.setText(msg, view));
            }

            ToastUtils.show(msg);

            // After 200 ms the layout is reset to full opacity and moved by translationY from 0 to
            // 100 dp over 300 ms, slowing down as it goes.
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {

                    toastLayout.setAlpha(1f);

                    ObjectAnimator animator = ObjectAnimator.ofFloat(toastLayout, "translationY", 0, com.galnera.utils.Utils.dip2px(100f));

                    animator.setInterpolator(new DecelerateInterpolator());

                    animator.setDuration(300);

                    animator.start();
                }
            }, 200);

        } catch (Exception e) {
            // Any exception in the steps above shows a plain system Toast with the same text, and
            // here the duration argument is used.
            showSystemToastWhenException(msg, duration);
            e.printStackTrace();
        }
    }

    /**
     * Toast.makeText needs a thread with a Looper, so calls from other threads are posted to the
     * UI thread.
     */
    private static void showSystemToastWhenException(String msg, int duration) {

        if (ThreadUtils.isMainThread()) {
            Toast.makeText(mApplication, msg, duration).show();
        } else {
            ThreadUtils.runOnUiThread(() -> Toast.makeText(mApplication, msg, duration).show());
        }
    }


    /**
     * Places the toast at the top with zero offsets. createView returns the same stored view every
     * time, so all toasts share one instance.
     */
    static class CustomViewToastStyle implements IToastStyle<View> {

        private final View mView;

        public CustomViewToastStyle(View view) {
            this.mView = view;
        }

        @Override
        public int getGravity() {
            return Gravity.TOP;
        }

        @Override
        public int getXOffset() {
            return 0;
        }

        @Override
        public int getYOffset() {
            return 0;
        }

        @Override
        public View createView(Context context) {
            return mView;
        }
    }

    /**
     * Inflates with no parent view and returns null if the inflater service is unavailable.
     */
    private static View getView(int layoutId) {
        LayoutInflater inflater = (LayoutInflater) Utils.getApp().getSystemService(Application.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            return inflater.inflate(layoutId, null);
        }
        return null;
    }

}
