/*
 * Exposure listener that drives LoadCallback view holders: a holder reported as exposed gets
 * onFinish, and a cached holder reported as not visible gets onStart. When set on
 * ProDeepMultiItemAdapter, it receives cacheViewHolder on every bind, so viewHolderCache maps each
 * adapter position to the last holder bound there. View types 1 and 2 use the base visible ratio,
 * and every other type returns 0.01.
 */
package com.galnera.pro.module.main.deep;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.pro.util.LoadCallback;

public class ProDeepExposureListener extends DeepAbstractOnExposureListener {
    /**
     * Keyed by adapter position, and an entry is replaced whenever another holder is bound at the
     * same position.
     */
    private final SparseArrayCompat<RecyclerView.ViewHolder> viewHolderCache = new SparseArrayCompat<>();

    public ProDeepExposureListener(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public float getVisibleRatio(@NonNull RecyclerView recyclerView, int position) {
        if (recyclerView.getAdapter() == null
                || recyclerView.getAdapter().getItemViewType(position) == 1
                || recyclerView.getAdapter().getItemViewType(position) == 2) {
            return super.getVisibleRatio(recyclerView, position);
        }
        return 0.01f;
    }

    @Override
    public boolean shouldSkipItem(@NonNull RecyclerView recyclerView, int position) {
        return recyclerView.findViewHolderForLayoutPosition(position) instanceof LoadCallback;
    }

    @Override
    public void onItemExposed(int position) {
        // findViewHolderForLayoutPosition returns null for a row with no laid-out holder, and the
        // instanceof check below then rejects it.
        if (position < 0 || this.recyclerView == null) {
            return;
        }
        final RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForLayoutPosition(position);
        if (!(viewHolder instanceof LoadCallback)) {
            return;
        }
        ((LoadCallback) viewHolder).onFinish();
    }

    @Override
    protected void onItemNotVisible(int position) {
        if (position < 0) {
            return;
        }
        // Reads the cache rather than the RecyclerView, because a row that is no longer visible
        // may have no laid-out holder to find.
        final RecyclerView.ViewHolder viewHolder = viewHolderCache.get(position);
        if (!(viewHolder instanceof LoadCallback)) {
            return;
        }
        ((LoadCallback) viewHolder).onStart();
    }

    public void cacheViewHolder(int position, RecyclerView.ViewHolder holder) {
        viewHolderCache.put(position, holder);
    }
}
