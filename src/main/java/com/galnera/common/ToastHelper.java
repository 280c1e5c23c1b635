/*
 * Shows short text messages through a toast library with one shared custom view, and falls back to
 * the platform Toast when that path throws. init must run first: it stores the Application,
 * inflates the shared layout, gives its text view the id android.R.id.message, and registers a
 * style that hands that view to the library. Every show method ends in showCustomToast. That
 * method sets the text on the UI thread, calls ToastUtils.show, then 200 ms later slides the
 * layout down. The inflate and view methods only call prepareView, whose body is empty, and return
 * the view.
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

import androidx.annotation.StringRes;
import androidx.annotation.LayoutRes;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.config.IToastStyle;
import com.galnera.R;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ViewUtils2;

/**
 * Toast 工具
 * 使用自定義視圖顯示 Toast，失敗時降級到系統 Toast
 */
public class ToastHelper {

    private static Application application;
    /**
     * Shared by every toast. It is null before init or if inflation failed, and in that case
     * showCustomToast does nothing.
     */
    private static View toastView;

    private static View inflateToastView(@LayoutRes int layoutId) {
        LayoutInflater inflater = (LayoutInflater) Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Inflated without a parent, so the root's layout_* attributes are not turned into
            // layout parameters.
            return inflater.inflate(layoutId, null);
        }
        return null;
    }

    public static void init(Application context) {
        ToastHelper.application = context;
        // 初始化自定義 Toast View
        toastView = inflateToastView(R.layout.layout_pro_toast_custom);
        if (toastView == null) return;

        TextView text = toastView.findViewById(R.id.tv_text);
        // From here on the view is found only by android.R.id.message, which is the id
        // showCustomToast looks it up under; R.id.tv_text no longer finds it.
        text.setId(android.R.id.message);

        // 設置自定義 Toast 提供者
        ToastUtils.setStyle(new ToastViewProvider(toastView));
    }

    private static void setMessageText(String text, TextView message) {
        ViewUtils2.setTextAll(text, message);
    }

    private static void showSystemToast(String text, int duration) {
        Toast.makeText(ToastHelper.application, text, duration).show();
    }

    public static void showResTextWithDuration(@StringRes int resId, int duration) {
        // application is null until init, so this call throws before then, while the text-based
        // methods just return early.
        String text = ToastHelper.application.getString(resId);
        showCustomToast(text, duration);
    }

    public static void showTextWithDuration(String text, int duration) {
        showCustomToast(text, duration);
    }

    public static View inflateLongToast(@LayoutRes int layoutId) {
        View view = inflateToastView(layoutId);
        // prepareView has an empty body, so duration has no effect and the view is returned as
        // inflated, possibly null.
        prepareView(view, Toast.LENGTH_LONG);
        return view;
    }

    public static View showLongToastView(View view) {
        prepareView(view, Toast.LENGTH_LONG);
        return view;
    }

    /**
     * 显示自定义 Toast，失败时降级为系统 Toast
     */
    private static synchronized void showCustomToast(String text, int duration) {
        // Calls are serialized on the class lock. duration is read only on the fallback path; the
        // library call takes just the text.
        if (TextUtils.isEmpty(text) || toastView == null) {
            return;
        }
        //是否在主线程
        boolean mainThread = ThreadUtils.isMainThread();
        try {
            ConstraintLayout toastLayout = toastView.findViewById(R.id.cl_toast);
            TextView message = toastView.findViewById(android.R.id.message);
            if (mainThread) {
                setMessageText(text, message);
            } else {
                // Views may only be touched on the UI thread, so off it the text update is posted
                // and may run after ToastUtils.show has been called.
                ThreadUtils.runOnUiThread(() -> setMessageText(text, message));
            }

            // 显示 Toast
            ToastUtils.show(text);

            // 延迟 200ms 后执行上移动画
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {

                    // Restores full opacity, then animates translationY from 0 to +100dp, ending
                    // below the laid-out position. This runs 200ms after ToastUtils.show.
                    toastLayout.setAlpha(1f);

                    ObjectAnimator animator = ObjectAnimator.ofFloat(toastLayout, "translationY", 0f, CommonUtils.dpToPx(100f));
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.setDuration(300);
                    animator.start();
                }
            }, 200);
        } catch (Exception e) {
            // Only exceptions thrown while this block runs reach the fallback; the delayed
            // animation runs later, outside this try.
            showFallbackToast(text, duration);
            e.printStackTrace();
        }
    }



    public static void showShortRes(@StringRes int resId) {
        showResTextWithDuration(resId, Toast.LENGTH_SHORT);
    }

    public static void showLongRes(@StringRes int resId) {
        showResTextWithDuration(resId, Toast.LENGTH_LONG);
    }

    public static void showShortText(String text) {
        showTextWithDuration(text, Toast.LENGTH_SHORT);
    }

    public static void showLongText(String text) {
        showTextWithDuration(text, Toast.LENGTH_LONG);
    }

    public static View inflateShortToast(@LayoutRes int layoutId) {
        View view = inflateToastView(layoutId);
        prepareView(view, Toast.LENGTH_SHORT);
        return view;
    }

    public static View showShortToastView(View view) {
        prepareView(view, Toast.LENGTH_SHORT);
        return view;
    }

    private static synchronized void prepareView(View view, int duration) {
    }

    /**
     * 降级方案：使用系统 Toast
     */
    private static void showFallbackToast(String text, int duration) {
        // Uses the same thread split as showCustomToast: a direct call when mainThread is true,
        // otherwise through ThreadUtils.runOnUiThread.
        boolean mainThread = ThreadUtils.isMainThread();
        if (mainThread) {
            showSystemToast(text, duration);
        } else {
            ThreadUtils.runOnUiThread(() -> showSystemToast(text, duration));
        }
    }

    /**
     * 自定义 Toast 提供者
     */
    static class ToastViewProvider implements IToastStyle<View> {
        private final View view;

        public ToastViewProvider(View view) {
            this.view = view;
        }

        /**
         * Returns the same view instance from init whatever the context, so the library shows that
         * one view each time.
         */
        @Override
        public View createView(Context context) {
            return view;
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
        public int getGravity() {
            // Anchors the toast at the top with zero offsets; the margins keep the interface
            // defaults.
            return Gravity.TOP;
        }

        @Override
        public float getHorizontalMargin() {
            return IToastStyle.super.getHorizontalMargin(); // 使用默认值
        }

        @Override
        public float getVerticalMargin() {
            return IToastStyle.super.getVerticalMargin(); // 使用默认值
        }
    }
}
