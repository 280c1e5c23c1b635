/*
 * Keeps a single divider decoration on a RecyclerView and swaps it as paging state changes.
 * Setting a view installs a one-pixel BETWEEN divider; the single-item path also adds a left
 * margin of 24. When an adapter is given, its load-more-end callback replaces the divider with one
 * that skips the last item. Its load-new-data callback calls resetItemDecoration, which reruns the
 * matching setter and restores the standard divider. mDivider, mRecyclerView and the adapter
 * fields are shared between the setters and these callbacks.
 */
package com.galnera.pro.module.main.deep.hotspot.list.divider;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.component.viewholder.BaseAdvancedMultiItemQuickAdapter;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.utils.ViewUtils;

public class InterpretationListItemDecorations {

    /**
     * The decoration currently attached; it is tracked so it can be removed before a replacement
     * is added.
     */
    private InterpretationListRecyclerViewDivider mDivider;
    private RecyclerView mRecyclerView;
    private BaseAdvancedQuickAdapter<?, ?> mAdapter;
    /**
     * resetItemDecoration checks mAdapter first, so this field is used only when mAdapter is null.
     */
    private BaseAdvancedMultiItemQuickAdapter<?, ?> mMultiItemAdapter;

    public static InterpretationListItemDecorations newInstance() {
        return new InterpretationListItemDecorations();
    }

    /**
     * With no adapter, no paging listeners are registered, and mAdapter becomes null.
     */
    public void setRecyclerView(RecyclerView view) {
        setRecyclerView(view, null);
    }

    public void setRecyclerView(@Nullable RecyclerView view, @Nullable final BaseAdvancedQuickAdapter<?, ?> adapter) {
        if (view == null) {
            return;
        }
        // The view is stored before the activity check, so a later resetItemDecoration still has a
        // target even if this call stops early.
        mRecyclerView = view;
        Context context = view.getContext();
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }
        // Removing the old divider first keeps repeated calls from stacking decorations.
        if (mDivider != null) {
            mRecyclerView.removeItemDecoration(mDivider);
        }
        mDivider = new InterpretationListRecyclerViewDivider.Builder(context)
                .setStyle(InterpretationListRecyclerViewDivider.Style.BETWEEN)
                .setDrawableRes(ViewUtils.getDividerDrawableRes())
                .setSize(1)
                .setMarginLeft(24)
                .build();
        mRecyclerView.addItemDecoration(mDivider);
        if (adapter != null) {
            // When paging ends, the divider is rebuilt to skip one item at the end, and this
            // rebuild does not set the left margin.
            adapter.setOnLoadMoreEndListener(data -> {
                        mRecyclerView.removeItemDecoration(mDivider);
                        mDivider = new InterpretationListRecyclerViewDivider.Builder(context)
                                .setStyle(InterpretationListRecyclerViewDivider.Style.BETWEEN)
                                .setDrawableRes(ViewUtils.getDividerDrawableRes())
                                .setSize(1)
                                .setEndSkipCount(1)
                                .build();
                        mRecyclerView.addItemDecoration(mDivider);
                    }
            );
            // Reloading data reruns this setter through resetItemDecoration, which restores the
            // standard divider and registers these listeners again.
            adapter.setOnLoadNewDataListener(() -> resetItemDecoration());
        }
        mAdapter = adapter;
    }

    /**
     * Follows the same steps as setRecyclerView, but the divider has no left margin and the
     * adapter is stored in mMultiItemAdapter.
     */
    public void setMultiItemRecyclerView(@Nullable RecyclerView view, @Nullable final BaseAdvancedMultiItemQuickAdapter<?, ?> adapter) {
        if (view == null) {
            return;
        }
        mRecyclerView = view;
        Context context = view.getContext();
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }
        if (mDivider != null) {
            mRecyclerView.removeItemDecoration(mDivider);
        }
        mDivider = new InterpretationListRecyclerViewDivider.Builder(context)
                .setStyle(InterpretationListRecyclerViewDivider.Style.BETWEEN)
                .setDrawableRes(ViewUtils.getDividerDrawableRes())
                .setSize(1)
                .build();
        mRecyclerView.addItemDecoration(mDivider);
        if (adapter != null) {
            adapter.setOnLoadMoreEndListener(data -> {
                        mRecyclerView.removeItemDecoration(mDivider);
                        mDivider = new InterpretationListRecyclerViewDivider.Builder(context)
                                .setStyle(InterpretationListRecyclerViewDivider.Style.BETWEEN)
                                .setDrawableRes(ViewUtils.getDividerDrawableRes())
                                .setSize(1)
                                .setEndSkipCount(1)
                                .build();
                        mRecyclerView.addItemDecoration(mDivider);
                    }
            );
            adapter.setOnLoadNewDataListener(() -> resetItemDecoration());
        }
        mMultiItemAdapter = adapter;
    }

    /**
     * Reapplies whichever setup was used last, keeping its adapter so the paging listeners stay
     * attached; it does nothing before any view has been set.
     */
    public void resetItemDecoration() {
        if (mRecyclerView == null) {
            return;
        }
        if (mAdapter != null) {
            setRecyclerView(mRecyclerView, mAdapter);
        } else if (mMultiItemAdapter != null) {
            setMultiItemRecyclerView(mRecyclerView, mMultiItemAdapter);
        } else {
            setRecyclerView(mRecyclerView);
        }
    }

    /**
     * Null until a setter has passed the view and activity checks.
     */
    @Nullable
    public InterpretationListRecyclerViewDivider getDivider() {
        return mDivider;
    }

}
