/*
 * Full-screen ad player on StandardGSYVideoPlayer that shows the bottom container in the normal
 * and pause states and the start button only when paused. init installs the Exo2 player and proxy
 * cache factories and finds the cover and the error layout, which callers reach through
 * getNoNetView. setViewShowState refuses to hide the cover layer, so onSurfaceUpdated hides it
 * directly once the surface has a real size. Each "clear" UI transition ends by hiding the bottom
 * progress bar while isShowBottomProgress is false.
 */
package com.galnera.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galnera.R;
import com.galnera.component.video.gsy.Exo2PlayerManager;
import com.galnera.component.video.gsy.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

public class VideoPlayerAdFull extends StandardGSYVideoPlayer {

    ImageView mCoverImage;
    String mCoverOriginUrl;
    /**
     * Found from error_ui_layout and only exposed through getNoNetView; this class never changes
     * its visibility itself.
     */
    RelativeLayout mNoNetLayout;
    /**
     * Read only by setShowBottomProgress; while it is false, its default, the bottom progress bar
     * is hidden after each clear transition.
     */
    boolean isShowBottomProgress;

    public VideoPlayerAdFull(Context context) {
        super(context);
    }

    public VideoPlayerAdFull(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getNoNetView() {
        return mNoNetLayout;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Static setters: they apply to every player created afterwards, not just this one.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ProxyCacheManager.class);
        mCoverImage = findViewById(R.id.thumbImage);
        mNoNetLayout = findViewById(R.id.error_ui_layout);
        // The cover is forced visible only if init runs in the unset (-1), normal or error state.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        // Gives the volume dialog's progress bar its drawable.
        setDialogVolumeProgressBar(ContextCompat.getDrawable(context, R.drawable.progressbar_holo_light));
    }

    public void loadCoverImage(String url) {
        mCoverOriginUrl = url;
        // centerCrop fills the cover view and crops the overflow; black shows while loading and on
        // failure.
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .centerCrop()
                                .error(R.color.black)
                                .placeholder(R.color.black)
                )
                .load(url)
                .into(mCoverImage);
    }

    @Override
    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // A 1x1 measured size counts as no visible video and keeps the cover; any other size hides
        // it directly, bypassing setViewShowState, which never hides the cover.
        if ((getMeasuredW() == 1) && (getMeasuredH() == 1)) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() != View.VISIBLE) {
                mThumbImageViewLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == View.VISIBLE) {
                mThumbImageViewLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // The thumb layer is never hidden through the state UI
        if (view == mThumbImageViewLayout && visibility != View.VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    protected void onClickUiToggle() {
        // Locked fullscreen only reveals the lock button; this class notifies no click listener on
        // any tap.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        super.onClickUiToggle();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        updateStartImageCustom();
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }
    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Makes sure the back button is visible whenever the playing UI is shown.
        if (getBackButton().getVisibility() != VISIBLE) {
            getBackButton().setVisibility(VISIBLE);
        }
        updateStartImageCustom();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        updateStartImageCustom();
        // Pausing brings back both the bottom container and the start button, which
        // updateStartImageCustom has just set to the play icon.
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        updateStartImageCustom();
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        updateStartImageCustom();
    }


    @Override
    public int getLayoutId() {
        return R.layout.video_layout_ad_full;
    }

    /**
     * Pause icon while playing, play icon in error and every other state; does nothing if the
     * start view is not an ImageView.
     */
    protected void updateStartImageCustom() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.toggle_btn_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.toggle_btn_play);
            } else {
                imageView.setImageResource(R.drawable.toggle_btn_play);
            }
        }
    }

    @Override
    protected void touchDoubleUp() {

    }

    /**
     * Empty, so seeking by drag shows no progress dialog.
     */
    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
    }

    /**
     * Each caller runs this after its superclass transition, so this hide is the last change
     * applied to the bar.
     */
    private void setShowBottomProgress() {
        if (!isShowBottomProgress) {
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        setShowBottomProgress();
    }

    @Override
    protected void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        setShowBottomProgress();
    }


    @Override
    protected void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        setShowBottomProgress();
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        setShowBottomProgress();
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setShowBottomProgress();
    }
}
