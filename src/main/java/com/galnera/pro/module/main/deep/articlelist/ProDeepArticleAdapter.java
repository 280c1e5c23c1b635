/*
 * Supplies a list adapter for FeedItem rows that inflates one row layout, lets the base class bind
 * each row first and then passes the item to its view holder, and enables load-more paging.
 */
package com.galnera.pro.module.main.deep.articlelist;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.pro.module.main.deep.holder.ProDeepArticleViewHolder;

public class ProDeepArticleAdapter extends BaseAdvancedAdapter<FeedItem, ProDeepArticleViewHolder>
        implements LoadMoreModule {

    public ProDeepArticleAdapter() {
        super(R.layout.pro_list_item_deep_article_list);
    }

    @Override
    protected void convert(@NonNull ProDeepArticleViewHolder helper, FeedItem item) {
        // The base binding runs before setData, so the holder's own binding is applied last and
        // wins for any view both of them touch.
        super.convert(helper, item);
        helper.setData(item);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        // Load-more support comes from the LoadMoreModule default implementation, which builds the
        // module for this adapter.
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, adapter);
    }
}
