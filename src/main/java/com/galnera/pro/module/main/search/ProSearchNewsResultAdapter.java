/*
 * Lists News items in search results with load-more support, picking a view holder by each item's
 * view type. Known external-article and article types get their own holders and layouts; convert
 * runs the base binding and then hands the item to the holder's setData.
 */
package com.galnera.pro.module.main.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedMultiItemQuickAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.company.news.bean.News;

public class ProSearchNewsResultAdapter extends BaseAdvancedMultiItemQuickAdapter<News, BaseAdvancedViewHolder<News>> implements LoadMoreModule {
    public ProSearchNewsResultAdapter() {
        super(null);
    }

    @Override
    protected BaseAdvancedViewHolder<News> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case News.TYPE_EXTERNAL_ARTICLE:
                return new ProSearchExternalArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_include_list_item_company_news_external_article, parent, false));
            case News.TYPE_ARTICLE:
                return new ProSearchInternalArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_include_list_item_company_news_article, parent, false));
            // Any other type gets an anonymous holder over the default layout that adds no binding
            // of its own.
            default:
                return new BaseAdvancedViewHolder<News>(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false)) {
                };
        }
    }


    @Override
    protected void convert(BaseAdvancedViewHolder<News> holder, News item) {
        super.convert(holder, item);
        holder.setData(item);
    }
}
