/*
 * Shows a mixed search-result list that builds a different view holder for each item view type.
 * The list starts empty, and binding just hands each item to its holder. After each bind, the
 * holder and its position are passed to an optional exposure listener, so the listener sees
 * holders that already carry their data.
 */
package com.galnera.pro.module.main.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.module.main.deep.ProDeepExposureListener;

public class ProSearchMultiTypeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseAdvancedViewHolder<MultiItemEntity>> {

    /**
     * Null until setItemCallback is called; while null, bound holders are not reported to anyone.
     */
    private ProDeepExposureListener itemCallback;

    public void setItemCallback(ProDeepExposureListener itemCallback) {
        this.itemCallback = itemCallback;
    }


    public ProSearchMultiTypeAdapter() {
        super(null);
    }

    @Override
    protected void convert(@NonNull BaseAdvancedViewHolder<MultiItemEntity> holder, MultiItemEntity item) {
        holder.setData(item);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdvancedViewHolder<MultiItemEntity> holder, int position) {
        // The base class runs convert here, so the holder's data is already set before it is
        // handed to the listener below.
        super.onBindViewHolder(holder, position);
        if (itemCallback != null) {
            itemCallback.cacheViewHolder(position, holder);
        }
    }

    @NonNull
    @Override
    protected BaseAdvancedViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // 30 为轮播图，其余类型使用列表布局
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 30 ?
                R.layout.pro_list_item_main_deep_banner : R.layout.recycler_view, parent, false);
        // Only type 30 gets the banner layout inflated above; types 1 to 8, 20 and 40 share the
        // recycler_view layout. Any other type, for example 9, ignores that inflated view and
        // inflates item_home_default for a plain default holder.
        switch (viewType) {
            case 20:
                return new ProSearchKeywordViewHolder(view);
            case 1:
                return new ProSearchStockResultViewHolder(view);
            case 2:
                return new ProSearchDeepResultViewHolder(view);
            case 3:
                return new ProSearchTrendViewHolder(view);
            case 4:
                return new ProSearchLiveResultViewHolder(view);
            case 5:
                return new ProSearchComplexInvestmentResearchResultViewHolder(view);
            case 6:
                return new ProSearchQuestionAnswerViewHolder(view);
            case 7:
                return new ProSearchChoiceResultViewHolder(view);
            case 30:
                return new ProSearchBannerViewHolder(view);
            case 40:
                return new ProSearchArticleViewHolder(view);
            case 8:
                return new ProSearchNewsResultViewHolder(view);
            default:
                return new BaseAdvancedViewHolder<MultiItemEntity>(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_home_default, parent, false)) {
                };
        }
    }

}
