/*
 * Shows favorited Dynamic items in a list whose rows come in two layouts, with a picture or
 * without one, and adds load-more paging through LoadMoreModule. getItemViewType picks the layout
 * from whether the item's imgUrl is empty. onCreateDefViewHolder inflates the matching layout into
 * a ProFavoriteInvestmentResearchViewHolder, or a generic row for any other type. convert then
 * binds the item only when the holder is that research holder.
 */
package com.galnera.module.favorite;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedMultiItemAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;

import java.util.List;

class FavoriteDynamicAdapter extends BaseAdvancedMultiItemAdapter<Dynamic, BaseAdvancedViewHolder<Dynamic>>
        implements LoadMoreModule {
    public FavoriteDynamicAdapter() {
        super(null);
    }

    @Override
    protected void convert(@NonNull BaseAdvancedViewHolder<Dynamic> holder, Dynamic dynamic) {
        super.convert(holder, dynamic);
        // The generic fallback holder gets only the base binding and never reaches bind.
        if (!(holder instanceof ProFavoriteInvestmentResearchViewHolder)) {
            return;
        }
        super.convert(holder, dynamic);
        ((ProFavoriteInvestmentResearchViewHolder) holder).bind(dynamic);
    }

    @NonNull
    @Override
    protected BaseAdvancedViewHolder<Dynamic> onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == Dynamic.TYPE_HAS_PICTURE) {
            return new ProFavoriteInvestmentResearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_complex_investment_research_has_picture, parent, false));
        } else if (viewType == Dynamic.TYPE_NO_PICTURE) {
            return new ProFavoriteInvestmentResearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_complex_investment_research_no_picture, parent, false));
        }
        // Any other view type, such as the base type returned for positions past the data, gets a
        // generic row using the default home item layout.
        return new BaseAdvancedViewHolder<Dynamic>(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false)) {
        };
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        // The interface default is reached through DefaultImpls, which is how Kotlin interface
        // default methods are called from Java.
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, adapter);
    }

    // Type 1: item with a picture, type 2: item without a picture.
    @Override
    public int getItemViewType(int position) {
        List<Dynamic> data = getData();
        // An empty list or an index past the end, e.g. position 5 with 5 items, falls back to the
        // base type instead of indexing the list.
        if (ObjectUtils.isEmpty(data) || position >= data.size()) {
            return super.getItemViewType(position);
        }
        Dynamic dynamic = data.get(position);
        if (dynamic == null) {
            return super.getItemViewType(position);
        }
        // For example, a null or "" imgUrl selects TYPE_NO_PICTURE, and any non-empty URL selects
        // TYPE_HAS_PICTURE.
        if (TextUtils.isEmpty(dynamic.imgUrl)) {
            return Dynamic.TYPE_NO_PICTURE;
        }
        return Dynamic.TYPE_HAS_PICTURE;
    }
}
