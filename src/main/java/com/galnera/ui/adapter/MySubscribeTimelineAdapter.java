/*
 * Shows subscribed timeline entries with the same row layout resource as the column list, binding
 * each non-null entry through its holder.
 */
package com.galnera.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.mysubscribe.entity.TimelineEntity;
import com.galnera.ui.holder.MySubscribeTimelineHolder;

public class MySubscribeTimelineAdapter extends BaseQuickAdapter<TimelineEntity, MySubscribeTimelineHolder> {

    public MySubscribeTimelineAdapter() {
        super(R.layout.item_mysubscribe_colmun_list);
    }

    @Override
    protected void convert(MySubscribeTimelineHolder holder, TimelineEntity item) {
        if (item == null) {
            return;
        }
        holder.bind(item);
    }

    public void removeById(String id) {
        for (int i = 0; i < getData().size(); i++) {
            TimelineEntity itemEntity = getData().get(i);
            // The item id must equal the given string exactly; a null id matches nothing, and the
            // break means only the first match is removed.
            if (itemEntity != null && String.valueOf(itemEntity.id).equals(id)) {
                remove(i);
                break;
            }
        }
    }

}
