/*
 * Binds each FeedItem to a row from the deep-article item layout by delegating to the row's view
 * holder, and mixes in the load-more module so the list can page.
 */
package com.galnera.pro.module.main.deep.articlelist;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.pro.module.main.deep.holder.ProDeepArticleViewHolder;

public class ArticleListAdapter extends BaseAdvancedQuickAdapter<FeedItem, ProDeepArticleViewHolder> implements LoadMoreModule {

    public ArticleListAdapter() {
        super(R.layout.pro_list_item_deep_article_list);
    }

    @Override
    protected void convert(@NonNull ProDeepArticleViewHolder helper, FeedItem item) {
        // The base convert runs first, and only then does the holder fill the row from the item.
        super.convert(helper, item);
        helper.bind(item);
    }
}
