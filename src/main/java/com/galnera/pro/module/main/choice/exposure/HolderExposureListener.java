/*
 * Exposure listener for an outer list whose items may be load callbacks, or BaseQuickAdapter
 * header, footer, load-more or empty holders that contain their own RecyclerView. When such a
 * holder is exposed, it finishes the callback or force-exposes the nested list's
 * AdapterExposureListener, which it finds through a view tag. When the holder leaves the visible
 * span, it starts the callback or refreshes the nested listener, so the nested items are reported
 * again. Holders for out-of-range positions come from a map filled by putHolder.
 */
package com.galnera.pro.module.main.choice.exposure;

import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.pro.util.LoadCallback;
import com.galnera.utils.ViewUtils2;

/**
 * 按ViewHolder类型分发曝光的监听，包括嵌套列表的曝光。
 */
public class HolderExposureListener extends ChoiceAbstractOnExposureListener {

    /**
     * The holder types whose nested list is driven by this listener; isExposableHolder matches
     * against them.
     */
    private final int [] exposableViewTypes = {
            BaseQuickAdapter.HEADER_VIEW,
            BaseQuickAdapter.FOOTER_VIEW,
            BaseQuickAdapter.LOAD_MORE_VIEW,
            BaseQuickAdapter.EMPTY_VIEW
    };

    /**
     * Filled only through putHolder and read only by onOutOfRange, because
     * findViewHolderForLayoutPosition finds only holders that are currently laid out.
     */
    private final SparseArrayCompat<RecyclerView.ViewHolder> holdersByPosition;

    public HolderExposureListener(RecyclerView recyclerView) {
        super(recyclerView);
        holdersByPosition = new SparseArrayCompat<>();
    }

    private boolean isExposableHolder(@NonNull RecyclerView.ViewHolder holder) {
        int itemViewType = holder.getItemViewType();
        for (int exposableViewType : exposableViewTypes) {
            if (itemViewType == exposableViewType) {
                return true;
            }
        }
        return false;
    }

    /**
     * 无adapter或类型为1时使用默认比例，其余元素使用0.01
     *
     * @param recyclerView RecyclerView
     * @param position     current position
     * @return 可见比例
     */
    @Override
    public float getExposureRatio(@NonNull RecyclerView recyclerView, int position) {
        // For example, an item 300 px tall needs 150 px visible when its type is 1, but only 3 px
        // otherwise.
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemViewType(position) == 1) {
            return super.getExposureRatio(recyclerView, position);
        }
        // 可见比例0.01
        return 0.01f;
    }

    @Override
    public boolean isExposureBlocked(@NonNull RecyclerView recyclerView, int position) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        // While visible, these holders are reported on every pass, so onItemExposed keeps
        // finishing their callbacks and re-exposing their nested lists.
        return (holder instanceof LoadCallback) || (holder instanceof BaseViewHolder && isExposableHolder(holder));
    }

    @Override
    public void onItemExposed(int position) {
        if (position < 0 || recyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
        if (viewHolder instanceof LoadCallback) {
            LoadCallback loadCallback = (LoadCallback) viewHolder;
            loadCallback.onFinish();
        } else if (viewHolder instanceof BaseViewHolder && isExposableHolder(viewHolder)) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
            // The nested list's listener must be stored as its tag under
            // pro_recycler_view_scroll_listener; otherwise nothing happens.
            View childByType = ViewUtils2.findChildByType(baseViewHolder.itemView, RecyclerView.class);
            if (childByType instanceof RecyclerView) {
                RecyclerView exposureRv = (RecyclerView) childByType;
                Object o = exposureRv.getTag(R.id.pro_recycler_view_scroll_listener);
                if (!(o instanceof AdapterExposureListener)) {
                    return;
                }
                AdapterExposureListener exposureListener = (AdapterExposureListener) o;
                // forceExpose clears the nested range and reports its visible items.
                // AdapterExposureListener then passes on only positions absent from its previous
                // result or restored by refreshAllPositions.
                exposureListener.forceExpose(exposureRv);
            }
        }
    }

    @Override
    protected void onOutOfRange(int position) {
        if (position < 0) return;

        RecyclerView.ViewHolder viewHolder = holdersByPosition.get(position);
        if (viewHolder instanceof LoadCallback) {
            LoadCallback loadCallback = (LoadCallback) viewHolder;
            loadCallback.onStart();
        } else if (viewHolder instanceof BaseViewHolder && isExposableHolder(viewHolder)) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
            View childByType = ViewUtils2.findChildByType(baseViewHolder.itemView, RecyclerView.class);
            if (childByType instanceof RecyclerView) {
                RecyclerView exposureRv = (RecyclerView) childByType;
                Object o = exposureRv.getTag(R.id.pro_recycler_view_scroll_listener);
                if (!(o instanceof AdapterExposureListener)) {
                    return;
                }
                AdapterExposureListener exposureListener = (AdapterExposureListener) o;
                // Marks every nested position reportable again, so when this holder comes back
                // into view, all of its visible nested items are reported.
                exposureListener.refreshAllPositions();
            }
        }
    }

    /**
     * Holders must be registered here for onOutOfRange to act. A later holder for the same
     * position replaces the earlier one.
     */
    public void putHolder(int position, RecyclerView.ViewHolder holder) {
        holdersByPosition.put(position, holder);
    }
}
