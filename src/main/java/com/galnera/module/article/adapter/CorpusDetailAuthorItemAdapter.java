/*
 * Lists the authors of a corpus with author rows (5001) and a load-more row (5000). Both row types
 * are backed by CorpusAuthorInfo. Items of any other class get a holder but are left unbound.
 */
package com.galnera.module.article.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.R;
import com.galnera.module.article.CorpusDetailAuthorItemViewHolder;
import com.galnera.module.article.holder.CorpusDetailAuthorLoadMoreViewHolder;
import com.galnera.module.article.info.CorpusAuthorInfo;

import java.util.ArrayList;

public class CorpusDetailAuthorItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public CorpusDetailAuthorItemAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 5000 or 5001 falls back to the base class.
        switch (viewType) {
            // author item
            case 5001:
                return new CorpusDetailAuthorItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_corpus_author, parent, false));
            // load more item
            case 5000:
                return new CorpusDetailAuthorLoadMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_corpus_author_load_more, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The class check comes before the cast, so an item of another class in either type leaves
        // its row unbound instead of throwing.
        switch (item.getItemType()) {
            case 5000:
                if (item instanceof CorpusAuthorInfo) {
                    CorpusDetailAuthorLoadMoreViewHolder viewHolder = (CorpusDetailAuthorLoadMoreViewHolder) helper;
                    viewHolder.bind((CorpusAuthorInfo) item);
                }
                break;
            case 5001:
                if (item instanceof CorpusAuthorInfo) {
                    CorpusDetailAuthorItemViewHolder viewHolder = (CorpusDetailAuthorItemViewHolder) helper;
                    viewHolder.bind((CorpusAuthorInfo) item);
                }
                break;
        }
    }
}
