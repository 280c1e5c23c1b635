/*
 * A full-screen video player view built on the GSY standard player. init selects an
 * ExoPlayer-based play manager and a proxy cache, binds the cover, share and like image views from
 * its own layout, and sets the volume dialog drawable. Each UI state hook calls the parent first
 * and then re-applies local rules: the start icon follows mCurrentState, bottomContainerInvisible
 * hides the bottom bar, and the bottom progress bar stays hidden while isShowBottomProgress is
 * false. shareStatus swaps the controls for a cover image sized to the video and reloads the last
 * URL given to loadCoverImage.
 */
package com.galnera.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galnera.R;
import com.galnera.component.video.gsy.Exo2PlayerManager;
import com.galnera.component.video.gsy.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

public class VideoPlayer24Full extends StandardGSYVideoPlayer {

    /**
     * Bound in init; shareStatus skips sizing and loading while this is null.
     */
    ImageView mCoverImage;
    ImageView mShare;
    ImageView mIvZan;
    /**
     * Last URL passed to loadCoverImage, reused by shareStatus to reload the cover after resizing
     * it.
     */
    private String imageUrl;

    public VideoPlayer24Full(Context context) {
        super(context);
    }

    public VideoPlayer24Full(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getIvZan() {
        return mIvZan;
    }

    public ImageView getShareView() {
        return mShare;
    }

    public View getBottomContainer() {
        return mBottomContainer;
    }

    /**
     * Only changeUiToNormal and changeUiToPauseShow read this flag, so a new value shows at the
     * next of those state changes, not at once.
     */
    public void setBottomContainerInvisible(boolean bottomContainerInvisible) {
        this.bottomContainerInvisible = bottomContainerInvisible;
    }

    boolean bottomContainerInvisible;

    /**
     * Defaults to false, so every clear-state hook and hideAllWidget hide the bottom progress bar
     * unless this is set to true.
     */
    boolean isShowBottomProgress;

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_24_full;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Both factories are set through static calls each time init runs, before any playback
        // starts from this view.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ProxyCacheManager.class);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        mShare = (ImageView) findViewById(R.id.share);
        mIvZan = (ImageView) findViewById(R.id.iv_zan);

        // A state of -1, normal or error means nothing is playing yet, so the thumbnail layer is
        // shown.
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        setDialogVolumeProgressBar(ContextCompat.getDrawable(context, R.drawable.progressbar_holo_light));
    }

    @Override
    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    /**
     * Left empty, so no seek progress dialog is shown from this view.
     */
    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {

    }

    /**
     * Passing VISIBLE shows the start, back and bottom controls and hides the thumbnail layer; any
     * other value, such as GONE, hides the controls and shows the thumbnail.
     */
    public void shareStatus(int visibility) {
        mStartButton.setVisibility(visibility);
        mBackButton.setVisibility(visibility);
        mBottomContainer.setVisibility(visibility);
        if (getThumbImageViewLayout() != null) {
            getThumbImageViewLayout().setVisibility(visibility == VISIBLE ? GONE : VISIBLE);
        }
        if (mTextureView != null && mCoverImage != null) {
            // Copies the texture view's current size, for example 1080 by 607, so the cover covers
            // the video exactly; before layout this size is 0.
            mCoverImage.getLayoutParams().width = mTextureView.getWidth();
            mCoverImage.getLayoutParams().height = mTextureView.getHeight();
            mCoverImage.requestLayout();

            loadCoverImage(imageUrl);
        }
    }

    @Override
    protected void touchDoubleUp() {
    }

    public void loadCoverImage(String imageUrl) {
        this.imageUrl = imageUrl;
        // The application context keeps the load independent of the host screen's lifecycle;
        // dontTransform skips Glide's crop and scale, and black fills the view while loading or on
        // error.
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .dontTransform()
                                .error(R.color.black)
                                .placeholder(R.color.black))
                .load(imageUrl)
                .into(mCoverImage);
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // A measured size of 1 by 1 is treated as no real frame yet, so the thumbnail stays
        // visible; any other size hides it with INVISIBLE, which keeps its layout space.
        if (this.getMeasuredW() == 1 && this.getMeasuredH() == 1) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() != View.VISIBLE) {
                mThumbImageViewLayout.setVisibility(VISIBLE);
            }
        } else {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == View.VISIBLE) {
                mThumbImageViewLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // The thumb layout may only be shown here, never hidden
        if (view == mThumbImageViewLayout) {
            // Requests to hide the thumbnail layer are dropped here, so only direct setVisibility
            // calls can hide it.
            if (visibility == VISIBLE) {
                super.setViewShowState(view, visibility);
            }
        } else {
            super.setViewShowState(view, visibility);
        }
    }

    @Override
    protected void onClickUiToggle() {
        // In locked fullscreen a tap only reveals the lock icon instead of toggling the controls.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        super.onClickUiToggle();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();

        // Runs after the parent so the custom start icon replaces whatever icon the parent set.
        updateStartImageCustom();

        if (bottomContainerInvisible) {
            setViewShowState(mBottomContainer, INVISIBLE);
        } else {
            setViewShowState(mBottomContainer, VISIBLE);
        }

        // The start button stays hidden in the normal state whatever the flag says.
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        // Hides the start button once playback begins after preparing.
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();

        // Forces the back button visible during playback even if the parent hid it.
        if (getBackButton().getVisibility() != View.VISIBLE) {
            getBackButton().setVisibility(View.VISIBLE);
        }

        updateStartImageCustom();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();

        updateStartImageCustom();

        // In pause, the bottom bar and the start button follow the same flag together.
        if (bottomContainerInvisible) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        } else {
            setViewShowState(mBottomContainer, VISIBLE);
            setViewShowState(mStartButton, VISIBLE);
        }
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

    /**
     * Only the playing state gets the pause icon; error and every other state get the play icon.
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

    /**
     * Hides the bottom progress bar unless isShowBottomProgress is true; called after each parent
     * hide or clear so the parent cannot leave it showing.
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
