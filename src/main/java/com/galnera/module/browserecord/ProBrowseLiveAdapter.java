/*
 * Recycler adapter for the live-stream entries of the browsing history. It reuses the live item
 * layout and its holder, and adds load-more support through the library's default implementation.
 */
package com.galnera.module.browserecord;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.module.main.deep.holder.ProDeepLiveViewHolder;

public class ProBrowseLiveAdapter extends BaseAdvancedAdapter<LiveInfo, ProDeepLiveViewHolder> implements LoadMoreModule {

    public ProBrowseLiveAdapter() {
        super(R.layout.pro_list_item_live_child);
    }

    @Override
    protected void convert(@NonNull ProDeepLiveViewHolder holder, LiveInfo item) {
        super.convert(holder, item);
        // Binding happens after the base convert, so the holder's own bind has the last word on
        // the row's views.
        holder.bind(item);
    }

    @Override
    public com.chad.library.adapter.base.module.BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // This forwards to DefaultImpls because a Java implementer of a Kotlin interface must call
        // its default body explicitly.
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, baseQuickAdapter);
    }
}
