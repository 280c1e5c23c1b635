/*
 * Supplies the rows for a list of favorite choice items. onCreateDefViewHolder chooses one of two
 * row layouts by view type, and both are bound by ProFavoriteChoiceViewHolder. Any other view type
 * falls back to a plain default row. convert fills only rows of that holder type, and implementing
 * LoadMoreModule lets the base adapter add paged loading.
 */
package com.galnera.module.favorite;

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
import com.galnera.pro.module.main.choice.bean.ProChoice;

public class ProFavoriteChoiceAdapter extends BaseAdvancedMultiItemAdapter<ProChoice, BaseAdvancedViewHolder<ProChoice>> implements LoadMoreModule {

    public ProFavoriteChoiceAdapter() {
        // No initial list is given; the base adapter receives null as its data.
        super(null);
    }

    @Override
    protected void convert(@NonNull BaseAdvancedViewHolder<ProChoice> holder, ProChoice item) {
        // Rows made by the fallback branch of onCreateDefViewHolder are not
        // ProFavoriteChoiceViewHolder instances, so they are left unbound here.
        if (!(holder instanceof ProFavoriteChoiceViewHolder)) {
            return;
        }
        ProFavoriteChoiceViewHolder viewHolder = (ProFavoriteChoiceViewHolder) holder;
        // The base convert runs first; setData then fills the title, content, time, picture and
        // label views.
        super.convert(viewHolder, item);
        viewHolder.setData(item);
    }

    @Override
    protected BaseAdvancedViewHolder<ProChoice> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseAdvancedViewHolder<ProChoice> viewHolder;
        if (viewType == ProChoice.TYPE_HAS_PICTURE) {
            viewHolder = new ProFavoriteChoiceViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pro_list_item_favorite_choice_has_picture, parent, false));
        } else if (viewType == ProChoice.TYPE_NO_PICTURE) {
            viewHolder = new ProFavoriteChoiceViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pro_list_item_favorite_choice_no_picture, parent, false));
        } else {
            // Any view type other than the two picture types gets an empty anonymous holder on the
            // default layout, which convert then skips.
            viewHolder = new BaseAdvancedViewHolder<ProChoice>(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_default, parent, false)) {
            };
        }
        return viewHolder;
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        // A Java class implementing this interface reaches the interface's default body through
        // DefaultImpls.
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, adapter);
    }
}
