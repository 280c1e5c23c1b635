/*
 * Runs one app-wide floating mini window for a live or playback room. updateWithInfo builds or
 * swaps the view binder, and start registers the permission-result receiver and asks the host
 * window to show. openWindow checks the settings and the overlay permission, then positions the
 * host window and wires drag, tap, leave and return callbacks. The binder, info, windowState,
 * receiver and lifecycle callbacks live in the singleton and are shared with callbacks that run on
 * broadcasts and activity lifecycle events. The host window is looked up by TAG, so
 * createFloatWindow has to run first; without it, most show and open paths return early.
 */
package com.galnera.module.live.liveroom.miniwindow;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.activity.ComponentActivity;

import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.floatwindow.LiveVideoFloatWindowViewBinder;
import com.galnera.component.floatwindow.PlaybackVideoFloatWindowViewBinder;
import com.galnera.component.floatwindow.business.BaseFloatWindowBinder;
import com.galnera.component.floatwindow.business.FloatWindowViewBinder;
import com.galnera.component.floatwindow.core.FloatWindow;
import com.galnera.component.floatwindow.core.FloatWindowCallback;
import com.galnera.component.floatwindow.core.FloatWindowEventListener;
import com.galnera.component.floatwindow.core.FloatWindowImpl;
import com.galnera.component.floatwindow.core.FloatWindowManager;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.live.KeepLiveBackgroundAliveService;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.module.audio.ProAudioPlayerActivity;
import com.galnera.pro.module.login.ProLoginActivity;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.ui.activity.SubmitCommentActivity;
import com.galnera.utils.UserCache;
import app.activity.ActivityManager2;
import app.floatwindow.FloatWindowPermission;
import app.route.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * \u76f4\u64ad\u95f4\u6d6e\u7a97
 * <p>
 */
public class LiveWindow {
    private static final String TAG = "LiveWindow";

    /**
     * Holds the three states that windowState moves between: shown after a successful open or
     * return, hidden after hideWindow, and closed after destroyWindow or a refused open.
     */
    public @interface WindowState {
        int STATE_SHOWN = 1;  // \u5728\u663e\u793a\u72b6\u6001
        int STATE_HIDDEN = 2; // \u5728\u9690\u85cf\u72b6\u6001
        int STATE_CLOSED = 3; // \u5728\u5173\u95ed\u72b6\u6001
    }

    private FloatWindowViewBinder<LiveWindowInfo> floatWindow;
    private LiveWindowInfo windowInfo;
    @WindowState
    private int windowState = WindowState.STATE_CLOSED;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private PermissionRequestResultReceiver receiver;
    /**
     * Set by enablePendingPause and not cleared anywhere in this class. On return to the app, it
     * makes a live (non-playback) binder call show again.
     */
    private boolean pendingPause;

    /**
     * Activities whose creation or resume dismisses the window. Matching uses isInstance, so
     * subclasses count too.
     */
    private final Class<?>[] excludedActivities = {
            ProAudioPlayerActivity.class
    };

    /**
     * Listens for the overlay-permission result broadcasts and reacts only when the
     * float_video_tag extra equals "LiveWindow", the same text as TAG.
     */
    public static class PermissionRequestResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            if ("com.ralletia.req_permission_success".equals(intent.getAction())) {
                String tag = intent.getStringExtra("float_video_tag");
                if ("LiveWindow".equals(tag)) {
                    LiveWindow.getInstance().openWindow();
                }
            }

            if ("com.ralletia.req_permission_failure".equals(intent.getAction())) {
                // A failure action is not taken at face value: permission is checked again 500 ms
                // later on the main handler, so a grant that has landed by then still opens the
                // window.
                App.getMainHandler().postDelayed(() -> handlePermissionResult(intent), 500);
            }
        }

        /**
         * If overlays are allowed, this opens the window for the matching tag. Otherwise it shows
         * a toast and sets UserCache.isShowingAd to true.
         */
        private static void handlePermissionResult(Intent intent) {
            if (FloatWindowPermission.canDrawOverlays(App.getInstance())) {
                String tag = intent.getStringExtra("float_video_tag");
                if ("LiveWindow".equals(tag)) {
                    LiveWindow.getInstance().openWindow();
                }
            } else {
                ToastHelper.showShortRes(R.string.u_no_open_permission_float_window_not_show);
                UserCache.isShowingAd = true;
            }
        }
    }

    /**
     * Logs one click-style event each time a drag ends, but only when a binder with info and
     * liveInfo exists. Any exception is printed and swallowed.
     */
    private void reportDragCount() {
        try {
            if (!(floatWindow == null || floatWindow.getInfo() == null || floatWindow.getInfo().liveInfo == null)) {
                HaUploader.addLog(GalreNiaFactory.createPageViewLog(
                        "live_video_detail",
                        null,
                        Param.createClickParams("\u76f4\u64ad\u6d6e\u7a97-\u62d6\u52a8\u6d6e\u7a97\u7684\u6b21\u6570")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopKeepAliveService() {
        App.getInstance().stopService(new Intent(App.getInstance(), KeepLiveBackgroundAliveService.class));
    }

    private void registerPermissionReceiver() {
        IntentFilter successIntent = new IntentFilter();
        successIntent.addAction("com.ralletia.req_permission_success");
        successIntent.addAction("com.ralletia.req_permission_failure");
        // A single receiver instance is reused until it is unregistered.
        if (receiver == null) {
            receiver = new PermissionRequestResultReceiver();
        }
        App.getInstance().registerReceiver(receiver, successIntent);
    }

    /**
     * Clearing the field means the next registerPermissionReceiver creates a fresh instance.
     */
    private void unregisterPermissionReceiver() {
        if (receiver != null) {
            App.getInstance().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Requires windowInfo and its liveInfo to be non-null. Both the live info and its status_int
     * go to the service as extras, and API 26 and above use startForegroundService.
     */
    private void startKeepAliveService() {
        Intent intent = new Intent(App.getInstance(), KeepLiveBackgroundAliveService.class);
        intent.putExtra("com.galnera.arg_data", windowInfo.liveInfo);
        intent.putExtra("com.galnera.arg_status", windowInfo.liveInfo.status_int);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            App.getInstance().startForegroundService(intent);
        } else {
            App.getInstance().startService(intent);
        }
    }

    private void closeIfExcluded(Activity activity) {
        for (Class<?> excludedActivity : excludedActivities) {
            if (excludedActivity.isInstance(activity)) {
                dismissWindow();
                break;
            }
        }
    }

    /**
     * The null check makes registration happen only once; destroyWindow clears the field, so the
     * next openWindow registers again.
     */
    private void registerLifecycleCallbacks() {
        if (lifecycleCallbacks != null) {
            return;
        }

        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                closeIfExcluded(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                closeIfExcluded(activity);
                BaseActivity lastActivity = ActivityManager2.getInstance().getTopActivity();
                BaseActivity penultimateActivity = ActivityManager2.getInstance().getPreviousActivity();
                // Closes the window while a SubmitCommentActivity sits directly above a
                // LiveRoomActivity.
                if ((lastActivity instanceof SubmitCommentActivity) && (penultimateActivity instanceof LiveRoomActivity)) {
                    closeIfVisible();
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // A playback binder reports its play progress whenever any activity stops.
                if (floatWindow instanceof PlaybackVideoFloatWindowViewBinder) {
                    ((PlaybackVideoFloatWindowViewBinder) floatWindow).reportPlayProgress();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                try {
                    // Destroying the main activity only drops the permission receiver; these
                    // lifecycle callbacks stay registered.
                    if (activity instanceof ProMainActivity) {
                        unregisterPermissionReceiver();
                        return;
                    }
                    BaseActivity lastActivity = ActivityManager2.getInstance().getTopActivity();
                    BaseActivity penultimateActivity = ActivityManager2.getInstance().getPreviousActivity();
                    if ((lastActivity instanceof SubmitCommentActivity) && (penultimateActivity instanceof LiveRoomActivity)) {
                        dismissWindow();
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        };
        App.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Releases and unbinds the binder and sets the closed state. The lifecycle callbacks and the
     * receiver are dropped even when no binder exists.
     */
    private void destroyWindow() {
        if (floatWindow != null) {
            floatWindow.release();
            ButterKnife.unbind(floatWindow);
            floatWindow = null;
            windowState = WindowState.STATE_CLOSED;
        }
        App.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        lifecycleCallbacks = null;
        unregisterPermissionReceiver();
    }

    /**
     * Runs when the app returns to the foreground. Without overlay permission it tears everything
     * down instead of showing.
     */
    private void showWindow() {
        if (!FloatWindowPermission.canDrawOverlays(App.getInstance())) {
            destroyWindow();
            return;
        }
        FloatWindowImpl window = (FloatWindowImpl) FloatWindowManager.find(TAG);
        if (window == null) {
            return;
        }
        window.reset();
        window.setVisible(true);
        // When background play is on, hideWindow never hid the binder, so it is not shown again
        // here.
        if (!GalneraSpCache.isSettingVideoBackPlay() && getFloatWindow() != null) {
            getFloatWindow().show();
        }
        windowState = WindowState.STATE_SHOWN;
    }

    public static LiveWindow getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Needs a binder from updateWithInfo and a host window from createFloatWindow. The actual
     * opening runs later, through open() or when the receiver gets a success broadcast with this
     * tag.
     */
    public void start() {
        if (getFloatWindow() == null) {
            return;
        }
        FloatWindow window = FloatWindowManager.find(TAG);
        if (window == null) {
            return;
        }

        registerPermissionReceiver();
        window.requestShow();
    }

    /**
     * \u8bbe\u7f6e\u6d6e\u7a97\u73af\u5883
     */
    public void setWindowInfo(LiveWindowInfo windowInfo) {
        this.windowInfo = windowInfo;
        // Requires a binder already built by updateWithInfo; getFloatWindow may return null before
        // that.
        getFloatWindow().bindInfo(windowInfo);
    }

    public void enablePendingPause() {
        pendingPause = true;
    }

    /**
     * \u9690\u85cf\u7a97\u53e3
     */
    public void hideFloatWindow() {
        FloatWindowViewBinder<LiveWindowInfo> floatWindow = getFloatWindow();
        if (floatWindow == null) {
            return;
        }
        // Only resets the binder; windowState and the host window's visibility are left unchanged.
        floatWindow.reset();
    }

    public void open() {
        openWindow();
    }

    public void dismissWindow() {
        // The UserCache flags are reset even when the window is not showing; the close itself
        // happens only if it is.
        UserCache.unreadCount = -1;
        UserCache.isRefreshing = false;
        UserCache.isLive = false;
        closeIfVisible();
    }

    /**
     * \u5982\u679c\u6d6e\u7a97\u5904\u4e8e\u663e\u793a\u72b6\u6001\uff0c\u5219\u5173\u95ed
     */
    public void closeIfVisible() {
        try {
            if (!isWindowShowing()) {
                return;
            }
            // Passing true skips the binder's hide, since destroyWindow releases it right after.
            hideWindow(true);
            destroyWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reset as dismissWindow but without the isWindowShowing check, so a hidden window is
     * torn down as well.
     */
    public void forceClose() {
        try {
            UserCache.unreadCount = -1;
            UserCache.isRefreshing = false;
            UserCache.isLive = false;
            hideWindow(true);
            destroyWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * \u9690\u85cf\u6d6e\u7a97
     *
     * @param forceHide \u5426\u662f\u9690\u85cf\u7a97\u53e3
     */
    public void hideWindow(boolean forceHide) {
        // The host window is always made invisible first when it exists, and the state becomes
        // hidden.
        FloatWindowImpl window = (FloatWindowImpl) FloatWindowManager.find(TAG);
        if (window != null) {
            window.update();
            window.setVisible(false);
            windowState = WindowState.STATE_HIDDEN;
        }

        // With background play on, or when forced, the binder is not hidden: with background play
        // it keeps running behind the invisible host window.
        if (GalneraSpCache.isSettingVideoBackPlay() || forceHide) {
            return;
        }

        BaseFloatWindowBinder<LiveWindowInfo> floatWindow = getFloatWindow();
        if (floatWindow == null) {
            return;
        }
        floatWindow.hide();
    }

    /**
     * Any failure while rebuilding or binding is printed and swallowed, leaving the previous
     * binder in place if the rebuild failed before assignment.
     */
    public void updateWithInfo(LiveWindowInfo windowInfo) {
        try {
            this.windowInfo = windowInfo;
            updateWindow();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    private FloatWindowViewBinder<LiveWindowInfo> getFloatWindow() {
        return floatWindow;
    }

    /**
     * Steps run in this order: setting and permission check, comment-screen check, binder check,
     * live-room check, host window layout, listeners, lifecycle callbacks, show, audio pause, then
     * the UserCache update.
     */
    private void openWindow() {
        try {
            if (!canShowWindow()) {
                windowState = WindowState.STATE_CLOSED;
                return;
            }
            BaseActivity lastActivity = ActivityManager2.getInstance().getTopActivity();
            BaseActivity penultimateActivity = ActivityManager2.getInstance().getPreviousActivity();
            if ((lastActivity instanceof SubmitCommentActivity) && (penultimateActivity instanceof LiveRoomActivity)) {
                dismissWindow();
                return;
            }
            final FloatWindowViewBinder<LiveWindowInfo> binder = getFloatWindow();
            if (binder == null) {
                return;
            }
            // No mini window is opened while the live room itself is on top.
            if (ActivityUtils.getTopActivity() instanceof LiveRoomActivity) {
                return;
            }
            showFloatWindow();
            FloatWindowImpl floatWindow = (FloatWindowImpl) FloatWindowManager.find(TAG);
            if (floatWindow == null) {
                return;
            }
            floatWindow.setEventListener(new FloatWindowEventListener() {
                @Override
                public void onDragEnd(boolean drag) {
                    reportDragCount();
                }

                @Override
                public void onClick() {
                    binder.onTap();
                }
            });
            registerLifecycleCallbacks();

            floatWindow.reset();
            floatWindow.setVisible(true);
            getFloatWindow().reset();
            getFloatWindow().show();
            windowState = WindowState.STATE_SHOWN;

            // Pauses the shared audio player whenever the mini window opens.
            AudioPlayerManager.getInstance().pause();

            LiveInfo liveInfo = windowInfo.liveInfo;
            // Play-mode rooms clear unreadCount to -1 and set isRefreshing to false. Otherwise
            // unreadCount takes moment_live_id; for example, id 42 gives unreadCount 42 and
            // isRefreshing true.
            if (liveInfo.room_info.playMode) {
                UserCache.unreadCount = -1;
                UserCache.isRefreshing = false;
            } else {
                UserCache.unreadCount = liveInfo.moment_live_id;
                UserCache.isRefreshing = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFloatWindow() {
        FloatWindowViewBinder<LiveWindowInfo> binder = getFloatWindow();
        if (binder == null) {
            return;
        }

        // Worked example at density 2 with dp2px rounding: 30.6dp becomes 61px, 50dp becomes 100px
        // and 30dp becomes 60px. A binder height of 200 gives floatMarginBottom 261, so on a
        // 2000px screen Y is 2000 - 100 - 261 - 60 = 1579.
        final int floatMarginEnd = SizeUtils.dp2px(30.6f);
        int floatMarginBottom = binder.getHeight() + floatMarginEnd;
        float windowMarginBottom = SizeUtils.dp2px(50);

        // The host window takes the measured size of the binder's view. X is screen width minus
        // that width, so a 300px-wide view on a 1080px screen sits at X 780, flush right.
        int width = SizeUtils.getMeasuredWidth(getFloatWindow().getView());
        int height = SizeUtils.getMeasuredHeight(getFloatWindow().getView());

        final FloatWindowImpl impl = (FloatWindowImpl) FloatWindowManager.find(TAG);
        if (impl == null) {
            return;
        }
        impl.getParams()
                .setView(binder.getView())
                .setWidth(width)
                .setHeight(height)
                .setX(ScreenUtils.getScreenWidth() - width)
                .setY((int) (ScreenUtils.getScreenHeight() - windowMarginBottom - floatMarginBottom - SizeUtils.dp2px(30)))
                .setDraggable(true)
                .setGravity(Gravity.LEFT)
                .setAutoAdsorb(false)
                .setCallback(new FloatWindowCallback() {
                    @Override
                    public void onLeave() {
                        // Leaving the app hides the window without forcing it, so the binder
                        // pauses unless background play is on, and the keep-alive service starts.
                        // Nothing happens once the window is closed.
                        if (windowState != WindowState.STATE_CLOSED) {
                            hideWindow(false);
                            startKeepAliveService();
                        }
                    }

                    @Override
                    public void onReturn() {
                        // Coming back shows the window again and stops the keep-alive service;
                        // this is also skipped once closed.
                        if (windowState != WindowState.STATE_CLOSED) {
                            showWindow();
                            stopKeepAliveService();

                            // Here floatWindow is the binder field, not the local impl.
                            if (pendingPause && (floatWindow instanceof LiveVideoFloatWindowViewBinder)) {
                                floatWindow.show();
                            }
                        }
                    }
                });
        // The view is attached before show, and update then applies the parameters set above.
        impl.attach();
        impl.show();
        impl.update();
    }

    /**
     * \u68c0\u67e5\u662f\u5426\u53ef\u4ee5\u663e\u793a\u6d6e\u7a97
     */
    private boolean canShowWindow() {
        // Returns false when the float-video setting is off, and true as soon as overlays are
        // allowed. Otherwise it posts a permission-dialog request unless the user opted out of
        // reminders, and still returns false.
        if (!GalneraSpCache.isSettingFloatVideo()) {
            return false;
        }

        if (FloatWindowPermission.canDrawOverlays(App.getInstance())) {
            return true;
        }

        if (!GalneraSpCache.isNoLongerRemindForFloatWindow()) {
            EventMessage message = new EventMessage("com.galnera.action.actions_show_req_permission_dialog");
            Bundle bundle = new Bundle();
            bundle.putInt("com.galnera.arg_origin", 8310);
            message.setBundle(bundle);
            EventBus.getDefault().post(message);
        }

        return false;
    }

    private void updateWindow() {
        // \u82e5\u5f53\u524d\u4e0d\u5b58\u5728\u6d6e\u7a97\u6216\u5176\u89c6\u56fe\uff0c\u6216\u5f53\u524d\u6d6e\u7a97\u7684\u7c7b\u578b\u4e0e\u5f85\u663e\u793a\u6d6e\u7a97\u7684\u7c7b\u578b\u4e0d\u7b26\uff0c\u5219\u9700\u8981\u91cd\u5efa
        if (floatWindow == null
                || floatWindow.getView() == null
                || ((boolean) floatWindow.getView().getTag(R.id.pro_video_float_window)) != windowInfo.playbackLive) {

            if (floatWindow != null) {
                floatWindow.release();
                ButterKnife.unbind(floatWindow);
                floatWindow = null;
            }

            // Picks the playback or live binder from the info. The tag is set next so the
            // following update can compare kinds.
            floatWindow = windowInfo.playbackLive
                    ? PlaybackVideoFloatWindowViewBinder.create()
                    : LiveVideoFloatWindowViewBinder.createInstance();
            floatWindow.getView().setTag(R.id.pro_video_float_window, windowInfo.playbackLive);
            floatWindow.setCloseRequestListener(this::onCloseRequested);
        }
        // Runs for both a reused and a newly built binder.
        floatWindow.bindInfo(windowInfo);
    }

    /**
     * When the login screen is on top, a close request becomes a back press instead of dismissing
     * the window.
     */
    private void onCloseRequested() {
        ComponentActivity activity = ActivityManager2.getInstance().getTopActivity();
        if (activity instanceof ProLoginActivity) {
            activity.onBackPressed();
            return;
        }

        dismissWindow();
    }

    /**
     * Registers the host window under TAG with a placeholder View. showFloatWindow later swaps in
     * the binder's view and its size and position.
     */
    public void createFloatWindow() {
        FloatWindowManager
                .builder(App.getInstance())
                .setView(new View(App.getInstance()))
                .setTag(TAG)
                .setDraggable(true)
                .setGravity(Gravity.LEFT)
                .setAutoAdsorb(false)
                .build();
    }

    /**
     * True only when a binder exists and the host window under TAG reports showing.
     */
    public boolean isWindowShowing() {
        FloatWindowViewBinder<LiveWindowInfo> floatWindow = getFloatWindow();
        if (floatWindow == null) {
            return false;
        }

        FloatWindowImpl impl = (FloatWindowImpl) FloatWindowManager.find(TAG);
        return impl != null && impl.isShowing();
    }

    /**
     * The holder idiom creates the instance on the first getInstance call, guarded by JVM class
     * initialization.
     */
    private static final class SingletonHolder {
        private static final LiveWindow INSTANCE = new LiveWindow();
    }

    private LiveWindow() {

    }
}
