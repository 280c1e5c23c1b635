/*
 * Exposure tracking for the deep feed's module rows. Types 1 and 2 use the base visibility ratio,
 * while other rows get a fixed small ratio. Holders implementing IViewHolderExposure are told to
 * record or reset their exposure, and the adapter fills mArray through cacheViewHolder so that
 * onItemNotVisible can reach holders by position.
 */
package com.galnera.pro.module.main.deep;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.pro.util.IViewHolderExposure;

public class ProDeepModuleOnExposureListener extends DeepAbstractOnExposureListener {

    private final SparseArrayCompat<RecyclerView.ViewHolder> mArray = new SparseArrayCompat<>();

    public ProDeepModuleOnExposureListener(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public float getVisibleRatio(RecyclerView recyclerView, int position) {
        if (recyclerView.getAdapter() == null
                || recyclerView.getAdapter().getItemViewType(position) == 1
                || recyclerView.getAdapter().getItemViewType(position) == 2) {
            return super.getVisibleRatio(recyclerView, position);
        }
        // Every other type gets a fixed 0.01 instead of the base calculation.
        return 0.01F;
    }

    @Override
    public boolean shouldSkipItem(RecyclerView recyclerView, int position) {
        // 实现了 IViewHolderExposure 的 ViewHolder 在同一绑定周期内不重复曝光
        return recyclerView.findViewHolderForLayoutPosition(position) instanceof IViewHolderExposure;
    }

    @Override
    public void onItemExposed(int exposureItem) {
        if (exposureItem < 0 || recyclerView == null) return;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(exposureItem);
        if (holder instanceof IViewHolderExposure) {
            ((IViewHolderExposure) holder).manualDoExposure();
        }
    }

    @Override
    protected void onItemNotVisible(int position) {
        if (position < 0) return;
        // The cached holder is used because a row that has left the screen may no longer be found
        // by layout position.
        RecyclerView.ViewHolder holder = mArray.get(position);
        if (holder instanceof IViewHolderExposure) {
            ((IViewHolderExposure) holder).resetExposure();
        }
    }

    public void cacheViewHolder(int position, RecyclerView.ViewHolder holder) {
        mArray.put(position, holder);
    }
}
