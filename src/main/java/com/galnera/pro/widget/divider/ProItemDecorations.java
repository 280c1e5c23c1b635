/*
 * Keeps one divider decoration on a RecyclerView and swaps it when the bound adapter's paging
 * state changes. Each setup call removes the old divider, adds a SKIP_BOTH divider built from the
 * app's divider drawable and, if an adapter is given, registers two callbacks on it. Load-more-end
 * swaps in a divider that skips one more item at the end. Load-new-data calls resetItemDecoration,
 * which replays the last stored setup. The view, the current divider and the adapters are kept
 * between these calls.
 */
package com.galnera.pro.widget.divider;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.component.viewholder.BaseAdvancedMultiItemQuickAdapter;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

/**
 * 给RecyclerView添加分割线，Adapter加载到底后重新添加跳过最后一项的分割线
 */
public class ProItemDecorations {

    public static ProItemDecorations newInstance(){
        return new ProItemDecorations();
    }

    private RecyclerView mRecyclerView;
    /**
     * Kept so the current decoration can be removed before a new one is added; without this,
     * dividers would stack on each setup or reset.
     */
    private RecyclerViewDivider mDivider;
    private BaseAdvancedQuickAdapter<?, ?> mAdapter;
    private BaseAdvancedMultiItemQuickAdapter<?, ?> mMultiItemAdapter;

    /**
     * Sets up the divider with no paging callbacks. It also clears mAdapter, because the
     * two-argument overload stores the null.
     */
    public void setRecyclerView(RecyclerView recyclerView){
        setRecyclerView(recyclerView, null);
    }

    public void setRecyclerView(RecyclerView recyclerView, BaseAdvancedQuickAdapter<?, ?> adapter){
        if (recyclerView == null){
            return;
        }
        mRecyclerView = recyclerView;
        Context context = recyclerView.getContext();
        // mRecyclerView is set before this check, so resetItemDecoration can still find the view
        // even when this call stops early without adding a divider.
        if (!ActivityUtils.isActivityAlive(context)){
            return;
        }
        if (mDivider != null){
            mRecyclerView.removeItemDecoration(mDivider);
        }
        mDivider = new RecyclerViewDivider.Builder(context)
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setDrawableRes(ViewUtils.getDividerDrawableRes())
                .setSize(1f)
                .build();
        mRecyclerView.addItemDecoration(mDivider);
        if (adapter != null){
            // The callback ignores haveLoadEnds and reuses the context captured here. It builds
            // the same divider plus setEndSkipCount(1), so once paging ends one more trailing item
            // has no divider.
            adapter.setOnLoadMoreEndListener(haveLoadEnds -> {
                mRecyclerView.removeItemDecoration(mDivider);
                mDivider = new RecyclerViewDivider.Builder(context)
                        .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                        .setDrawableRes(ViewUtils.getDividerDrawableRes())
                        .setSize(1f)
                        .setEndSkipCount(1)
                        .build();
                mRecyclerView.addItemDecoration(mDivider);
            });
            // On fresh data the full setup runs again, which brings back the divider without the
            // extra end skip and registers both callbacks again.
            adapter.setOnLoadNewDataListener(this::resetItemDecoration);
        }
        // This is stored after the callbacks are set, even when adapter is null. An early return
        // above leaves the previous value in place.
        mAdapter = adapter;
    }

    /**
     * Follows the same flow for multi-item adapters. It stores only mMultiItemAdapter.
     */
    public void setMultiItemRecyclerView(RecyclerView recyclerView, BaseAdvancedMultiItemQuickAdapter<?, ?> advancedMultiItemQuickAdapter){
        if (recyclerView == null){
            return;
        }
        mRecyclerView = recyclerView;
        Context context = recyclerView.getContext();
        if (!ActivityUtils.isActivityAlive(context)){
            return;
        }
        if (mDivider != null){
            mRecyclerView.removeItemDecoration(mDivider);
        }
        mDivider = new RecyclerViewDivider.Builder(context)
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setDrawableRes(ViewUtils.getDividerDrawableRes())
                .setSize(1f)
                .build();
        mRecyclerView.addItemDecoration(mDivider);
        if (advancedMultiItemQuickAdapter != null){
            advancedMultiItemQuickAdapter.setOnLoadMoreEndListener(haveLoadEnds -> {
                mRecyclerView.removeItemDecoration(mDivider);
                mDivider = new RecyclerViewDivider.Builder(context)
                        .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                        .setDrawableRes(ViewUtils.getDividerDrawableRes())
                        .setSize(1f)
                        .setEndSkipCount(1)
                        .build();
                mRecyclerView.addItemDecoration(mDivider);
            });
            advancedMultiItemQuickAdapter.setOnLoadNewDataListener(this::resetItemDecoration);
        }
        mMultiItemAdapter = advancedMultiItemQuickAdapter;
    }

    public void resetItemDecoration(){
        if (mRecyclerView == null){
            return;
        }
        // A stored single-type adapter takes precedence over a multi-item one. With neither, the
        // divider is rebuilt with no callbacks.
        if (mAdapter != null){
            setRecyclerView(mRecyclerView, mAdapter);
            return;
        }
        if (mMultiItemAdapter != null){
            setMultiItemRecyclerView(mRecyclerView, mMultiItemAdapter);
            return;
        }
        setRecyclerView(mRecyclerView);
    }
}
