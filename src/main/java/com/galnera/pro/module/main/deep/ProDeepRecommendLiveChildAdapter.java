/*
 * Binds LiveInfo items to rows inflated from one fixed item layout, with each row handing its item
 * to the view holder's setData for display.
 */
package com.galnera.pro.module.main.deep;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.module.main.deep.holder.ProDeepRecommendLiveChildViewHolder;

public class ProDeepRecommendLiveChildAdapter extends BaseQuickAdapter<LiveInfo, ProDeepRecommendLiveChildViewHolder> {

    public ProDeepRecommendLiveChildAdapter() {
        super(R.layout.pro_list_item_recommend_live_child);
    }

    @Override
    protected void convert(ProDeepRecommendLiveChildViewHolder holder, LiveInfo item) {
        holder.setData(item);
    }

}
