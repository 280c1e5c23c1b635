/*
 * Maps each search result's integer view type to its own view holder, and falls back to a default
 * item layout for unlisted types. Binding is left to the holder: convert hands it the item through
 * setData. After the base bind, each holder is also passed to an optional exposure listener
 * together with its adapter position. The listener can be set at any time and is checked again on
 * every bind.
 */
package com.galnera.pro.module.main.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.module.main.deep.ProDeepModuleOnExposureListener;

public class ProSearchResultAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseAdvancedViewHolder<MultiItemEntity>> {

    private ProDeepModuleOnExposureListener mExposureListener;

    public ProSearchResultAdapter() {
        super(null);
    }

    @Override
    protected BaseAdvancedViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // view type 9 is the banner, all other result types host a nested list
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType == 9
                        ? R.layout.pro_list_item_main_deep_banner
                        : R.layout.recycler_view, parent, false);

        switch (viewType) {
            case 4:
                return new ProSearchDeepResultViewHolder(view);

            case 1:
                return new ProSearchStockResultViewHolder(view);

            case 3:
                return new ProSearchLiveResultViewHolder(view);

            case 10:
                return new ProSearchArticleViewHolder(view);

            case 2:
                return new ProSearchComplexInvestmentResearchResultViewHolder(view);

            case 5:
                return new ProSearchQuestionAnswerViewHolder(view);

            case 6:
                return new ProSearchChoiceResultViewHolder(view);

            case 7:
                return new ProSearchNewsResultViewHolder(view);

            case 8:
                return new ProSearchKeywordViewHolder(view);

            case 9:
                return new ProSearchBannerViewHolder(view);

            // Unlisted types, for example 11, get a plain holder on the default item layout
            // instead of the view inflated above.
            default:
                return new BaseAdvancedViewHolder<MultiItemEntity>(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_home_default, parent, false)) {
                };
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the caching in onBindViewHolder.
     */
    public void bindExposureListener(ProDeepModuleOnExposureListener exposureListener) {
        mExposureListener = exposureListener;
    }

    @Override
    public void onBindViewHolder(BaseAdvancedViewHolder<MultiItemEntity> holder, int position) {
        // The base bind, which calls convert, runs first, so the listener caches a holder that is
        // already filled for this position.
        super.onBindViewHolder(holder, position);
        if (mExposureListener != null) {
            mExposureListener.cacheViewHolder(position, holder);
        }
    }

    @Override
    protected void convert(BaseAdvancedViewHolder<MultiItemEntity> holder, MultiItemEntity mixedMultiItem) {
        // Each holder type renders the item itself, so the adapter does no work that depends on
        // the type.
        holder.setData(mixedMultiItem);
    }
}
