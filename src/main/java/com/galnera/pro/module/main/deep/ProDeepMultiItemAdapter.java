/*
 * Builds a mixed-section list from ProDeepMultiItem entries. onCreateDefViewHolder maps each
 * integer view type to its own holder class and layout. convert passes every item to that holder's
 * setData after the base binding. When a ProDeepExposureListener is set, every bind also records
 * the holder through cacheViewHolder, which lets that listener call onStart on LoadCallback
 * holders once their rows are no longer visible. The type numbers here must agree with the view
 * types produced for the items, since types 1 and 2 also get the base visible ratio in that
 * listener.
 */
package com.galnera.pro.module.main.deep;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedMultiItemAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.databinding.ProItemQuestionAnswerMoreBinding;
import com.galnera.databinding.ProItemSinglePictureBinding;
import com.galnera.databinding.ProListItemCircleBinding;
import com.galnera.databinding.ProListItemMainDeepContentAggregationBinding;
import com.galnera.databinding.ProListItemMainDeepHotspotInterpretationBinding;
import com.galnera.databinding.ProListItemMainDeepVerticalArticleListBinding;
import com.galnera.databinding.ProListItemRecommendLiveChild5Binding;
import com.galnera.pro.module.main.deep.holder.ProDeepAudioColumnViewHolder;
import com.galnera.pro.module.main.deep.holder.ProDeepBannerViewHolder;
import com.galnera.pro.module.main.deep.holder.ProDeepCircleViewHolder;
import com.galnera.pro.module.main.deep.holder.ProDeepColumnViewHolder;
import com.galnera.pro.module.main.deep.holder.ProDeepContentAggregationViewHolder;
import com.galnera.pro.module.main.deep.holder.ProDeepEditorRecommendViewHolder;
import com.galnera.pro.module.main.deep.holder.ProDeepHotspotInterpretationViewHolder;
import com.galnera.pro.module.main.deep.holder.ProDeepInvestResearchViewHolder;
import com.galnera.pro.module.main.deep.holder.ProDeepMarketHotspotViewHolder;
import com.galnera.pro.module.main.deep.holder.ProDeepQuestionAnswerMoreViewHolder;
import com.galnera.pro.module.main.deep.holder.ProDeepSinglePictureViewHolder;
import com.galnera.pro.module.main.deep.holder.ProDeepVerticalArticleViewHolder;
import com.galnera.pro.module.main.deep.live.ProDeepRecommendLiveChildViewHolder5;
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem;
import com.galnera.pro.module.main.deep.v262.ProResearchAlphaViewHolder;
import com.galnera.pro.module.main.deep.v262.ProResearchViewHolder;

/**
 * Covers the raw BaseAdvancedViewHolder returned by onCreateDefViewHolder and the unchecked
 * conversions that follow from it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ProDeepMultiItemAdapter extends BaseAdvancedMultiItemAdapter<ProDeepMultiItem<?>, BaseAdvancedViewHolder<ProDeepMultiItem<?>>> {

    // Stays null until setExposureListener is called, and onBindViewHolder skips caching while it
    // is null.
    private ProDeepExposureListener listener;

    public ProDeepMultiItemAdapter() {
        super(null);
    }

    public void setExposureListener(ProDeepExposureListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseAdvancedViewHolder<ProDeepMultiItem<?>> holder, ProDeepMultiItem<?> proDeepMultiItem) {
        super.convert(holder, proDeepMultiItem);
        holder.setData(proDeepMultiItem);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdvancedViewHolder<ProDeepMultiItem<?>> holder, int position) {
        // The base bind runs first, so the holder already shows this position's item when it is
        // cached. The cache key is the position passed in here, and the exposure listener later
        // looks holders up by that same position.
        super.onBindViewHolder(holder, position);
        if (listener != null) {
            listener.cacheViewHolder(position, holder);
        }
    }

    @NonNull
    @Override
    protected BaseAdvancedViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case builds a fresh holder and inflates with attachToRoot false so RecyclerView
        // attaches the row. Some cases inflate a layout resource directly and others go through a
        // generated view binding.
        switch (viewType) {
            case 1:
                return new ProDeepBannerViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.pro_list_item_main_deep_banner, parent, false));
            case 2:
                return new ProDeepColumnViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.pro_list_item_main_deep_classify, parent, false));
            // Types 3, 4, 9 and 16 share one holder class and one layout, and the view type is
            // kept as the root view's tag, which is the only per-type difference among them; a
            // type 9 row gets tag 9.
            case 3:
            case 4:
            case 9:
            case 16:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_main_deep_vertical_article_list, parent, false);
                view.setTag(viewType);
                return new ProDeepVerticalArticleViewHolder(view);
            case 5:
                return new ProDeepEditorRecommendViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.pro_list_item_main_deep_editor_recommend, parent, false));
            case 6:
                return new ProDeepAudioColumnViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pro_list_item_audio_column, parent, false));
            // Types 7, 8, 10, 11, 13 and 15 hand their holder a generated binding object rather
            // than a bare View.
            case 7:
                return new ProDeepRecommendLiveChildViewHolder5(ProListItemRecommendLiveChild5Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 8:
                return new ProDeepHotspotInterpretationViewHolder(ProListItemMainDeepHotspotInterpretationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 10:
                return new ProDeepContentAggregationViewHolder(ProListItemMainDeepContentAggregationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 11:
                return new ProDeepSinglePictureViewHolder(ProItemSinglePictureBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 12:
                return new ProDeepMarketHotspotViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.pro_list_item_market_hotspot, parent, false));
            case 13:
                return new ProDeepQuestionAnswerMoreViewHolder(ProItemQuestionAnswerMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            // Type 14 inflates the same pro_list_item_market_hotspot layout as type 12 but wraps
            // it in ProDeepInvestResearchViewHolder.
            case 14:
                return new ProDeepInvestResearchViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.pro_list_item_market_hotspot, parent, false));
            case 15:
                return new ProDeepCircleViewHolder(ProListItemCircleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            // Types 17 and 18 both use the binding for the vertical article list layout, the one
            // that types 3, 4, 9 and 16 inflate by resource id, each with a different holder
            // class.
            case 17:
                return new ProResearchViewHolder(ProListItemMainDeepVerticalArticleListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 18:
                return new ProResearchAlphaViewHolder(ProListItemMainDeepVerticalArticleListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            // Any type not listed, including 0 and negative values, falls through here and shows
            // item_home_default instead of failing.
            default:
                // Placeholder holder for unknown view types
                return new BaseAdvancedViewHolder<ProDeepMultiItem<?>>(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_home_default, parent, false)) {
                };
        }
    }
}
