/*
 * Binds Announcement items to ProAnnouncementViewHolder rows inflated from
 * pro_list_item_announcement, and opts the list into paged loading through LoadMoreModule.
 */
package com.galnera.pro.module.main.optional;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.choicev2.bean.Announcement;

public class ProAnnouncementAdapter extends BaseAdvancedAdapter<Announcement, ProAnnouncementViewHolder> implements LoadMoreModule {

    public ProAnnouncementAdapter() {
        super(R.layout.pro_list_item_announcement);
    }

    @Override
    protected void convert(@NonNull ProAnnouncementViewHolder helper, Announcement data) {
        // The base bind runs first, then the holder fills its own views from the item.
        super.convert(helper, data);
        helper.setData(data);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        // From Java, LoadMoreModule's default body has to be called through DefaultImpls, which
        // wires the load-more module to this adapter.
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, adapter);
    }
}
