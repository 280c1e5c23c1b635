/*
 * Multi-type adapter for Dynamic items. It picks a view holder for each view type and pushes each
 * item into holders that accept data. When an exposure listener is set, it also hands the listener
 * every bound holder with its position.
 */
package com.galnera.pro.module.questionanwser;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedMultiItemAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.corporate.dynamic.list.DynamicViewHolder;
import com.galnera.pro.module.main.deep.ProDeepExposureListener;

public class ProDynamicAdapter extends BaseAdvancedMultiItemAdapter<Dynamic, BaseViewHolder> {
    /**
     * Optional; while null, binding skips exposure caching.
     */
    private ProDeepExposureListener exposureListener;

    public void setExposureListener(ProDeepExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    public ProDynamicAdapter() {
        super(null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Default research items get the corporate dynamic row and recommend items get the nested
        // stock-list holder. Any other type falls back to a plain default row, so unknown types
        // still get a holder.
        switch (viewType) {
            case Dynamic.INVESTMENT_RESEARCH_DEFAULT:
                return new DynamicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_corporate_value_dynamic, parent, false));
            case Dynamic.INVESTMENT_RESEARCH_RECOMMEND:
                return new ProRecommendCompanyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_investment_research_stock, parent, false));
            default:
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false));
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Dynamic item) {
        super.convert(holder, item);
        // Only BaseAdvancedViewHolder subclasses take data. The plain fallback holder keeps
        // whatever the base conversion set.
        if (!(holder instanceof BaseAdvancedViewHolder)) {
            return;
        }
        var advancedViewHolder = (BaseAdvancedViewHolder<Dynamic>) holder;
        advancedViewHolder.setData(item);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Caching runs after the base bind, so the listener receives a holder already filled for
        // this position.
        super.onBindViewHolder(holder, position);
        if (this.exposureListener != null) {
            this.exposureListener.cacheViewHolder(position, holder);
        }
    }
}
