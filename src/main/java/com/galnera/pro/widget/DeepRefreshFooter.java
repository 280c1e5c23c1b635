/*
 * Supplies a load-more footer for SmartRefreshLayout whose content is one fixed layout inflated
 * into this FrameLayout. It implements the RefreshFooter callbacks without reacting to them: drag,
 * release, state and color calls do nothing, so the inflated layout looks the same in every phase.
 * It reports the Translate spinner style, asks for no finish delay, rejects horizontal drag and
 * returns false from setNoMoreData.
 */
package com.galnera.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
public class DeepRefreshFooter extends FrameLayout implements RefreshFooter {

    public DeepRefreshFooter(@NonNull Context context) {
        // Delegates to the two-argument constructor, so each of the three constructors inflates
        // the layout exactly once.
        this(context, null);
    }

    public DeepRefreshFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DeepRefreshFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with a null parent drops the root's XML layout_ attributes, so the
        // FrameLayout's default layout params apply when it is added.
        View headView = View.inflate(getContext(), R.layout.pro_widget_deep_load_more_margin_top_18, null);
        addView(headView);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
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
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onHorizontalDrag(float percentY, int offset, int offsetMax) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Returning 0 asks the layout for no delay before it finishes loading.
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false tells the layout this footer does not handle the no-more-data state.
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshKernel, int height, int maxDragHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
