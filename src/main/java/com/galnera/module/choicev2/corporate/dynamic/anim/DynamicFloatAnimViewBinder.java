/*
 * Drives a floating side view. After binding, taps on it are debounced and passed to the listener
 * set through setClickListener. prepareEntry hides the view, and one second later it slides in
 * from one full width away to its laid-out position. Once the view is attached to an app bar, the
 * first nonzero scroll offset collapses it by sliding it right by 88% of its width, and expand
 * slides it back. Methods that touch the view do nothing while mFloatView is still null, before
 * onViewCreated has bound it.
 */
package com.galnera.module.choicev2.corporate.dynamic.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import cn.refactor.viewbinder.ViewBinder;

import com.google.android.material.appbar.AppBarLayout;
import com.galnera.R;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.base.BaseLinearLayout;

public class DynamicFloatAnimViewBinder extends ViewBinder implements FloatAnimController {

    @Bind(R.id.ll_float_view)
    BaseLinearLayout mFloatView;

    private OnFloatClickListener clickListener;
    /**
     * Set on the first nonzero app bar offset, so the automatic collapse happens only once per
     * instance; expand never clears it.
     */
    private boolean hasAnimated;

    @Override
    protected void onDataBinding(@NonNull View rootView, Object intentExtra) {
    }

    @Override
    protected void onViewCreated(@NonNull View rootView) {
        ButterKnife.bind(this, rootView);
        // Must follow ButterKnife.bind, because mFloatView is null until that call sets it.
        ViewClickUtils.setDefaultDebouncedClickListener(mFloatView, this::onFloatClicked);
    }

    public void attachToAppBar(@NonNull AppBarLayout appBarLayout) {
        appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
    }

    public void setFloatEnabled(boolean enabled) {
        if (mFloatView != null) {
            mFloatView.setEnabled(enabled);
        }
    }

    public void setClickListener(@NonNull OnFloatClickListener listener) {
        this.clickListener = listener;
    }

    public void prepareEntry() {
        if (mFloatView == null) {
            return;
        }
        mFloatView.setVisibility(View.INVISIBLE);
        // startEntryAnimation reads the view's width when it runs one second from now, not at this
        // call.
        mFloatView.postDelayed(this::startEntryAnimation, 1000L);
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 while the bar is fully shown and negative as it scrolls away, so the
        // abs check catches any movement.
        if (!hasAnimated && Math.abs(verticalOffset) > 0) {
            hasAnimated = true;
            collapse();
        }
    }

    @Override
    public void collapse() {
        if (mFloatView == null) {
            return;
        }
        // Example: a 200px wide view moves 176px to the right, and a width of 0 gives no movement.
        final float gap = mFloatView.getWidth() * 0.88F;
        mFloatView.animate()
                .translationX(gap)
                .setDuration(300L);
    }

    @Override
    public void expand() {
        if (mFloatView == null) {
            return;
        }
        mFloatView.animate()
                .translationX(0f)
                .setDuration(300L);
    }

    private void onFloatClicked(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    private void startEntryAnimation() {
        if (mFloatView == null) {
            return;
        }
        mFloatView.setVisibility(View.VISIBLE);
        // Starts one full width to the right and ends at 0; an unmeasured view has width 0, so it
        // just appears without sliding.
        final PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(
                "translationX",
                mFloatView.getWidth(),
                0f
        );
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mFloatView, holder);
        animator.setDuration(300L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    public interface OnFloatClickListener {

        void onClick(@NonNull View view);
    }
}
