/*
 * Adapter for the company news list that picks a holder and layout for each item type and passes
 * each item to its holder's setData. The type comes from News.getItemType, which is source_type.
 * External articles, articles and moments each get their own holder, and any other value gets a
 * plain holder on a default layout. Load-more support comes from LoadMoreModule's default
 * implementation.
 */
package com.galnera.module.choicev2.company.news;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedMultiItemAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.company.news.bean.News;

public class NewsAdapter extends BaseAdvancedMultiItemAdapter<News, BaseAdvancedViewHolder<News>> implements LoadMoreModule {

    public NewsAdapter() {
        // Starts with no initial data; items are supplied to the adapter later.
        super(null);
    }

    @Override
    protected void convert(@NonNull BaseAdvancedViewHolder<News> holder, News item) {
        super.convert(holder, item);
        // All row content comes from the holder's own setData, so this adapter sets no views
        // itself.
        holder.setData(item);
    }

    @Override
    protected BaseAdvancedViewHolder<News> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case News.TYPE_EXTERNAL_ARTICLE:
                return new ExternalArticleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_company_news_external_article, parent, false));
            case News.TYPE_ARTICLE:
                return new ArticleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_company_news_article, parent, false));
            case News.TYPE_MOMENT:
                return new MomentNewsViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_company_news_moment, parent, false));
            // An unknown source_type still renders as a blank default row instead of failing; the
            // empty anonymous subclass only makes the base holder instantiable.
            default:
                return new BaseAdvancedViewHolder<News>(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_home_default, parent, false)) {
                };
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Java does not inherit the Kotlin interface's default body, so it is called explicitly
        // through DefaultImpls.
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, baseQuickAdapter);
    }
}
