/*
 * Keeps one View in an app overlay window above every screen, through the system WindowManager. A
 * Builder collects the settings, and build() stores the window in the static tag map after
 * detaching and unhooking any earlier window with the same tag. The constructor fills the shared
 * LayoutParams and registers a LifecycleWatcher on the Application. The watcher counts started
 * activities to notice the app leaving and returning, hides the view on filtered activities,
 * re-shows it on other resumes, and reports the overlay-permission result after requestPermission.
 * show() passes only when the window is enabled, not paused and not on a filtered activity, and
 * showInternal then needs the overlay permission before it attaches; touch events the view
 * forwards to handleTouch drag the window and may snap it to a side.
 */
package com.galnera.component.floatwindow.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.floatwindow.FloatWindowPermission;

/**
 * 系统悬浮窗：把一个 View 放在所有界面之上，可拖动（松手后可贴边）；在过滤的界面上、或应用进入后台且
 * 不允许桌面显示时自动隐藏。按 tag 登记，由 FloatWindow.get / FloatWindowManager.get 取回。
 */
public class FloatWindow implements IFloatWindow {
    /** 按屏幕宽（0）或高（1）的比例定位 */
    public static final int SCREEN_WIDTH = 0, SCREEN_HEIGHT = 1;
    /** 拖动松手后贴到左右边 */
    public static final int MOVE_SLIDE = 3;

    /**
     * One window per tag: build() replaces the entry, and FloatWindow.get and FloatWindowManager
     * read it, giving null for an unknown tag.
     */
    static final Map<String, FloatWindow> WINDOWS = new HashMap<>();

    /**
     * The Builder object itself, not a copy of its values, so changes made through
     * FloatWindowImpl.getParams reach the window on the next attach, update or reset.
     */
    protected final Builder params;
    protected FloatWindowEventListener eventListener;
    private final WindowManager windowManager;
    /**
     * A single LayoutParams reused by every addView and updateViewLayout; dragging writes its x
     * and y directly, so the live position can differ from params.x and params.y.
     */
    private final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private View attachedView;
    /**
     * enabled and paused gate show(); showAllowed gates only the automatic re-shows in resume and
     * onActivityResumed; permissionAsked stays set from requestPermission until the next resumed
     * activity sends the result broadcast.
     */
    private boolean enabled = true, showAllowed = true, paused, dragging, permissionAsked;
    /**
     * Finger position in screen coordinates at ACTION_DOWN, the base for the drag offsets.
     */
    private float downRawX, downRawY;
    /**
     * downX and downY hold the window position at ACTION_DOWN. startedActivities starts at 1
     * because the window is taken to be built while the top activity is started; that activity's
     * own next start is skipped through countedTop so it is not counted twice.
     */
    private int downX, downY, startedActivities = 1;
    /**
     * Top activity at construction, cleared the first time it starts, stops or is destroyed; null
     * when there was no top activity.
     */
    private Activity countedTop;
    private final LifecycleWatcher lifecycleWatcher = new LifecycleWatcher();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static IFloatWindow get(String tag) {
        return WINDOWS.get(tag);
    }

    FloatWindow(Builder builder) {
        params = builder;
        windowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
        // Android 8.0 and later require TYPE_APPLICATION_OVERLAY for app overlay windows; older
        // versions use TYPE_PHONE.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys and focus stay with the screen underneath; no layout limits, so a
        // drag can push the window partly off screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        applyParams();
        countedTop = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        ((Application) builder.context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleWatcher);
    }

    private void applyParams() {
        // TOP is always set, so y counts down from the top edge; a builder gravity of 0 gives
        // TOP|START, where x and y are offsets from the top-left corner.
        layoutParams.gravity = Gravity.TOP | (params.gravity == 0 ? Gravity.START : params.gravity);
        layoutParams.width = params.width;
        layoutParams.height = params.height;
        layoutParams.x = params.x;
        layoutParams.y = params.y;
    }

    /** 把 params 中的 View 放到窗口上（换了 View 时先移走旧的） */
    public void attach() {
        // If the same view is already on screen there is nothing to do. Otherwise any older view
        // is removed first, so a replaced params.view is swapped rather than stacked.
        if (attachedView == params.view && attachedView != null) return;
        detach();
        // Re-applies params, so a re-attach puts the window back at params.x and params.y and
        // drops any dragged position.
        applyParams();
        // A failing addView is printed and leaves attachedView null, so isShowing stays false and
        // the next attach tries again.
        try {
            windowManager.addView(params.view, layoutParams);
            attachedView = params.view;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void detach() {
        if (attachedView == null) return;
        try {
            // Immediate removal lets attach add a view again right after this returns.
            windowManager.removeViewImmediate(attachedView);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Cleared even when removal throws, so the next attach always does a fresh addView.
        attachedView = null;
    }

    /** 按 params 刷新位置和大小 */
    public void update() {
        // Only width and height are copied; x and y keep the dragged or reset position. Nothing
        // happens until a view is attached.
        if (attachedView == null) return;
        layoutParams.width = params.width;
        layoutParams.height = params.height;
        windowManager.updateViewLayout(attachedView, layoutParams);
    }

    protected void showInternal() {
        // Without the overlay permission nothing happens and nothing is asked; requestShow is the
        // path that asks.
        if (!FloatWindowPermission.canDrawOverlays(params.context)) return;
        attach();
        if (attachedView != null) attachedView.setVisibility(View.VISIBLE);
    }

    protected void hideInternal() {
        // GONE keeps the view attached, so isShowingWanted stays true and the next resumed
        // activity can show it again.
        if (attachedView != null) attachedView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return attachedView != null && attachedView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void show() {
        // The filter is checked against the current top activity; with no top activity the window
        // counts as not filtered. showAllowed is not checked here, only in the automatic paths.
        if (enabled && !paused && !isFiltered(com.blankj.utilcode.util.ActivityUtils.getTopActivity())) showInternal();
    }

    @Override
    public void hide() {
        hideInternal();
    }

    @Override
    public void setEnable(boolean enable) {
        enabled = enable;
    }

    /** 允许显示并显示 */
    public void requestShow() {
        showAllowed = true;
        enabled = true;
        // Without permission, the following show() reaches showInternal and stops there; after the
        // settings screen, onActivityResumed shows the window by itself only if it had been
        // attached before.
        if (!FloatWindowPermission.canDrawOverlays(params.context)) requestPermission();
        show();
    }

    /** 为 false 时切换界面也不再自动显示 */
    public void setShowAllowed(boolean allowed) {
        showAllowed = allowed;
    }

    /** 暂时隐藏，resume 后按规则重新显示 */
    public void pause() {
        paused = true;
        hideInternal();
    }

    public void resume() {
        paused = false;
        // show() still checks enabled and the filter, so resume on a filtered activity keeps the
        // window hidden.
        if (showAllowed) show();
    }

    @Override
    public void reset() {
        // Moves the window back to the builder position; when no view is attached the values just
        // wait, and attach sets them again anyway.
        layoutParams.x = params.x;
        layoutParams.y = params.y;
        if (attachedView != null) windowManager.updateViewLayout(attachedView, layoutParams);
    }

    @Override
    public void requestPermission() {
        // The result goes out as com.ralletia.req_permission_success or _failure, tagged with this window,
        // when one of the app's screens resumes after the settings screen.
        permissionAsked = true;
        Activity top = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        // Asks from the top activity when there is one, otherwise from the application context.
        FloatWindowPermission.requestOverlayPermission(top != null ? top : params.context);
    }

    public boolean isDragging() {
        return dragging;
    }

    /** 由悬浮 View 转来的触摸事件：超过触摸阈值即为拖动，移动窗口 */
    public void handleTouch(MotionEvent event) {
        // Does nothing unless dragging is allowed and a view is attached.
        if (!params.draggable || attachedView == null) return;
        // Uses raw screen coordinates because the view moves with the window, so view-local
        // coordinates would shift under the finger. These offsets are unused for ACTION_DOWN,
        // which resets the base.
        float dx = event.getRawX() - downRawX, dy = event.getRawY() - downRawY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = layoutParams.x;
                downY = layoutParams.y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(params.context).getScaledTouchSlop();
                // Once past the slop, the gesture stays a drag until the next ACTION_DOWN.
                // Example: with a slop of 16px, a 10px move leaves the window still, and a 20px
                // move jumps it the full 20px.
                if (Math.abs(dx) > slop || Math.abs(dy) > slop) dragging = true;
                if (dragging) {
                    // The new position is the position at ACTION_DOWN plus the finger offset; for
                    // example, downX 100 and dx 35 give x 135.
                    layoutParams.x = (int) (downX + dx);
                    layoutParams.y = (int) (downY + dy);
                    windowManager.updateViewLayout(attachedView, layoutParams);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && (params.moveType == MOVE_SLIDE || params.autoAdsorb)) {
                    int screenWidth = params.context.getResources().getDisplayMetrics().widthPixels;
                    // Snaps by comparing the window's centre with the screen's centre. Example: on
                    // a 1080px screen with a 200px-wide view, x 300 has centre 400 < 540 so x
                    // becomes 0, while x 500 has centre 600 so x becomes 880.
                    layoutParams.x = layoutParams.x + attachedView.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - attachedView.getWidth();
                    windowManager.updateViewLayout(attachedView, layoutParams);
                }
                if (eventListener != null) {
                    // A drag reports onDragEnd(true), an undragged ACTION_UP is a click, and an
                    // undragged ACTION_CANCEL reports nothing.
                    if (dragging) eventListener.onDragEnd(true);
                    else if (event.getActionMasked() == MotionEvent.ACTION_UP) eventListener.onClick();
                }
                break;
            default:
                break;
        }
    }

    private boolean isFiltered(Activity activity) {
        // Matches exact classes only, so a subclass of a filtered activity is not filtered; a null
        // activity or a null filter never matches.
        return activity != null && params.filter != null && Arrays.asList(params.filter).contains(activity.getClass());
    }

    private class LifecycleWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // This activity is already in the initial count of 1, so its first start is skipped.
            if (activity == countedTop) { countedTop = null; return; }
            // Going from 0 to 1 started activities means the app came back to the foreground.
            if (++startedActivities == 1 && params.callback != null) params.callback.onReturn();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Runs once per requestPermission, on whichever of the app's activities resumes next;
            // the broadcast is limited to this package and carries the window tag.
            if (permissionAsked) {
                permissionAsked = false;
                boolean granted = FloatWindowPermission.canDrawOverlays(params.context);
                params.context.sendBroadcast(new android.content.Intent(granted ? "com.ralletia.req_permission_success"
                        : "com.ralletia.req_permission_failure").putExtra("float_video_tag", params.tag)
                        .setPackage(params.context.getPackageName()));
            }
            // A filtered activity hides the view; any other resume re-shows it if showing is
            // allowed and the window is attached, enabled and not paused.
            if (isFiltered(activity)) hideInternal();
            else if (showAllowed && isShowingWanted()) show();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity == countedTop) countedTop = null;
            // Clamped at 0, so a stop whose start was never counted cannot drive the count
            // negative.
            startedActivities = Math.max(0, startedActivities - 1);
            // No started activity left means the app went to the background; the view stays
            // visible only with desktopShow.
            if (startedActivities == 0) {
                if (!params.desktopShow) hideInternal();
                if (params.callback != null) params.callback.onLeave();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Drops the reference once that activity is gone.
            if (activity == countedTop) countedTop = null;
        }
    }

    /** 已放上窗口（显示过）的悬浮窗才随界面切换自动重新显示 */
    private boolean isShowingWanted() {
        // Requires an attached view, so activity resumes never show a window that was never
        // attached.
        return attachedView != null && enabled && !paused;
    }

    /**
     * 悬浮窗参数；build() 按 tag 登记窗口（同 tag 的旧窗口先移走）
     */
    public static class Builder {
        /**
         * Always the application context (see the constructor), which build() casts to
         * Application.
         */
        final Context context;
        View view;
        /**
         * Windows built without setTag share this tag, so each such build replaces the previous
         * one.
         */
        String tag = "default_float_window";
        /**
         * x and y are pixel offsets from the gravity corner; width and height default to
         * WRAP_CONTENT.
         */
        int x, y, width = WindowManager.LayoutParams.WRAP_CONTENT, height = WindowManager.LayoutParams.WRAP_CONTENT;
        /**
         * moveType matters only when it equals MOVE_SLIDE; a gravity of 0 means START.
         */
        int moveType, gravity;
        /**
         * desktopShow keeps the view visible while the app is in the background; draggable
         * defaults to true; autoAdsorb snaps the window just as MOVE_SLIDE does.
         */
        boolean desktopShow, draggable = true, autoAdsorb;
        /**
         * Activity classes on which the view is hidden; null means none.
         */
        Class<?>[] filter;
        FloatWindowCallback callback;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setView(View view) { this.view = view; return this; }

        public Builder setTag(String tag) { this.tag = tag; return this; }

        /** @param screenType SCREEN_WIDTH 或 SCREEN_HEIGHT；ratio 为该边长的比例 */
        public Builder setX(int screenType, float ratio) { x = (int) (screenSize(screenType) * ratio); return this; }

        /**
         * Computed once from the display size at call time. Example: a height of 1920 and a ratio
         * of 0.5 give y 960, and a later rotation does not change it.
         */
        public Builder setY(int screenType, float ratio) { y = (int) (screenSize(screenType) * ratio); return this; }

        public Builder setX(int x) { this.x = x; return this; }

        public Builder setY(int y) { this.y = y; return this; }

        public Builder setWidth(int width) { this.width = width; return this; }

        public Builder setHeight(int height) { this.height = height; return this; }

        public Builder setMoveType(int moveType) { this.moveType = moveType; return this; }

        public Builder setDesktopShow(boolean desktopShow) { this.desktopShow = desktopShow; return this; }

        public Builder setDraggable(boolean draggable) { this.draggable = draggable; return this; }

        public Builder setGravity(int gravity) { this.gravity = gravity; return this; }

        public Builder setAutoAdsorb(boolean autoAdsorb) { this.autoAdsorb = autoAdsorb; return this; }

        public Builder setCallback(FloatWindowCallback callback) { this.callback = callback; return this; }

        /** 在这些界面上不显示 */
        public Builder setFilter(Class<?>... activities) { filter = activities; return this; }

        /**
         * Sets the same field as setFilter; the last call of either wins.
         */
        public Builder setNotDisplayActivities(Class<?>... activities) { filter = activities; return this; }

        private int screenSize(int screenType) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Any screenType other than SCREEN_WIDTH gives the height.
            return screenType == SCREEN_WIDTH ? dm.widthPixels : dm.heightPixels;
        }

        public FloatWindowImpl build() {
            // Any earlier window under this tag is removed from the map, loses its view and stops
            // receiving lifecycle callbacks, so only the newest window reacts to screen changes.
            FloatWindow old = WINDOWS.remove(tag);
            if (old != null) {
                old.detach();
                ((Application) context).unregisterActivityLifecycleCallbacks(old.lifecycleWatcher);
            }
            // The new window registers its own watcher in its constructor and is returned as
            // FloatWindowImpl, so callers can change its params later.
            FloatWindowImpl window = new FloatWindowImpl(this);
            WINDOWS.put(tag, window);
            return window;
        }
    }
}
