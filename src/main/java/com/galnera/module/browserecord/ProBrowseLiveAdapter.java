package com.galnera.module.browserecord;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.l_2;
import com.chad.library.adapter.base.module.m_2;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.module.main.deep.holder.ProDeepLiveViewHolder;

/**
 * Binds live records. The layout id goes to super, and each row is filled by the holder's bind.
 */
public class ProBrowseLiveAdapter extends BaseAdvancedAdapter<LiveInfo, ProDeepLiveViewHolder> implements m_2 {

    public ProBrowseLiveAdapter() {
        super(R.layout.pro_list_item_live_child);
    }

    @Override
    protected void convert(@NonNull ProDeepLiveViewHolder holder, LiveInfo item) {
        super.convert(holder, item);
        holder.bind(item);
    }

    @Override
    public com.chad.library.adapter.base.module.h_2 g(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return l_2.a(this, baseQuickAdapter);
    }
}
