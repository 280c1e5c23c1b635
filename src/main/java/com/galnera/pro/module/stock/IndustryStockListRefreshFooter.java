/*
 * A SmartRefreshLayout footer that is a FrameLayout wrapping the pro_load_more layout. Each of the
 * four constructors ends in initView, which inflates the layout, binds the four state views
 * through ButterKnife and adds the inflated tree as a child. Of the RefreshFooter callbacks only
 * getView, getSpinnerStyle, onFinish, isSupportHorizontalDrag and setNoMoreData return values; the
 * rest have empty bodies.
 */
package com.galnera.pro.module.stock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
public class IndustryStockListRefreshFooter extends FrameLayout implements RefreshFooter {

    @Bind(R.id.fl_refresh_footer_root)
    View mFlRefreshFooterRoot;

    @Bind(R.id.ll_loading)
    View mLlLoading;

    @Bind(R.id.ll_end)
    View mLlEnd;

    @Bind(R.id.ll_retry)
    View mLlRetry;

    public IndustryStockListRefreshFooter(Context context) {
        super(context);
        initView();
    }

    public IndustryStockListRefreshFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IndustryStockListRefreshFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public IndustryStockListRefreshFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflating with a null parent drops the root's layout_ attributes, so addView below gives
        // the tree FrameLayout's default params, match_parent in both directions.
        View view = View.inflate(getContext(), R.layout.pro_load_more, null);
        // Binding against the inflated tree rather than against this finds the fields before the
        // tree is attached; every bound id must therefore be inside pro_load_more.
        ButterKnife.bind(this, view);
        addView(view);
    }

    /**
     * The refresh layout attaches the footer itself as its view, not the inflated child.
     */
    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * Translate makes SmartRefreshLayout move the footer together with the content instead of
     * leaving it fixed behind the content.
     */
    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int offset, int extendHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Returns zero whether or not the load succeeded, so the finish is not delayed.
        return 0;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int oldHeight, int newHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
