package com.galnera.module.browserecord;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.module.main.deep.holder.ProDeepLiveViewHolder;

/**
 * A load-more-capable adapter for LiveInfo rows. It gives the pro_list_item_live_child layout to
 * the base class, runs the base conversion, and then lets ProDeepLiveViewHolder bind the item.
 */
public class ProBrowseRecordLiveAdapter extends BaseAdvancedQuickAdapter<LiveInfo, ProDeepLiveViewHolder> implements LoadMoreModule {

    public ProBrowseRecordLiveAdapter() {
        super(R.layout.pro_list_item_live_child);
    }

    @Override
    protected void convert(ProDeepLiveViewHolder helper, LiveInfo item) {
        super.convert(helper, item);
        helper.bind(item);
    }
}
