/*
 * Gives SmartRefreshLayout's OnMultiPurposeListener a do-nothing base that covers the header and
 * footer callbacks (moving, released, start-animator, finish) and the layout-level refresh,
 * load-more and state-change events. None of the methods reads or keeps state, so they can be
 * called in any order and any number of times with no effect. A subclass that overrides one of
 * them needs no super call.
 */
package com.galnera.widget.hxrefresh;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
/**
 * Implements every method of OnMultiPurposeListener with an empty body, so a subclass overrides only the ones it
 * needs and the rest stay no-ops.
 */
public class EmptyRefreshListener implements OnMultiPurposeListener {
    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout kernel) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout kernel) {

    }

    /**
     * oldState and newState are annotated non-null. An override can switch on newState the way the
     * header classes in this package do.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout kernel, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

    }
}
