/*
 * Shows the articles of one anthology as a flat list with article rows (6002) and a load-more row
 * (6003). Both row types are bound from a CorpusArticleInfo. Each article row also gets the
 * anthology id and its own adapter position when it binds.
 */
package com.galnera.module.article.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.R;
import com.galnera.module.article.corpus.CorpusArticleLoadMoreViewHolder;
import com.galnera.module.article.corpus.CorpusArticleViewHolder;
import com.galnera.module.article.info.CorpusArticleInfo;

import java.util.ArrayList;

public class CorpusDetailArticleAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Passed to each article holder on bind; it is 0 until setId is called.
     */
    private int mAnthologyId;

    public void setId(int anthologyId) {
        this.mAnthologyId = anthologyId;
    }

    public CorpusDetailArticleAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // article item
            case 6002:
                return new CorpusArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_corpus_article, parent, false));
            // load more item
            case 6003:
                return new CorpusArticleLoadMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_corpus_article_load_more, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 6002:
                CorpusArticleViewHolder articleViewHolder = (CorpusArticleViewHolder) helper;
                articleViewHolder.setId(this.mAnthologyId);
                // Read at bind time, so it is the row's place among all adapter items, header rows
                // included.
                articleViewHolder.setPosition(helper.getAdapterPosition());
                articleViewHolder.bind((CorpusArticleInfo) item);
                break;
            case 6003:
                CorpusArticleLoadMoreViewHolder loadMoreViewHolder = (CorpusArticleLoadMoreViewHolder) helper;
                // Items of type 6003 must also be CorpusArticleInfo for this cast to succeed.
                loadMoreViewHolder.bind((CorpusArticleInfo) item);
                break;
        }
    }

    public void clear() {
        // Redraws only when there was something to remove.
        if (getData().size() > 0) {
            getData().clear();
            notifyDataSetChanged();
        }
    }
}
