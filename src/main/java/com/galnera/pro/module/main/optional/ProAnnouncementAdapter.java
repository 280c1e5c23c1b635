package com.galnera.pro.module.main.optional;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.h_2;
import com.chad.library.adapter.base.module.l_2;
import com.chad.library.adapter.base.module.m_2;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.choicev2.bean.Announcement;

/**
 * Single-layout adapter: every row inflates pro_list_item_announcement and is filled by its
 * holder's setData after super.convert.
 */
public class ProAnnouncementAdapter extends BaseAdvancedAdapter<Announcement, ProAnnouncementViewHolder> implements m_2 {

    public ProAnnouncementAdapter() {
        super(R.layout.pro_list_item_announcement);
    }

    @Override
    protected void convert(@NonNull ProAnnouncementViewHolder helper, Announcement data) {
        super.convert(helper, data);
        helper.setData(data);
    }

    @Override
    public h_2 g(BaseQuickAdapter adapter) {
        return l_2.a(this, adapter);
    }
}
