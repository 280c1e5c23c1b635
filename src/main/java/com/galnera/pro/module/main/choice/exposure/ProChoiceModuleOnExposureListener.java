/*
 * Exposure listener for the outer choice list, which passes exposure down to holders that manage
 * their own. Holders that implement IViewHolderExposure, or have a header, footer, load-more or
 * empty view type, are blocked from default handling. When such a holder is exposed, it either
 * exposes itself or has the ProChoiceChildOnExposureListener tagged on its inner RecyclerView
 * force an exposure. When a position goes out of range, the holder cached by the adapter's
 * onBindViewHolder is reset, or its inner listener is re-initialized.
 */
package com.galnera.pro.module.main.choice.exposure;

import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.pro.util.IViewHolderExposure;
import com.galnera.utils.ViewHelper;

public class ProChoiceModuleOnExposureListener extends ChoiceAbstractOnExposureListener {

    /**
     * The four special view types of the quick adapter; holders of these types are checked for an
     * inner RecyclerView.
     */
    private final int[] mItemViewTypes = {
            BaseQuickAdapter.HEADER_VIEW,
            BaseQuickAdapter.FOOTER_VIEW,
            BaseQuickAdapter.LOAD_MORE_VIEW,
            BaseQuickAdapter.EMPTY_VIEW
    };

    /**
     * Filled from the adapter's onBindViewHolder, keyed by adapter position. onOutOfRange reads
     * holders from here, not from the layout.
     */
    private final SparseArrayCompat<RecyclerView.ViewHolder> mArray = new SparseArrayCompat<>();

    public ProChoiceModuleOnExposureListener(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public float getExposureRatio(RecyclerView recyclerView, int position) {
        // Items with view type 1, or any item when there is no adapter, use the base ratio. All
        // other items count as exposed once 1% is visible.
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemViewType(position) == 1) {
            return super.getExposureRatio(recyclerView, position);
        }
        return 0.01f;
    }

    @Override
    public boolean isExposureBlocked(RecyclerView recyclerView, int position) {

        // For a position that is not laid out the lookup gives null, which fails both checks, so
        // the item is not blocked.
        final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        return holder instanceof IViewHolderExposure ||
                holder instanceof BaseViewHolder && isShouldHandleType(holder);
    }

    @Override
    public void onItemExposed(int unExposuredPosition) {
        // A negative position or a cleared recyclerView ends here without exposing anything.
        if(unExposuredPosition < 0 || recyclerView == null) return;

        final RecyclerView.ViewHolder viewHolder =
                recyclerView.findViewHolderForLayoutPosition(unExposuredPosition);

        // Self-exposing holders are handled here and never reach the inner-list path.
        if(viewHolder instanceof IViewHolderExposure){
            ((IViewHolderExposure) viewHolder).manualDoExposure();
            return;
        }

        if(!(viewHolder instanceof BaseViewHolder && isShouldHandleType(viewHolder)))return;

        final BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        final View childView = ViewHelper.findChild(baseViewHolder.itemView, RecyclerView.class);
        if(!(childView instanceof RecyclerView))return;

        RecyclerView child = (RecyclerView) childView;
        // Only a ProChoiceChildOnExposureListener stored under this tag on the inner list is used;
        // anything else ends the call.
        Object tag = child.getTag(R.id.pro_recycler_view_scroll_listener);
        if(!(tag instanceof ProChoiceChildOnExposureListener)) return;

        ProChoiceChildOnExposureListener exposureListener =
                (ProChoiceChildOnExposureListener) tag;
        // 先手动调一次曝光
        exposureListener.forceExpose(child);
    }

    private boolean isShouldHandleType(RecyclerView.ViewHolder viewHolder){
        // A linear scan of the four special types.
        int itemViewType = viewHolder.getItemViewType();
        for (int type : mItemViewTypes){
            if(itemViewType == type){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onOutOfRange(int position) {
        if (position < 0) return;
        // A position never cached gives null, which fails both instanceof checks below, so nothing
        // is reset.
        final RecyclerView.ViewHolder viewHolder = mArray.get(position);
        if(viewHolder instanceof IViewHolderExposure){
            ((IViewHolderExposure) viewHolder).resetExposure();
            return;
        }

        if(!(viewHolder instanceof BaseViewHolder && isShouldHandleType(viewHolder)))return;

        final BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        final View childView = ViewHelper.findChild(baseViewHolder.itemView, RecyclerView.class);
        if(!(childView instanceof RecyclerView))return;

        RecyclerView child = (RecyclerView) childView;
        Object tag = child.getTag(R.id.pro_recycler_view_scroll_listener);
        if(!(tag instanceof ProChoiceChildOnExposureListener)) return;

        ProChoiceChildOnExposureListener exposureListener =
                (ProChoiceChildOnExposureListener) tag;
        // Re-initializing marks every inner item as unexposed, so it is reported again when the
        // module comes back into range.
        exposureListener.initialize();
    }

    public void cacheViewHolder(int position, RecyclerView.ViewHolder viewHolder){
        // A later bind at the same position replaces the earlier holder, and entries are never
        // removed.
        mArray.put(position, viewHolder);
    }
}
