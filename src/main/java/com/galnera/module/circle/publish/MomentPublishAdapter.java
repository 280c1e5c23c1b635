/*
 * Adapter for the moment-publishing screen that shows picked images plus an add tile, using the
 * item types of BaseMultiItemQuickAdapter. It creates and binds a custom holder for each type. As
 * an OnItemMoveListener, it reorders both its own data and the shared SelectionState path list
 * when an item is dragged, keeping the two lists in the same order.
 */
package com.galnera.module.circle.publish;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.net.model.MomentPublishItemInfo;
import com.galnera.component.matisse.SelectionState;
import com.galnera.ui.holder.MomentPublishAddViewHolder;
import com.galnera.ui.holder.MomentPublishImageHolder;

import java.util.Collections;
import java.util.List;

public class MomentPublishAdapter extends BaseMultiItemQuickAdapter<MomentPublishItemInfo, BaseViewHolder>
        implements OnItemMoveListener {


    public MomentPublishAdapter(List<MomentPublishItemInfo> data) {
        super(data);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types other than ADDICON and IMAGE fall back to the base adapter's holder creation.
        switch (viewType) {
            case MomentPublishItemInfo.ADDICON:
                return new MomentPublishAddViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_moment_publish_add, parent, false));
            case MomentPublishItemInfo.IMAGE:
                return new MomentPublishImageHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_moment_publish_image, parent, false));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, MomentPublishItemInfo item) {
        if (item == null) {
            return;
        }
        // These casts rely on onCreateViewHolder having built the matching holder class for each
        // item type.
        switch (item.getItemType()) {
            case MomentPublishItemInfo.ADDICON:
                ((MomentPublishAddViewHolder) helper).bind(item);
                break;
            case MomentPublishItemInfo.IMAGE:

                ((MomentPublishImageHolder) helper).bind(item);
                break;
            default:
                break;
        }

    }



    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Any exception during the swaps, such as an index beyond either list, is printed and
        // skips both the notify and the write-back.
        try {
            // The selected paths get the same index swaps as the data, so they must line up with
            // the adapter positions.
            List<String> selectedPaths = SelectionState.getSelectedPaths();
            // Adjacent swaps shift the items in between by one place. For example, a move from 1
            // to 3 swaps 1 with 2, then 2 with 3, so the dragged item ends at 3 and the old items
            // at 2 and 3 move to 1 and 2.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(getData(), i, i + 1);
                    Collections.swap(selectedPaths, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(getData(), i, i - 1);
                    Collections.swap(selectedPaths, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
            // Writing the list back stores the new order in the shared selection state.
            SelectionState.setSelectedPaths(selectedPaths);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onItemRemoved(int position) {
    }


}
