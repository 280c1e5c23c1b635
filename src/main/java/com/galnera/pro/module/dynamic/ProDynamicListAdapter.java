/*
 * Adapts a list of Dynamic items to rows of two kinds: plain research entries use
 * DynamicViewHolder, recommendation entries use ProRecommendCompanyViewHolder, and any other view
 * type gets a default layout. Binding flows from onBindViewHolder through the base adapter to
 * convert, which hands the item to holders that extend BaseAdvancedViewHolder. When an exposure
 * listener is set, each bound holder is also cached with it by position. Load-more support comes
 * from the LoadMoreModule default implementation.
 */
package com.galnera.pro.module.dynamic;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedMultiItemAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.corporate.dynamic.list.DynamicViewHolder;
import com.galnera.pro.module.main.deep.ProDeepExposureListener;

/**
 * 「投研 - 列表」- 列表的适配器
 */
public class ProDynamicListAdapter extends BaseAdvancedMultiItemAdapter<Dynamic, BaseViewHolder> implements LoadMoreModule {

    /**
     * Optional; while it is null, binding skips the exposure caching.
     */
    private ProDeepExposureListener exposureListener;

    public ProDynamicListAdapter() {
        super(null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case Dynamic.INVESTMENT_RESEARCH_DEFAULT: {
                return new DynamicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_corporate_value_dynamic, parent, false));
            }
            case Dynamic.INVESTMENT_RESEARCH_RECOMMEND: {
                return new ProRecommendCompanyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_investment_research_stock, parent, false));
            }
        }
        // Reached for any view type other than the two cases above.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false));
    }

    public void setExposureListener(ProDeepExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Dynamic dynamic) {
        super.convert(holder, dynamic);
        // The fallback BaseViewHolder is not a BaseAdvancedViewHolder, so default rows receive no
        // data.
        if (!(holder instanceof BaseAdvancedViewHolder)) {
            return;
        }
        BaseAdvancedViewHolder baseAdvancedViewHolder = (BaseAdvancedViewHolder) holder;
        baseAdvancedViewHolder.setData(dynamic);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (exposureListener != null) {
            // Runs after super, so the listener receives the holder once it has been bound for
            // this position.
            exposureListener.cacheViewHolder(position, holder);
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        // Java classes do not inherit Kotlin interface method bodies, so the call goes to
        // LoadMoreModule.DefaultImpls.
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, adapter);
    }
}
