/*
 * Binds a ContentAggregation item to a card's views and opens the item's detail page on tap. The
 * click subscription is made once in init and reads the holder's data at click time, so rebinding
 * to another item needs no new listener. setData fills the texts from the item and loads avatars
 * into three fixed image views, one per list index.
 */
package com.galnera.pro.module.contentaggregation

import android.view.View
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.galnera.R
import com.galnera.common.ContentAggregation
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemDeepContentAggregationChildBinding
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.module.hotspot.ContentAggregationDetailActivity
import com.galnera.utils.ColorUtils
import com.galnera.utils.dpToPx
import com.galnera.utils.getMax999
import com.galnera.utils.getString
import com.galnera.utils.subscribeNext
import com.galnera.utils.viewclicks.clicks

/**
 * Topic card of the deep tab: title, summary, click and answer totals and up to three avatars. A
 * tap opens the topic.
 */
class ContentAggregationViewHolder(viewBinding: ProListItemDeepContentAggregationChildBinding) :
    BaseVBViewHolder<ContentAggregation, ProListItemDeepContentAggregationChildBinding>(viewBinding) {

    init {
        // The handler reads data when the tap happens, so a tap before any bind finds null and
        // does nothing; the adapter position goes to the detail page along with the id.
        clicks(this.viewBinding.root).subscribeNext {
            data?.let { ContentAggregationDetailActivity.launch(context, it.id, adapterPosition) }
        }
    }

    override fun setData(item: ContentAggregation) {
        super.setData(item)
        with(viewBinding) {
            tvTitle.text = item.title
            tvDesc.text = item.cover_content
            // The click count passes through getMax999 before formatting, while the answer total
            // is shown as it comes.
            tvClicks.text = getString(R.string.total_content_aggregation_click, item.view_num.getMax999())
            tvAnswers.text = getString(R.string.total_content_aggregation_answer, item.viewpoint_total)
            // Avatars beyond the list's size are hidden.
            listOf(ivAvatar1, ivAvatar2, ivAvatar3).forEachIndexed { index, view ->
                val url = item.avatar_list?.getOrNull(index)
                // A null avatar_list hides all three views, and a null entry inside the list hides
                // only its own view; with two urls, views 1 and 2 show and view 3 is hidden.
                view.visibility = if (url == null) View.GONE else View.VISIBLE
                if (url != null) {
                    // Each avatar is loaded at 18dp with 7dp rounded corners, showing the app's
                    // image placeholder until the load finishes.
                    GlideHelper.withView(view).load(url).placeholder(ColorUtils.getImagePlaceholder())
                        .override(18.dpToPx()).transform(RoundedCorners(7.dpToPx())).into(view)
                }
            }
        }
    }
}
