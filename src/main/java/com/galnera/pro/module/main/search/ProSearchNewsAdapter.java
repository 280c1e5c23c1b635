/*
 * Shows news search results as a load-more list that starts with no data. Each item is bound by
 * running the base convert and then handing the item to its holder. The holder class and layout
 * are chosen by view type: internal articles and external articles each get their own holder and
 * layout, and any other type gets a plain default row.
 */
package com.galnera.pro.module.main.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedMultiItemAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.company.news.bean.News;

public class ProSearchNewsAdapter extends BaseAdvancedMultiItemAdapter<News, BaseAdvancedViewHolder<News>> implements LoadMoreModule {

    public ProSearchNewsAdapter() {
        super(null);
    }

    @Override
    protected void convert(@NonNull BaseAdvancedViewHolder<News> holder, News item) {
        super.convert(holder, item);
        holder.setData(item);
    }

    @NonNull
    @Override
    protected BaseAdvancedViewHolder<News> onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types other than News.TYPE_ARTICLE and News.TYPE_EXTERNAL_ARTICLE get an empty
        // anonymous holder on item_home_default, so unknown items still take up a row without
        // failing.
        switch (viewType) {
            case News.TYPE_ARTICLE:
                return new ProSearchInternalArticleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pro_include_list_item_company_news_article, parent, false));
            case News.TYPE_EXTERNAL_ARTICLE:
                return new ProSearchExternalArticleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pro_include_list_item_company_news_external_article, parent, false));
            default:
                return new BaseAdvancedViewHolder<News>(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_home_default, parent, false)) {
                };
        }
    }

    @Override
    public com.chad.library.adapter.base.module.BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        // Uses the library's default implementation to attach the load-more module.
        return com.chad.library.adapter.base.module.LoadMoreModule.DefaultImpls.addLoadMoreModule(this, adapter);
    }
}
