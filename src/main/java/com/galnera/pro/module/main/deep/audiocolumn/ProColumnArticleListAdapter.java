/*
 * Binds FeedItem rows of a column's article list to one row layout, passing each item to
 * ProColumnArticleListViewHolder.setData. It also holds the PayColumn whose column_id the holders
 * read when choosing which tag a row shows.
 */
package com.galnera.pro.module.main.deep.audiocolumn;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.choice.bean.PayColumn;

public class ProColumnArticleListAdapter extends BaseAdvancedAdapter<FeedItem, ProColumnArticleListViewHolder> implements LoadMoreModule {

    /**
     * Holders call getPayColumn().column_id while tagging rows, so the owner sets this before rows
     * are bound.
     */
    private PayColumn payColumn;

    public ProColumnArticleListAdapter() {
        super(R.layout.pro_list_item_common_article_in_column);
    }

    @Override
    protected void convert(@NonNull ProColumnArticleListViewHolder helper, FeedItem item) {
        super.convert(helper, item);
        helper.setData(item);
    }

    public PayColumn getPayColumn() {
        return payColumn;
    }

    public void setPayColumn(PayColumn payColumn) {
        this.payColumn = payColumn;
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        // Load-more support comes from the interface's default implementation, given this adapter.
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, adapter);
    }
}
