/*
 * Shows the articles of a column as a list, one ProColumnArticleViewHolder per FeedItem, built
 * from the deep-article-with-audio row layout. For each row, convert runs the base conversion
 * first and then hands the item to the holder's bind. The column id and PayColumn are only stored
 * here, and nothing in this adapter reads them.
 */
package com.galnera.pro.module.main.deep.column.content;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.module.choice.bean.PayColumn;

public class ProColumnArticleListAdapter extends BaseAdvancedQuickAdapter<FeedItem, ProColumnArticleViewHolder> {

    public String mColumnId;

    public ProColumnArticleListAdapter() {
        // The 0 is not used as a layout, because rows are inflated in onCreateDefViewHolder.
        super(0);
    }

    public void setColumnId(String mColumnId) {
        this.mColumnId = mColumnId;
    }

    public PayColumn payCloumn;

    public void setPayColumn(PayColumn payColumn) {
        this.payCloumn = payColumn;
    }

    @Override
    protected ProColumnArticleViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params but leaves
        // attaching it to the list.
        return new ProColumnArticleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pro_list_item_deep_article_with_audio, parent, false));
    }

    @Override
    protected void convert(ProColumnArticleViewHolder proColumnArticleViewHolder, FeedItem feedItem) {
        super.convert(proColumnArticleViewHolder, feedItem);
        proColumnArticleViewHolder.bind(feedItem);
    }
}
