/*
 * Shows favorite items of several kinds in one list, picking a view holder and layout from each
 * item's view type. Binding is passed to the BaseFavoriteViewHolder subclasses, which get this
 * adapter before the item.
 */
package com.galnera.module.favorite;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;

public class MyFavoriteAdapter extends BaseMultiItemQuickAdapter<Favorite, BaseViewHolder> {

    MyFavoriteAdapter() {
        // Passing null starts the adapter with no items; data is supplied later.
        super(null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Each of the four listed view types gets its own holder and layout, and any other value
        // falls back to BaseFavoriteViewHolder with item_home_default.
        switch (viewType) {
            case 32: // 特殊型
                return new FavoriteSpecialViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_special, parent, false));
            case 1: // 文章
                return new FavoriteArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_article, parent, false));
            case 8: //  沸点
                return new FavoriteMomentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_moment, parent, false));
            case 16:  // 附加型
                return new FavoriteExtraViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_extra, parent, false));
            default:
                return new BaseFavoriteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false));
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Favorite item) {
        // Holders that are not a BaseFavoriteViewHolder are left unbound; bindAdapter runs before
        // bind so the holder has the adapter while it binds the item.
        if (!(holder instanceof BaseFavoriteViewHolder)) return;
        BaseFavoriteViewHolder baseViewHolder = (BaseFavoriteViewHolder) holder;
        baseViewHolder.bindAdapter(this);
        baseViewHolder.bind(item);
    }
}
