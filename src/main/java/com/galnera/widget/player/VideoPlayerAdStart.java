package com.galnera.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.component.floatwindow.FloatWindowListener;
import com.galnera.component.video.gsy.StandardGSYVideoPlayer;
import com.galnera.component.video.gsy.VideoPlayerManager;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.utils.ColorUtils;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

/**
 * Player for the ad start screen. It takes no touch input and shows a blurred thumbnail.
 */
public class VideoPlayerAdStart extends StandardGSYVideoPlayer{

    public static final String TAG = "VideoPlayerAdStart";
    /**
     * Filled in by VideoPlayerAdStart$$ViewBinder when m runs, and null before that.
     */
    @Bind(R.id.thumbImage)
    ImageView mThumbIv;
    private FloatWindowListener audioFocusListener;

    public VideoPlayerAdStart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerAdStart(Context context) {
        super(context);
    }

    public void loadThumbnail(String imageUrl) {
        DisplayOptions options = new DisplayOptions()
                .disable()
                .setErrorResId(ColorUtils.getPlaceholderRes())
                .setPlaceholderResId(ColorUtils.getPlaceholderRes())
                .setPriority(0);

        // The same placeholder resource is used while loading and on error.
        ImageLoader.displayBlurredWithOptions(getContext(), mThumbIv, imageUrl, options);
    }

    /**
     * The empty body keeps the base implementation from running.
     */
    @Override
    protected void G0() {

    }

    @Override
    protected void J0(float deltaX, float deltaY) {
        super.J0(deltaX, deltaY);
        y1 = false;
        x1 = false;
        A1 = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_ad_start;
    }

    @Override
    protected void p1() {
        super.p1();
    }

    @Override
    public boolean q() {
        // True only while j equals 2; isPaused checks for 5 instead.
        if (j == 2) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isPaused() {
        if (j == 5) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void m(Context context) {
        super.m(context);
        // Binding follows super.m, so loadThumbnail needs m to have run first.
        ButterKnife.bind(this);
        PlayerFactory.setPlayManager(VideoPlayerManager.class);

    }

    @Override
    protected void y() {
        super.y();
        // The listener is optional; with none set, only the base y runs.
        if (audioFocusListener != null){
            audioFocusListener.onAction();
        }
    }

    @Override
    protected void z0(View view, int gsyVideoPlayerDoubleTapRunnableCode) {
        // A click on W1 is dropped unless the code is 0.
        if (view == W1 && gsyVideoPlayerDoubleTapRunnableCode != 0) {
            return;
        }
        super.z0(view, gsyVideoPlayerDoubleTapRunnableCode);
    }

    @Override
    protected void n1() {
        super.n1();
    }

    @Override
    protected void a0() {
        super.a0();
    }

    @Override
    protected void c0() {
        super.c0();
    }

    @Override
    protected void b0() {
        super.b0();
    }

    @Override
    protected void Y() {
        super.Y();
    }

    @Override
    protected void Z() {
        super.Z();
    }

    @Override
    protected void X() {
        super.X();
    }

    @Override
    protected void W() {
        super.W();
    }

    @Override
    public void O() {
        super.O();
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // W1 is shown only while the measured size is exactly 1x1. Otherwise it is hidden, but
        // INVISIBLE keeps its layout space.
        if (getMeasuredW() == 1 && getMeasuredH() == 1) {
            if (W1 != null && W1.getVisibility() != VISIBLE) {
                W1.setVisibility(VISIBLE);
            }
        } else {
            if (W1 != null && W1.getVisibility() == VISIBLE) {
                W1.setVisibility(INVISIBLE);
            }
        }
    }

    public void setAudioFocusChangeListener(FloatWindowListener listener) {
        audioFocusListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returns false without calling super, so neither this view nor its children receive
        // touches.
        return false;
    }

    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    /**
     *
     * @param seek 是否需要跳转到暂停时的位置
     */
    @Override
    public void onVideoResume(boolean seek) {
        A = false;
        // Acts only in the state isPaused reports, and only if q is positive and a manager exists.
        // Otherwise nothing changes.
        if (j == 5) {
            try {
                if (q > 0 && getGSYVideoManager() != null) {
                    if (seek) {
                        getGSYVideoManager().seekTo(q);
                    }
                    getGSYVideoManager().start();
                    setStateAndUi(2);
                    // q is reset so a second resume does not seek or start again. An exception is
                    // printed and leaves q and the state unchanged.
                    q = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
