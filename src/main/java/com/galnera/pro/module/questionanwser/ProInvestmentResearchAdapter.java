/*
 * Lists research updates, choosing the dynamic item layout or the recommended-company stock layout
 * from the item's type, and a default layout for any other type. Binding runs the base conversion
 * first. Only holders that are BaseAdvancedViewHolder then get bind with the item. After each
 * bind, an optional exposure listener receives the holder and its position.
 */
package com.galnera.pro.module.questionanwser;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedMultiItemQuickAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.corporate.dynamic.list.DynamicViewHolder;
import com.galnera.pro.module.main.deep.ProDeepModuleOnExposureListener;

/**
 * @description 投研动态
 */
public class ProInvestmentResearchAdapter extends BaseAdvancedMultiItemQuickAdapter<Dynamic, BaseViewHolder> {

    private ProDeepModuleOnExposureListener mExposureListener;

    public ProInvestmentResearchAdapter() {
        super(null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        switch (viewType) {
            case Dynamic.INVESTMENT_RESEARCH_DEFAULT:
                baseViewHolder = new DynamicViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_corporate_value_dynamic, parent, false));
                break;
            case Dynamic.INVESTMENT_RESEARCH_RECOMMEND:
                baseViewHolder = new ProRecommendCompanyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pro_list_item_investment_research_stock, parent, false));
                break;
            // Any other type value gets a plain holder on the default item layout, which convert
            // later skips.
            default:
                baseViewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false));
                break;
        }
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder holder, Dynamic item) {
        super.convert(holder, item);
        // Holders that are not BaseAdvancedViewHolder, such as the default one, are left unbound
        // rather than cast.
        if (!(holder instanceof BaseAdvancedViewHolder)) {
            return;
        }
        ((BaseAdvancedViewHolder<Dynamic>) holder).bind(item);
    }


    /**
     * Replaces any earlier listener; null turns off the caching in onBindViewHolder.
     */
    public void bindExposureListener(ProDeepModuleOnExposureListener exposureListener) {
        mExposureListener = exposureListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base bind, which runs convert, comes first, so the listener caches a holder that
        // already shows this position's item.
        super.onBindViewHolder(holder, position);
        if (mExposureListener != null) {
            mExposureListener.cacheViewHolder(position, holder);
        }
    }
}
