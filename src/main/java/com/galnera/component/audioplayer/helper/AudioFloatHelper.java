/*
 * Manages the single floating audio window that shows the current track over the app's screens.
 * attach must run first: it keeps the application context, creates the ProFloatView and registers
 * a window under FLOAT_WINDOW_TAG, and the other methods look that window up by the tag on each
 * call. showIfNeeded decides between showing the window and posting EventBus messages that ask for
 * overlay permission or report that it is missing. updateProgress and updateAlbumTitle push the
 * current track from AudioPlayerManager into the view.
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
import com.galnera.component.floatwindow.core.FloatWindow;
import com.galnera.component.floatwindow.core.FloatWindowManager;
import com.galnera.component.video.player.VideoPlayerFullActivity;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.pro.module.audio.ProAudioPlayerActivity;
import com.galnera.pro.widget.ProFloatView;
import com.galnera.utils.UserCache;

import app.route.EventMessage;
import app.floatwindow.FloatWindowPermission;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AudioFloatHelper {

    public static final String FLOAT_WINDOW_TAG = "audio_float_window";

    /**
     * Screens where the window must not appear; used as the window's filter and checked again in
     * showIfNeeded.
     */
    @SuppressWarnings("unchecked")
    private static final Class<? extends Activity>[] EXCLUDED_ACTIVITIES = new Class[]{
            ProAudioPlayerActivity.class,
            VideoPlayerFullActivity.class
    };

    private static final String TAG = "FloatHelper";

    public static AudioFloatHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private Context appContext;

    private ProFloatView floatView;
    private boolean floatShown;

    private AudioFloatHelper() {
    }

    /**
     * Holder idiom: INSTANCE is built when the holder class first loads, which happens on the
     * first getInstance call.
     */
    private static class SingletonHolder {
        private static final AudioFloatHelper INSTANCE = new AudioFloatHelper();
    }

    private void createFloatWindow() {
        try {
            // Builds only when no window is registered under the tag, so repeat calls keep the
            // first window and its view.
            if (FloatWindowManager.get(FLOAT_WINDOW_TAG) == null) {
                FloatWindowManager.with(App.getInstance())
                        .setView(floatView)
                        .setTag(FLOAT_WINDOW_TAG)
                        .setX(0, 0.04F)
                        .setY(1, 0.84F)
                        .setMoveType(3)
                        .setDesktopShow(false)
                        .setFilter(EXCLUDED_ACTIVITIES)
                        .build();
            }
        } catch (Exception e) {
            // Any failure while building is reported as a permission failure event instead of
            // being thrown.
            EventBus.getDefault().post(new EventMessage("com.galnera.action.actions_req_float_permission_fail"));
        }
    }

    private void restoreFloatWindow() {
        try {
            FloatWindow floatWindow = FloatWindowManager.get(FLOAT_WINDOW_TAG);
            if (floatWindow != null) {
                floatWindow.show();//显示浮窗
                // Showing is allowed again so the window stays up; hideFloatWindow is the call
                // that turns this off.
                floatWindow.setShowAllowed(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void prepare() {
    }

    public void hideFloatWindow() {
        FloatWindow floatWindow = FloatWindowManager.get(FLOAT_WINDOW_TAG);
        if (floatWindow != null) {
            floatWindow.hide();
            // Unlike stopFloatWindow, which only hides, this also forbids showing until
            // restoreFloatWindow allows it again.
            floatWindow.setShowAllowed(false);
        }
    }

    public void stopFloatWindow() {
        FloatWindow floatWindow = FloatWindowManager.get(FLOAT_WINDOW_TAG);
        if (floatWindow != null) {
            floatWindow.hide();
        }
    }

    public AudioFloatHelper attach(Context context) {
        try {
            // appContext is kept for the overlay permission check in showIfNeeded.
            this.appContext = context.getApplicationContext();

            // A new view is made on every call, but createFloatWindow hands it to a window only
            // when none exists yet.
            floatView = new ProFloatView(context);
            createFloatWindow();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return this;
    }

    public boolean isFloatVisible() {
        // Reads the view's own visibility, not the window's; false before attach.
        return floatView != null && floatView.getVisibility() == View.VISIBLE;
    }

    public void resumeFloat() {
        FloatWindow floatWindow = FloatWindowManager.get(FLOAT_WINDOW_TAG);
        if (floatWindow != null) {
            floatWindow.resume();
        }
    }

    public void pauseFloat() {
        FloatWindow floatWindow = FloatWindowManager.get(FLOAT_WINDOW_TAG);
        if (floatWindow != null) {
            floatWindow.pause();
        }
    }

    public void setMarkType(int markType) {
        // setMarkType and reset need attach to have run, since floatView is used here without a
        // null check.
        floatView.setMarkType(markType);
    }

    public void updateProgress() {
        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        Mp3Info mp3Info = manager.getCurrentTrack();
        if (ObjectUtils.isNotEmpty(mp3Info)) {
            // Ratio of playProgress to the duration field, 0 when duration is not positive, then
            // scaled to percent: 30000 of 120000 gives 0.25, sent as 25.
            float progress = mp3Info.duration > 0 ? ((float) mp3Info.playProgress) / mp3Info.duration : 0;
            floatView.setProgress(progress * 100);
        }
    }

    public void setFloatShown(boolean floatShown) {
        this.floatShown = floatShown;
    }

    public boolean isFloatShown() {
        return floatShown;
    }

    public void showIfNeeded() {
        Activity activity = ActivityUtils.getTopActivity();
        // Gives up when there is no live top screen.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        List<?> list = Arrays.asList(EXCLUDED_ACTIVITIES);
        // Excluded screens are compared by exact class, so their subclasses are not excluded.
        if (list.contains(activity.getClass())) {
            return;
        }

        // With overlay permission the window is restored and the in-app bottom player is told to
        // hide.
        if (FloatWindowPermission.canDrawOverlays(appContext)) {
            restoreFloatWindow();
            EventBus.getDefault().post(new EventMessage("com.galnera.action.actions_hide_audio_bottom_float_view"));
            return;
        }
        // Without permission, while an ad is showing the request is skipped and reported as
        // failed.
        if (UserCache.isShowingAd) {
            EventBus.getDefault().post(new EventMessage("com.galnera.action.actions_req_float_permission_fail"));
            return;
        }
        // A user who chose not to be reminded gets the failure event; otherwise the permission
        // dialog is requested.
        if (GalneraSpCache.isNoLongerRemindForFloatWindow()) {
            EventBus.getDefault().post(new EventMessage("com.galnera.action.actions_req_float_permission_fail"));
        } else {
            EventBus.getDefault().post(new EventMessage("com.galnera.action.actions_show_req_permission_dialog"));
        }
    }

    public void reset() {
        floatView.showPlayButton();
    }

    public void updateAlbumTitle() {
        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        Mp3Info mp3Info = manager.getCurrentTrack();
        // Passes the track's album field to loadCover; does nothing before attach or when there is
        // no current track.
        if (ObjectUtils.isNotEmpty(mp3Info) && floatView != null) {
            floatView.loadCover(mp3Info.getAlbum());
        }
    }
}
