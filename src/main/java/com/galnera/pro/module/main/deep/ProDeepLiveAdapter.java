/*
 * Binds LiveInfo items to ProDeepLiveViewHolder rows using the pro_list_item_live_child2 layout
 * passed to the base constructor, and opts into the BaseQuickAdapter load-more module. Each bind
 * runs the base convert and then the holder's setData.
 */
package com.galnera.pro.module.main.deep;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.module.main.deep.holder.ProDeepLiveViewHolder;

public class ProDeepLiveAdapter extends BaseAdvancedAdapter<LiveInfo, ProDeepLiveViewHolder> implements LoadMoreModule {

    public ProDeepLiveAdapter() {
        super(R.layout.pro_list_item_live_child2);
    }

    @Override
    protected void convert(@NonNull ProDeepLiveViewHolder holder, LiveInfo liveInfo) {
        super.convert(holder, liveInfo);
        holder.setData(liveInfo);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Delegates to the LoadMoreModule interface's default implementation, which the Kotlin
        // interface exposes to Java through DefaultImpls.
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, baseQuickAdapter);
    }
}
