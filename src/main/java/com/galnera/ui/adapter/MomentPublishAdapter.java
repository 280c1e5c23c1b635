/*
 * Backs the media grid of a moment being published, where each MomentPublishItemInfo is the add
 * icon, an image or a video. Drag reordering is supported through OnItemMoveListener.
 * onCreateViewHolder creates the holder class for each item type, and convert casts back to that
 * same class, so the two switches must stay aligned.
 */
package com.galnera.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.net.model.MomentPublishItemInfo;
import com.galnera.widget.DragRecyclerView.OnItemMoveListener;
import com.galnera.ui.holder.MomentPublishAddViewHolder;
import com.galnera.ui.holder.MomentPublishImageHolder;
import com.galnera.ui.holder.MomentPublishVideoHolder;

import java.util.List;

public class MomentPublishAdapter extends BaseMultiItemQuickAdapter<MomentPublishItemInfo, BaseViewHolder>
        implements OnItemMoveListener {

    public MomentPublishAdapter(List<MomentPublishItemInfo> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int layoutResId) {
        // The switch value is the MomentPublishItemInfo type. Types other than ADDICON, IMAGE and
        // VIDEO fall back to the base adapter's holder creation.
        switch (layoutResId) {
            case MomentPublishItemInfo.ADDICON:
                return new MomentPublishAddViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_moment_publish_add, parent, false));
            case MomentPublishItemInfo.IMAGE:
                return new MomentPublishImageHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_moment_publish_image, parent, false));
            case MomentPublishItemInfo.VIDEO:
                return new MomentPublishVideoHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_moment_publish_video, parent, false));
        }
        return super.onCreateViewHolder(parent, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MomentPublishItemInfo item) {
        if (item == null) return;
        // Dispatches on the item's own type. A null item is skipped, and a type without a case
        // leaves the row unbound.
        switch (item.getItemType()) {
            case MomentPublishItemInfo.ADDICON:
                MomentPublishAddViewHolder viewHolder = (MomentPublishAddViewHolder) helper;
                viewHolder.bind(item);
                break;
            case MomentPublishItemInfo.IMAGE:
                MomentPublishImageHolder imageHolder = (MomentPublishImageHolder) helper;
                imageHolder.bind(item);
                break;
            case MomentPublishItemInfo.VIDEO:
                MomentPublishVideoHolder videoHolder = (MomentPublishVideoHolder) helper;
                videoHolder.bind(item);
                break;
        }
    }

    /**
     * Moves the entry and shifts the ones between, as notifyItemMoved reports: moving 0 to 2 in
     * [A,B,C,D] gives [B,C,A,D]. Both positions must be valid data indices.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // remove returns the moved entry, which is then reinserted at toPosition in the list that
        // is already one shorter.
        getData().add(toPosition, getData().remove(fromPosition));
        // Data is moved before notifying so the rebind sees the new order.
        notifyItemMoved(fromPosition, toPosition);
    }
}
