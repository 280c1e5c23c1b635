/*
 * Adapts a list of News items to a RecyclerView with one row layout and view holder per news type.
 * The creation hook picks the holder and layout from the view type. Binding hands each item to its
 * holder's own bind method.
 */
package com.galnera.module.choicev2.company.news;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedMultiItemQuickAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.company.news.bean.News;

public class CompanyNewsListAdapter extends BaseAdvancedMultiItemQuickAdapter<News, BaseAdvancedViewHolder<News>>
        implements LoadMoreModule {

    public CompanyNewsListAdapter() {
        // Passes null as the initial data list to the base adapter.
        super(null);
    }

    @Override
    protected BaseAdvancedViewHolder<News> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case News.TYPE_EXTERNAL_ARTICLE: {
                return new ExternalArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_company_news_external_article, parent, false));
            }
            case News.TYPE_ARTICLE: {
                return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_company_news_article, parent, false));
            }
            case News.TYPE_MOMENT: {
                return new MomentNewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_company_news_moment, parent, false));
            }
        }
        // Any view type other than the three news types falls back to a generic holder on the
        // default home layout, built as an anonymous subclass, so an unknown type still gets a row
        // instead of failing.
        return new BaseAdvancedViewHolder<News>(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false)) {
        };
    }

    @Override
    protected void convert(BaseAdvancedViewHolder<News> holder, News news) {
        // The base class's conversion runs first, and then the holder binds the item itself.
        super.convert(holder, news);
        holder.bind(news);
    }
}
