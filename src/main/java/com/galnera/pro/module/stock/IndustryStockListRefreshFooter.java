package com.galnera.pro.module.stock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import c.m0_2;
import c.o0_2;

import com.galnera.R;

import gb.f_2;
import gb.i_2;
import gb.j_2;

import app.product.b_2;
import app.product.c_2;

/**
 * Refresh footer that adds a single inflated layout as its only child. Every callback here ignores
 * its arguments and returns constants, so the footer's look never changes with drag or loading
 * state.
 */
public class IndustryStockListRefreshFooter extends FrameLayout implements f_2 {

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

    public IndustryStockListRefreshFooter(Context context, @o0_2 AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IndustryStockListRefreshFooter(Context context, @o0_2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public IndustryStockListRefreshFooter(Context context, @o0_2 AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflated with a null parent and attached afterwards, so the layout's root is added as an
        // ordinary child of this frame.
        View view = View.inflate(getContext(), R.layout.pro_load_more, null);
        // Fields are bound against the inflated view, so the four views are children of that
        // layout and resolve even before it is attached.
        ButterKnife.bind(this, view);
        addView(view);
    }

    @m0_2
    @Override
    public View getView() {
        return this;
    }

    @m0_2
    @Override
    public c_2 getSpinnerStyle() {
        // The same constant is returned on every call.
        return c_2.d;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void l(float percent, int offset, int extendHeight) {

    }

    @Override
    public void a(@m0_2 j_2 refreshLayout, int offset, int extendHeight) {

    }

    @Override
    public void n(@m0_2 j_2 refreshLayout, int height, int extendHeight) {

    }

    @Override
    public int h(@m0_2 j_2 layout, boolean success) {
        // Returns only one of two values: the largest int when success is true, zero otherwise.
        return success ? Integer.MAX_VALUE : 0;
    }

    @Override
    public void o(@m0_2 i_2 kernel, int oldHeight, int newHeight) {

    }

    @Override
    public void r(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public boolean m() {
        return false;
    }

    @Override
    public boolean b(boolean noMoreData) {
        // The noMoreData argument is ignored and the result is always false.
        return false;
    }

    @Override
    public void k(@m0_2 j_2 refreshLayout, @m0_2 b_2 oldState, @m0_2 b_2 newState) {

    }
}
