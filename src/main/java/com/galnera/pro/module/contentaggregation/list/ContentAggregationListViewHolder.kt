/*
 * Row view holder for a ContentAggregation card, together with a nested horizontal adapter for the
 * card's avatar icons. setData fills the title, cover text and two counters. It picks the card and
 * button colors by the row's adapter position and rebuilds the icon list from avatar_list. The
 * click listener is installed once in init and reads the currently bound data when tapped. It
 * opens the detail screen, then reports the click to two tracking services.
 */
package com.galnera.pro.module.contentaggregation.list

import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.galnera.R
import com.galnera.common.ContentAggregation
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.viewholder.BaseAdvancedAdapter
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ContentAggretionIconItemBinding
import com.galnera.databinding.ProContentAggregationItemBinding
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.module.hotspot.ContentAggregationDetailActivity
import com.galnera.pro.module.contentaggregation.ContentAggregationColor
import com.galnera.utils.ColorUtils
import com.galnera.utils.getString
import com.galnera.utils.dpToPx
import com.galnera.utils.getMax999
import com.galnera.utils.subscribeNext
import com.galnera.utils.viewclicks.clicks
import app.tracking2.EventTracker
import app.ui.drawable.DrawableFactory
import android.view.LayoutInflater
import android.view.ViewGroup

class ContentAggregationListViewHolder(viewBinding: ProContentAggregationItemBinding) : BaseVBViewHolder<ContentAggregation, ProContentAggregationItemBinding>(viewBinding) {
    init {
        // Registered once per holder, not per bind, so a click uses whatever item setData stored
        // last along with the current adapter position.
        clicks(this.viewBinding.root).subscribeNext {
            ContentAggregationDetailActivity.launch(context, data.id, adapterPosition)
            trackClick(data.id)
        }
    }

    override fun setData(item: ContentAggregation) {
        super.setData(item)

        with(viewBinding) {
            // Sizes are converted from dp to pixels at the device density; at density 2, corner is
            // 10 and stroke is 2. They are passed as corner, corner, stroke and corner.
            val corner = ConvertUtils.dp2px(5.0f)
            val stroke = ConvertUtils.dp2px(1.0f)
            // Colors come from the row position, not the item. The same item therefore gets a
            // different color in a different slot, and a moved row changes color only when it is
            // rebound.
            goTv.background = DrawableFactory.cornerGradientDrawable(corner.toFloat(), corner.toFloat(), stroke.toFloat(), corner.toFloat(), ContentAggregationColor.newInstance().getButtonColorInt(adapterPosition))
            titleTv.text = item.title
            tipsTv.text = item.cover_content
            card.setCardBackgroundColor(ContentAggregationColor.newInstance().getBackgroundColorInt(adapterPosition))

            // A fresh adapter and layout manager are created on every bind, so no icon state
            // carries over from the previously bound item.
            val iconAdapter = IconAdapter()
            recyclerView.adapter = iconAdapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            // toMutableList copies the avatar list, so the nested adapter never mutates the item's
            // own list. When avatar_list is null, null is passed on.
            iconAdapter.setNewData(item.avatar_list?.toMutableList())

            // view_num is passed through getMax999 before formatting, while viewpoint_total is
            // shown unchanged.
            totalClickTv.text = getString(R.string.total_content_aggregation_click, item.view_num.getMax999())
            totalAnswerTv.text = getString(R.string.total_content_aggregation_answer, item.viewpoint_total)

        }

    }


    /**
     * Binds plain image URL strings to IconHolder rows, one holder type for every position.
     */
    class IconAdapter : BaseAdvancedAdapter<String, IconHolder>(0) {
        override fun convert(holder: IconHolder, item: String?) {
            super.convert(holder, item)
            holder.setData(item)
        }

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): IconHolder {
            val viewBinding = ContentAggretionIconItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return IconHolder(viewBinding)
        }
    }

    class IconHolder(viewBinding: ContentAggretionIconItemBinding) : BaseVBViewHolder<String, ContentAggretionIconItemBinding>(viewBinding) {
        override fun setData(item: String?) {
            super.setData(item)

            // The same 7dp value is used for all four arguments, giving a grey rounded backdrop
            // behind the image while it loads.
            val size = ConvertUtils.dp2px(7.0f)
            viewBinding.img.background = DrawableFactory
                .cornerGradientDrawable(size.toFloat(),size.toFloat(),size.toFloat(),size.toFloat(),ColorUtils.getColor(context, R.color.pro_standard_grey_eaecf0))

            // The image is requested at 18dp and cropped with 7dp rounded corners, with the common
            // placeholder shown until it arrives.
            GlideHelper.withView(viewBinding.img)
                .load(item)
                .placeholder(ColorUtils.getImagePlaceholder())
                .override(18.dpToPx())
                .transform(RoundedCorners(7.dpToPx()))
                .into(viewBinding.img)
        }
    }

    //region report
    private fun trackClick(id: String) {
        // Any Exception thrown by either tracker is caught and dropped, so a reporting failure
        // does not disturb the click that already launched the detail screen.
        try {
            EventTracker.track(
                "miaotou_comprehensive_list", "单个专题点击"
            )
            // The log records the clicked item's id under hotspotinter_id, plus a fixed page
            // position and tracking id; it is then queued with HaUploader.
            val log = LogBuilderFactory.create()
                .from(context)
                .setActionType(1)
                .setEventName("moduleClick")
                .addParam("hotspotinter_id", id)
                .addParam("page_position", "hotspotinter")
                .addParam("tracking_id", "5e04472c40faf0b876e4aff983a3b444")
                .build()
            HaUploader.addLog(log)
        } catch (e: Exception) {

        }
    }
    //endregion
}
