/*
 * Renders a deep-page section made of a title header, a "see more" link and a nested divided list
 * of hotspot interpretations. It is deprecated in favour of ProDeepContentAggregationViewHolder.
 * The init block wires the nested adapter, divider and link once per holder. setData then toggles
 * visibility, sets the title and swaps the list only when it differs. Because it implements
 * DarkModeAware, a theme change rebuilds the divider so its drawable is fetched again.
 */
package com.galnera.pro.module.main.deep.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnera.common.HotSpotInterpretation
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemMainDeepHotspotInterpretationBinding
import com.galnera.pro.module.main.deep.hotspot.DeepInterpretationAdapter
import com.galnera.pro.module.main.deep.hotspot.list.InterpretationListActivity
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem
import com.galnera.utils.ColorUtils
import com.galnera.utils.viewclicks.ViewClickUtils
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider
import darkmode.DarkModeAware
import androidx.viewbinding.ViewBinding
import app.tracking2.EventTracker

/**
 * The ReplaceWith target lets the IDE offer ProDeepContentAggregationViewHolder as the substitute
 * wherever this holder is still referenced.
 */
@Deprecated(
    message = "since2.0.0 内容聚合改版此 ViewHolder 已废弃",
    ReplaceWith(
        expression = "ProDeepContentAggregationViewHolder",
        imports = arrayOf("com.galnera.pro.module.main.deep.holder.ProDeepContentAggregationViewHolder")
    )
)
class ProDeepHotspotInterpretationViewHolder(
    viewBinding: ViewBinding
) : BaseVBViewHolder<ProDeepMultiItem<HotSpotInterpretation>, ProListItemMainDeepHotspotInterpretationBinding>(
    viewBinding
), DarkModeAware {

    private val adapter = DeepInterpretationAdapter()

    // This is a var because darkModeChange swaps in a new decoration, and the old instance must be
    // kept so it can be removed first.
    private var itemDecorations: RecyclerView.ItemDecoration = createItemDecoration()

    // Property initializers run before this block in declaration order, so adapter and
    // itemDecorations are already set when they are attached here.
    init {
        this.viewBinding.rvList.adapter = adapter
        this.viewBinding.rvList.addItemDecoration(itemDecorations)
        ViewClickUtils.setDefaultDebouncedClickListener(this.viewBinding.includeHeaderGroup.tvSeeMore) {
            // Navigation runs before tracking, so a tracking failure cannot stop the list screen
            // from opening.
            InterpretationListActivity.start(context)
            trackSeeMoreClick()
        }
    }

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        // The divider drawable resource is read from ColorUtils each time this runs, which is why
        // darkModeChange calls it again rather than reusing the first decoration.
        return RecyclerViewDivider.Builder(context)
            .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
            .setDrawableRes(ColorUtils.getDividerDrawableRes())
            .setLeftMargin(24f)
            .setDividerSize(1f)
            .build()
    }

    private fun trackSeeMoreClick() {
        // An Exception from either tracking call is caught and ignored, and the click's navigation
        // has already run by then.
        try {
            EventTracker.track("miaotou_deep_recommend","内容聚合更多按钮点击")
            HaUploader.addLog(
                LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "热点解读_more")
                    .addCustomParam("tracking_id", "f13f4aab46f4dfcbf4284e8dc445c1e3")
                    .build()
            )
        } catch (e: Exception) {

        }
    }

    // The item is nullable, and a null item hides the whole row instead of showing stale content.
    override fun setData(item: ProDeepMultiItem<HotSpotInterpretation>?) {
        super.setData(item)
        if (item == null) {
            viewBinding.root.visibility = View.GONE
            return
        }
        // Visibility is restored explicitly because a recycled holder may have been hidden by an
        // earlier null bind.
        viewBinding.root.visibility = View.VISIBLE
        viewBinding.includeHeaderGroup.tvTitle.text = item.title
        // Only refresh the adapter when the list content has changed
        if (adapter.data != item.dataList) {
            // Kotlin's != calls equals, which for standard lists compares elements. A new list
            // instance with the same entries therefore also skips the reset.
            adapter.setNewData(item.dataList)
        }
    }

    // isDayMode is not read. The new divider takes whatever drawable ColorUtils returns at this
    // moment.
    override fun darkModeChange(isDayMode: Boolean) {
        // The old decoration is removed before the new one is added, or each theme change would
        // stack another divider layer.
        viewBinding.rvList.removeItemDecoration(itemDecorations)
        itemDecorations = createItemDecoration()
        viewBinding.rvList.addItemDecoration(itemDecorations)
    }
}
