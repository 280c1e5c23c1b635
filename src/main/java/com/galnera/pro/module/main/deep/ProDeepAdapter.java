/*
 * Builds the mixed rows of the deep feed. Each numeric view type from 1 to 18 maps to its own view
 * holder, inflated either from a layout id or through a generated binding. Bound items go through
 * convert into the holder's setData. When a ProDeepModuleOnExposureListener is bound, each bind
 * also registers the holder with it by position, and that listener later uses the holder to reset
 * exposure when the position leaves the screen. Unknown view types fall back to a plain
 * placeholder row.
 */
package com.galnera.pro.module.main.deep;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedMultiItemQuickAdapter;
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

public class ProDeepAdapter extends BaseAdvancedMultiItemQuickAdapter<ProDeepMultiItem<?>, BaseAdvancedViewHolder<ProDeepMultiItem<?>>> {

    /**
     * Optional. It stays null until bindExposureListener is called, and onBindViewHolder skips
     * caching while it is null.
     */
    private ProDeepModuleOnExposureListener mExposureListener;

    public ProDeepAdapter() {
        super(null);
    }

    @Override
    protected BaseAdvancedViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The view types are bare numbers with no named constants here.
        // ProDeepModuleOnExposureListener.getVisibleRatio also checks types 1 and 2 by number, so
        // renumbering them changes exposure behaviour too.
        switch (viewType) {
            case 1:
                return new ProDeepBannerViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pro_list_item_main_deep_banner, parent, false));
            case 2:
                return new ProDeepColumnViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pro_list_item_main_deep_classify, parent, false));
            // ProDeepVerticalArticleViewHolder receives the same kind of view for four types, so
            // the tag is the only per-type information this method gives it.
            case 3:
            case 4:
            case 9:
            case 16: {
                // These types share one layout; the view type is kept as the view's tag
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_main_deep_vertical_article_list, parent, false);
                view.setTag(viewType);
                return new ProDeepVerticalArticleViewHolder(view);
            }
            case 5:
                return new ProDeepEditorRecommendViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pro_list_item_main_deep_editor_recommend, parent, false));
            case 6:
                return new ProDeepAudioColumnViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_audio_column, parent, false));
            case 7:
                return new ProDeepRecommendLiveChildViewHolder5(ProListItemRecommendLiveChild5Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 8: {
                return new ProDeepHotspotInterpretationViewHolder(ProListItemMainDeepHotspotInterpretationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
            case 10:
                return new ProDeepContentAggregationViewHolder(ProListItemMainDeepContentAggregationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 11: {
                return new ProDeepSinglePictureViewHolder(ProItemSinglePictureBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
            // Types 12 and 14 inflate the same market hotspot layout but wrap it in different
            // holder classes.
            case 12:
                return new ProDeepMarketHotspotViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pro_list_item_market_hotspot, parent, false));
            case 13: {
                return new ProDeepQuestionAnswerMoreViewHolder(ProItemQuestionAnswerMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
            case 14: {
                return new ProDeepInvestResearchViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pro_list_item_market_hotspot, parent, false));
            }
            case 15: {
                return new ProDeepCircleViewHolder(ProListItemCircleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
            // Types 17 and 18 likewise share the vertical article list binding, each with a
            // different holder.
            case 17: {
                return new ProResearchViewHolder(ProListItemMainDeepVerticalArticleListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
            case 18: {
                return new ProResearchAlphaViewHolder(ProListItemMainDeepVerticalArticleListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
            // Any unmapped type, such as 0 or a value above 18, gets an empty anonymous holder on
            // the default home layout instead of failing, so an unknown item renders as that
            // placeholder.
            default: {
                return new BaseAdvancedViewHolder<ProDeepMultiItem<?>>(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_home_default, parent, false)) {
                };
            }
        }
    }

    /**
     * The listener only receives holders bound after this call. Rows bound earlier are not cached
     * until they are bound again.
     */
    public void bindExposureListener(ProDeepModuleOnExposureListener listener) {
        mExposureListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseAdvancedViewHolder<ProDeepMultiItem<?>> holder, int position) {
        // Caching is keyed by the adapter position. A later bind at the same position replaces the
        // earlier holder, so the listener finds the most recently bound one.
        super.onBindViewHolder(holder, position);
        if (mExposureListener != null) {
            mExposureListener.cacheViewHolder(position, holder);
        }
    }

    /**
     * Every view type goes through this one convert, so each holder's own setData must handle the
     * generic ProDeepMultiItem it receives.
     */
    @Override
    protected void convert(BaseAdvancedViewHolder<ProDeepMultiItem<?>> holder, ProDeepMultiItem<?> data) {
        super.convert(holder, data);
        holder.setData(data);
    }
}
