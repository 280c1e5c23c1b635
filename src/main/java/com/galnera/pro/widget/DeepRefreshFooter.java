package com.galnera.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import annotation.NonNull;
import annotation.Nullable2;

import com.galnera.R;

import refreshapi.FooterComponent;
import refreshapi.RefreshContainer;
import refreshapi.RefreshController;

import refreshconstant.RefreshPhase;
import refreshconstant.SpinnerMode;

/**
 * Fixed footer: it inflates one layout and ignores every drag, state and colour callback.
 */
public class DeepRefreshFooter extends FrameLayout implements FooterComponent {

    public DeepRefreshFooter(@NonNull Context context) {
        // Passes null attrs through the two-argument constructor, so initView runs once.
        this(context, null);
    }

    public DeepRefreshFooter(@NonNull Context context, @Nullable2 AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DeepRefreshFooter(@NonNull Context context, @Nullable2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with a null parent drops the layout root's own layout params. addView then
        // gives it this FrameLayout's default params.
        View headView = View.inflate(getContext(), R.layout.pro_widget_deep_load_more_margin_top_18, null);
        addView(headView);
    }

    @Override
    public void onReleased(@NonNull RefreshContainer refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean success, float percent, int offset, int height, int extendHeight) {
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerMode getSpinnerStyle() {
        return SpinnerMode.DEFAULT;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onHorizontalDrag(float percentY, int offset, int offsetMax) {
    }

    @Override
    public int onFinish(@NonNull RefreshContainer refreshLayout, boolean success) {
        return 0;
    }

    /**
     * noMoreData is ignored and the result is always false.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshContainer refreshLayout, @NonNull RefreshPhase oldState, @NonNull RefreshPhase newState) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshContainer refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onInitialized(@NonNull RefreshController refreshKernel, int height, int maxDragHeight) {
    }

    /**
     * No horizontal drag is supported, so onHorizontalDrag does nothing.
     */
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
