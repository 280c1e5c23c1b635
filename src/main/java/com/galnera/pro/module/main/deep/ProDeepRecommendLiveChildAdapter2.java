/*
 * Binds LiveInfo items to rows built from a second item layout through BaseAdvancedAdapter,
 * letting the base class's convert run before each row's view holder receives the item through
 * setData.
 */
package com.galnera.pro.module.main.deep;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.module.main.deep.holder.ProDeepRecommendLiveChildViewHolder2;

public class ProDeepRecommendLiveChildAdapter2 extends BaseAdvancedAdapter<LiveInfo, ProDeepRecommendLiveChildViewHolder2> {
    public ProDeepRecommendLiveChildAdapter2() {
        super(R.layout.pro_list_item_recommend_live_child2);
    }

    @Override
    protected void convert(@NonNull ProDeepRecommendLiveChildViewHolder2 baseViewHolder, LiveInfo data) {
        // The base convert runs first, so setData runs after anything the base class does to the
        // row.
        super.convert(baseViewHolder, data);
        baseViewHolder.setData(data);
    }
}
