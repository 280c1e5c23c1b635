/*
 * Lets an activity be closed by pulling its content down. A transparent header sits on the refresh
 * layout; when the layout reports a hole enter, the first child slides off the bottom of the
 * screen and the activity finishes with the bottom exit animation. The header is a quarter of the
 * screen tall and may be dragged to four times that. Once a pull passes the quarter mark the
 * layout starts intercepting events, and every header move keeps the status bar transparent.
 */
package com.galnera.pro.base;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.pro.widget.refresh.ProTransparentHeader;
import com.galnera.utils.DebugLog;
import com.galnera.utils.ViewUtils2;
import com.galnera.widget.ArgbGammaEvaluator;
import com.galnera.widget.hxrefresh.HXRefreshLayout;

import android.animation.AnimatorListenerAdapter;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
public class ProPullDownFinishActivity extends BaseActivity {
    private ArgbGammaEvaluator themeHelper = ArgbGammaEvaluator.getInstance();

    @Bind(R.id.container)
    HXRefreshLayout mRefreshLayout;

    @Override
    public boolean isPageExempt() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pro_activity_pull_down_finish;
    }

    /**
     * Returns the same id the refresh layout is bound from.
     */
    @IdRes
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public void finish() {
        super.finish();
        // Passes no enter animation and bottom_dialog_exit for this screen. It is called directly
        // after finish so the transition applies to this close.
        super.overridePendingTransition(0, R.anim.bottom_dialog_exit);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContextCompat.getColor(this, R.color.pro_standard_white_ffffff_dark);
        ContextCompat.getColor(this, R.color.pro_standard_black_121212_dark);
        float screenHeight = ScreenUtils.getScreenHeight();
        // For example, on a 2000 px screen the threshold is 500 px. The header becomes 500 px
        // converted to dp and may be dragged to about 2000 px.
        final float threshold = screenHeight * 0.25f;
        mRefreshLayout.setHeaderMaxDragRate(4.0F);
        mRefreshLayout.setRefreshHeader(new ProTransparentHeader(this));
        mRefreshLayout.setHeaderHeight(ConvertUtils.px2dp(threshold));
        // With a trigger rate of 1, the header triggers once the pull reaches its full height.
        mRefreshLayout.setHeaderTriggerRate(1.0F);
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader refreshLayout, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Returns if the layout field has already been cleared.
                if (null == mRefreshLayout) return;
                // offset is compared in pixels with the quarter-screen threshold; beyond it the
                // layout intercepts touch events.
                mRefreshLayout.setInterceptEvent(offset > threshold);
                // statusBarHelper comes from the base activity and may be null, in which case only
                // the interception flag is updated.
                if (statusBarHelper == null) {
                    return;
                }
                statusBarHelper.transparentStatusBar().init();
            }
        });
        mRefreshLayout.setHoleEnterListener(new HXRefreshLayout.OnHoleEnterListener() {
            @Override
            public void onHoleEnter() {
                // Starts from the child's current offset, so the slide continues from where the
                // drag stopped. It ends one full screen height down, below the bottom edge.
                float translationY = mRefreshLayout.getChildAt(0).getTranslationY();
                DebugLog.logInfo("lwren", "translationY : " + translationY);
                ValueAnimator animator = ValueAnimator.ofFloat(translationY, screenHeight);
                animator.setDuration(500);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.start();
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Frames that arrive after the activity is gone are skipped.
                        if (!ActivityUtils.isActivityAlive(ProPullDownFinishActivity.this))
                            return;
                        if (mRefreshLayout != null) {
                            ViewUtils2.setTranslationYAll((Float) animation.getAnimatedValue(), mRefreshLayout.getChildAt(0));
                        }
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Runs when the 500 ms slide ends. Going through the overridden finish
                        // also applies the exit transition.
                        finish();
                    }
                });
            }
        });
    }
}
