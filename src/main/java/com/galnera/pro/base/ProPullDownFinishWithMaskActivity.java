/*
 * Shows a content fragment in a full-screen sheet that slides up over a darkening mask and leaves
 * by sliding down while the mask fades. onCreate commits the fragment from createContentFragment,
 * sizes the status-bar spacer and wires the pull-down refresh layout, then posts the enter
 * animation, which calls onEnterAnimationEnd when it ends. Back presses and the layout's
 * hole-enter callback both lead to animateExitAndFinish, which calls finish only when its slide
 * ends. The drag, enter and exit paths all blend with mMaskColor, and initStatusBar rereads that
 * color.
 */
package com.galnera.pro.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import butterknife.Bind;

import android.animation.AnimatorListenerAdapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.pro.widget.refresh.ProTransparentHeader;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.widget.ArgbGammaEvaluator;
import com.galnera.widget.hxrefresh.HXRefreshLayout;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
public abstract class ProPullDownFinishWithMaskActivity extends BaseActivity {

    @Bind(R.id.view_mask)
    View mMaskView;
    @Bind(R.id.view_holder)
    View mHolderView;
    @Bind(R.id.container)
    View mContainer;
    @Bind(R.id.refresh_layout)
    HXRefreshLayout mRefreshLayout;

    /**
     * Used as a color value: 0 is fully transparent in ARGB, so the evaluator blends between it
     * and mMaskColor.
     */
    private final int mZeroOffset = 0;
    private int mMaskColor = ColorUtils.getColor(App.getInstance(), R.color.pro_standard_black_000000_dark);
    private final ArgbGammaEvaluator mArgbEvaluator = ArgbGammaEvaluator.getInstance();
    /**
     * Read once when the activity is constructed; both the drag threshold and the exit slide
     * distance come from it.
     */
    private final float mScreenHeight = ScreenUtils.getScreenHeight();

    @Override
    public boolean isPageExempt() {
        return true;
    }

    @Override
    public void applyNightMode(boolean isNightMode) {
        // initStatusBar rereads mMaskColor and repaints the mask, then onEnterAnimationEnd is
        // called again as if the entry had just finished.
        initStatusBar();
        onEnterAnimationEnd();
    }

    /**
     * Empty hook; on every frame the exit animation passes it the mask progress, capped at 1.
     */
    public void onPullProgress(float value) {

    }

    @Override
    public void onBackPressed() {
        // There is no super call, so the activity finishes only after the exit slide ends.
        animateExitAndFinish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportFragmentManager().beginTransaction().replace(R.id.container, createContentFragment()).commit();

        int h = ImmersionBar.getStatusBarHeight(this);
        // The holder view takes the status bar's height and keeps content below the bar, since
        // initStatusBar sets fitsSystemWindows(false).
        mHolderView.getLayoutParams().height = h;
        mHolderView.requestLayout();

        // On a 2000 px screen the threshold is 500 px; the header height is set to that value
        // converted to dp.
        float flingOffsetThreshold = mScreenHeight * 0.25f;
        mRefreshLayout.setHeaderMaxDragRate(4f);
        mRefreshLayout.setRefreshHeader(new ProTransparentHeader(this));
        mRefreshLayout.setHeaderHeight(ConvertUtils.px2dp(flingOffsetThreshold));
        mRefreshLayout.setHeaderTriggerRate(1f);
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader layout, boolean scroll, float percent, int offset, int innerHeight, int footerHeight) {
                if (mRefreshLayout == null) {
                    return;
                }
                // setInterceptEvent receives true only while the drag offset is beyond the
                // threshold, for example 501 px against 500.
                mRefreshLayout.setInterceptEvent(offset > flingOffsetThreshold);
                if (statusBarHelper == null) return;
                statusBarHelper.transparentStatusBar().init();
                // Progress doubles the offset over the last callback argument and caps at 1:
                // offset 100 with 400 gives 0.5, so the mask is halfway from mMaskColor to
                // transparent, and any offset of 200 or more clears it.
                float progress = Math.min(1.0f * offset / footerHeight * 2, 1);
                ViewUtils2.setBackgroundColorAll((int) mArgbEvaluator.evaluate(progress, mMaskColor, mZeroOffset), mMaskView);
            }
        });
        mRefreshLayout.setHoleEnterListener(new HXRefreshLayout.OnHoleEnterListener() {
            @Override
            public void onHoleEnter() {
                animateExitAndFinish();
            }
        });

        // Posting holds the enter animation until onCreate has returned and any messages queued
        // ahead of it have run.
        App.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The container starts ScreenUtils.getScreenHeight() px down and slides to 0 while the mask goes from
                // transparent to mMaskColor.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mContainer, "translationY", ScreenUtils.getScreenHeight(), 0f);
                animator.setDuration(300);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The container is made visible only as the slide begins, from its
                        // off-screen starting position.
                        ViewUtils2.setVisibilityAll(View.VISIBLE, mContainer);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Runs once the slide has finished.
                        onEnterAnimationEnd();
                    }
                });
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = animation.getAnimatedFraction();
                        // Fraction 0 paints transparent and 1 paints mMaskColor, the reverse of
                        // the drag and exit blends.
                        ViewUtils2.setBackgroundColorAll((int) mArgbEvaluator.evaluate(progress, mZeroOffset, mMaskColor), mMaskView);
                    }
                });
                animator.start();
            }
        });
    }

    // Slides the content off screen while fading out the mask, then finishes.
    private void animateExitAndFinish() {
        // The refresh layout's first child is the view that slides, starting from whatever
        // translationY a pull has left it at.
        View child = mRefreshLayout.getChildAt(0);
        ValueAnimator animator = ValueAnimator.ofFloat(child.getTranslationY(), mScreenHeight);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames are skipped when ActivityUtils.isActivityAlive is false for this activity or the views are
                // unbound.
                if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(ProPullDownFinishWithMaskActivity.this)) return;
                if (mRefreshLayout == null) return;
                float progress = (float) animation.getAnimatedValue();
                ViewUtils2.setTranslationYAll(progress, child);
                // Mask progress reaches 1 at half the screen: on a 2000 px screen a translation of
                // 500 gives p 0.5, and any value of 1000 or more gives 1.
                float p = Math.min(progress * 1.0f / mScreenHeight * 2, 1);
                ViewUtils2.setBackgroundColorAll((int) mArgbEvaluator.evaluate(p, mMaskColor, mZeroOffset), mMaskView);
                onPullProgress(p);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // finish runs when the animator ends, so the activity stays open for the whole 300
                // ms slide.
                finish();
            }
        });
    }

    public abstract BaseFragment createContentFragment();

    public abstract void onEnterAnimationEnd();

    @Override
    public int getLayoutResId() {
        return R.layout.pro_activity_pull_down_finish_with_mask;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        if (statusBarHelper == null) return;
        statusBarHelper.transparentStatusBar()
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .navigationBarColor(R.color.pro_standard_black_121212_light)
                .init();
        // Rereading the color resource here lets a night-mode change reach the mask and the later
        // blends.
        mMaskColor = ColorUtils.getColor(App.getInstance(), R.color.pro_standard_black_000000_dark);
        ViewUtils2.setBackgroundColorAll(mMaskColor, mMaskView);
    }

}
