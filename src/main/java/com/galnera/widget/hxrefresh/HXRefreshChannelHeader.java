/*
 * Draws a SmartRefreshLayout header whose moving part is a tire image inflated into this
 * FrameLayout. While the user drags, onMoving() maps the pull percent to a rotation and to a
 * translationX that falls from the screen width to half the width left over beside the tire.
 * onStartAnimator() sets the animating flag and starts an endless spin. onStateChanged() swaps the
 * status text, ends the spin on RefreshFinish or None, and on RefreshFinish also runs a short
 * roll-out. Only the end of that roll-out clears the flag and parks the tire at the screen width
 * for the next pull.
 */
package com.galnera.widget.hxrefresh;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.utils.Logger;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import android.animation.AnimatorListenerAdapter;

/**
 * Header that rolls a tire image in from the right edge as the list is pulled, spins it from onStartAnimator()
 * until RefreshFinish, and then rolls it out to the left.
 */
public class HXRefreshChannelHeader extends FrameLayout implements RefreshHeader {

    /**
     * Total turn of a full roll in degrees: 900 is two and a half turns. onMoving() reduces it
     * modulo 360, but the finish animation applies it unreduced, so the roll-out turns the tire
     * from 0 to 900.
     */
    private final int maxRotation = 900;

    private ImageView tireView;
    private TextView statusView;
    /**
     * A new animator is built on every onStartAnimator() call. It stays null until the first call,
     * which is why onStateChanged() checks it for null.
     */
    private ObjectAnimator rotateAnimator;


    /**
     * Set true in onStartAnimator() and cleared only when the finish animation ends. While it is true, onMoving()
     * ignores drag updates.
     */
    private boolean animating;

    public HXRefreshChannelHeader(@NonNull Context context) {
        this(context, null);
    }

    public HXRefreshChannelHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HXRefreshChannelHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HXRefreshChannelHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Animates a progress value from 1 down to 0 with a linear curve and the animator's default
     * duration. On each frame the tire turns by (1 - progress) * maxRotation and slides from half
     * the free width to 0. For example, with a 1080 px screen and an 80 px tire, progress 0.5
     * gives rotation 450 and translationX (1000 / 2) * 0.5 = 250.
     */
    private void playRefreshFinishAnimation() {
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(1F, 0F);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Clearing the flag lets onMoving() react to drags again. Setting translationX to
                // the screen width puts the tire exactly where onMoving() places it at zero
                // progress.
                animating = false;
                tireView.setTranslationX(ScreenUtils.getScreenWidth());
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float progress = (Float)(animator.getAnimatedValue());
                tireView.setRotation((1 - progress) * maxRotation);
                int translation = (int) ((ScreenUtils.getScreenWidth() - tireView.getMeasuredWidth()) / 2 * progress);
                tireView.setTranslationX(translation);
            }
        });
        Logger.logError("alice", "complete");
    }

    /**
     * The layout is inflated without a parent, so layout attributes on its root are dropped and
     * addView() gives it this FrameLayout's default parameters. The layout must contain tire_iv
     * and tv_refresh_status.
     */
    private void initViews() {
        View view = View.inflate(getContext(), R.layout.layout_header_channel_loading, null);
        tireView = (ImageView) view.findViewById(R.id.tire_iv);
        statusView = (TextView) view.findViewById(R.id.tv_refresh_status);
        addView(view);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout kernel, int headerHeight, int maxDragHeight) {
        // Set before the spin starts so that drag updates in onMoving() cannot overwrite the rotation.
        animating = true;
        PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofFloat("rotation", 360, 0);
        // These holders place the rotation pivot at the tire's measured centre, so the tire spins
        // in place.
        PropertyValuesHolder xHolder = PropertyValuesHolder.ofFloat("pivotX", tireView.getMeasuredWidth() / 2.0F);
        PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("pivotY", tireView.getMeasuredHeight() / 2.0F);
        rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(tireView, rotationHolder, xHolder, yHolder);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        // Turns from 360 to 0 once per second with no end. The RefreshFinish and None branches of
        // onStateChanged() stop it.
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.start();

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int headerHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout kernel, int headerHeight, int extendHeight) {
        Logger.logError("alice", "channel onReleased");
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel footer, int headerHeight, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout kernel, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case RefreshFinish:
                // end() leaves rotation at its end value 0. That matches the roll-out's first
                // frame at progress 1, so the tire does not jump.
                if (rotateAnimator != null && rotateAnimator.isRunning()) {
                    rotateAnimator.end();
                }
                playRefreshFinishAnimation();
                break;
            case PullDownToRefresh:
                statusView.setText(App.getInstance().getString(R.string.pull_down_refresh));
                break;
            case ReleaseToRefresh:
                statusView.setText(App.getInstance().getString(R.string.pull_release_refresh));
                break;
            case Refreshing:
                statusView.setText(App.getInstance().getString(R.string.pull_is_refresh));
                break;
            case None:
                // A return to None stops the spin but plays no roll-out.
                if (rotateAnimator != null && rotateAnimator.isRunning()) {
                    rotateAnimator.end();
                }
                break;
            default:
                break;
        }

        Logger.logError("alice", "newState : " + newState);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        // 播放动画时不让滑动
        if (animating) {
            return;
        }
        // Remaps the pull percent so that 0.5 gives 0 and 1 or more gives 100, truncating toward
        // zero. For example, 0.75 gives 50, 1.3 gives 100, and 0.4 gives -20, which goes to the
        // else branch. The upper bound cannot fail, because the clamp keeps progress at 100 or
        // below.
        int progress = (int) ((percent > 1 ? 1 : (percent - 0.5F) * 2) * 100);
        if (progress >= 0 && progress <= 100) {
            float p = progress * 1.0F / 100;
            // p 0 gives 900 % 360 = 180, p 0.5 gives 450 % 360 = 90, and p 1 gives 0, which is the
            // angle the roll-out starts from.
            tireView.setRotation(((1 - p) * maxRotation) % 360);
            // With a 1080 px screen and an 80 px tire, p 0 gives 1080 and p 1 gives 1080 - (500 +
            // 80) = 500. That is the same point where the roll-out begins.
            int translation = (int) (ScreenUtils.getScreenWidth() - (((ScreenUtils.getScreenWidth() - tireView.getMeasuredWidth()) / 2)
                    + tireView.getMeasuredWidth()) * p);
            tireView.setTranslationX(translation);
        } else {
            Logger.logError("alice", "onMoving");
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
}
