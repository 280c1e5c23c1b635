/*
 * Drives the single floating audio widget. initialize builds a ProFloatView and registers it once
 * with FloatWindow under a fixed tag; the window methods look it up by that tag and do nothing if
 * it is absent. show checks the top activity and the overlay permission, and reports each outcome
 * to other screens through EventBus events. The progress, cover and mark methods read the current
 * track from AudioPlayerManager or write to the view directly. setProgress, showPauseIcon and
 * setMarkType therefore need initialize to have run first, since view stays null until then.
 */
package com.galnera.component.audioplayer.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.App;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.event.Event;
import com.galnera.component.floatwindow.core.FloatWindow;
import com.galnera.component.floatwindow.core.IFloatWindow;
import app.floatwindow.FloatWindowPermission;
import com.galnera.component.video.player.VideoPlayerFullActivity;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.pro.module.audio.ProAudioPlayerActivity;
import com.galnera.pro.widget.ProFloatView;
import com.galnera.utils.Global;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class FloatHelper {

    private static final String TAG = "FloatHelper";
    /**
     * Screens where the widget must not appear; checked in show and also handed to the FloatWindow
     * builder.
     */
    private static final Class<? extends Activity>[] NOT_DISPLAY_ACTIVITIES = new Class[]{
            ProAudioPlayerActivity.class, VideoPlayerFullActivity.class};
    public static final String M_FLOAT_VIEW_TAG = "audio_float_window";
    private ProFloatView view;
    private Context context;
    /**
     * Only stored and returned here; nothing in this class reads it to decide anything.
     */
    private boolean showBottomFloatBar;

    public static FloatHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private FloatHelper() {
    }
    public void setProgress() {
        Mp3Info info = AudioPlayerManager.getInstance().getCurrentTrack();
        if (ObjectUtils.isNotEmpty(info)) {
            // Progress becomes a percentage: playProgress 30 and duration 120 give 0.25, then 25;
            // a duration of 0 gives Infinity or NaN from the float division, not an exception.
            float alt = (float) info.playProgress / (float) info.duration;
            view.setProgress(alt * 100);
        }
    }


    public FloatHelper initialize(Context context) {
        try {
            // The field keeps the application context for later permission checks, while the view
            // is built with the context passed in.
            this.context = context.getApplicationContext();
            view = new ProFloatView(context);
            // A NullPointerException, for example from a null context, is printed and the same
            // instance is still returned.
            init();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return this;
    }

    public void hide() {
        IFloatWindow window = FloatWindow.get(M_FLOAT_VIEW_TAG);
        if (window != null) {
            window.hide();
        }
    }

    /**
     * Unlike hide, this also disables the window; showInternal turns it back on.
     */
    public void dismiss() {
        IFloatWindow window = FloatWindow.get(M_FLOAT_VIEW_TAG);
        if (window != null) {
            window.hide();
            window.setEnable(false);
        }
    }

    public void reset() {
        IFloatWindow window = FloatWindow.get(M_FLOAT_VIEW_TAG);
        if (window != null) {
            window.reset();
        }
    }

    public void show() {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (!ActivityUtils.isActivityAlive(topActivity)) {
            return;
        }
        // List.contains compares classes by equality, so subclasses of the listed activities are
        // not excluded.
        boolean isContainsStrategy = Arrays.asList(NOT_DISPLAY_ACTIVITIES).contains(topActivity.getClass());
        if (isContainsStrategy) {
            return;
        }
        // With overlay permission the widget is shown and the bottom float view is told to hide,
        // so only one player control is visible.
        if (FloatWindowPermission.canDrawOverlays(context)) {
            showInternal();
            EventBus.getDefault().post(new Event("com.galnera.action.actions_hide_audio_bottom_float_view"));
        } else {
            // A rejection already recorded in Global, or a stored no-longer-remind choice, reports
            // failure without asking again; otherwise a permission dialog is requested.
            if (Global.sRejectFloatWindowPermission) {
                EventBus.getDefault().post(new Event("com.galnera.action.actions_req_float_permission_fail"));
            } else
            // 如果用户选择了不再提醒
            if (PersistenceUtils.isNoLongerRemindForFloatWindow()) {
                EventBus.getDefault().post(new Event("com.galnera.action.actions_req_float_permission_fail"));
            } else {
                EventBus.getDefault().post(new Event("com.galnera.action.actions_show_req_permission_dialog"));
            }
        }
    }

    public boolean shouldShowBottomFloatBar() {
        return showBottomFloatBar;
    }

    public void setShowBottomFloatBar(boolean showBottomFloatBar) {
        this.showBottomFloatBar = showBottomFloatBar;
    }

    private void showInternal() {
        try {
            IFloatWindow window = FloatWindow.get(M_FLOAT_VIEW_TAG);
            if (window != null) {
                // Show first, then enable, which undoes dismiss's hide-and-disable.
                window.show();
                window.setEnable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class SingletonHolder {
        private static final FloatHelper INSTANCE = new FloatHelper();
    }

    public void requestPermission() {
        IFloatWindow window = FloatWindow.get(M_FLOAT_VIEW_TAG);
        if (window != null) {
            window.requestPermission();
        }
    }

    /**
     * Reflects the view's own visibility, so it is false before initialize has created a view.
     */
    public boolean isShow() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public void showStartIcon() {
        Mp3Info info = AudioPlayerManager.getInstance().getCurrentTrack();
        if (ObjectUtils.isNotEmpty(info) && view != null) {
            view.loadCover(info.getAlbum());
        }
    }

    public void showPauseIcon() {
        view.showPlayButton();
    }

    private void init() {
        try {
            // Registers only once per tag; on a repeat initialize the existing window keeps the
            // view it was first built with.
            if (FloatWindow.get(M_FLOAT_VIEW_TAG) == null) {
                FloatWindow
                        .with(App.getInstance())
                        .setView(view)
                        .setTag(M_FLOAT_VIEW_TAG)
                        .setX(0, 4.0f/100)
                        .setY(1, 84.0f/100)
                        .setMoveType(3).setDesktopShow(false)
                        .setNotDisplayActivities(NOT_DISPLAY_ACTIVITIES)
                        .build();
            }
        } catch (Exception e) {
            // Any failure while building the window is reported as a float permission failure.
            EventBus.getDefault().post(new Event("com.galnera.action.actions_req_float_permission_fail"));
        }
    }

    public void setMarkType(int markType) {
        view.setMarkType(markType);
    }

    public void darkModeChange() {
    }
}
