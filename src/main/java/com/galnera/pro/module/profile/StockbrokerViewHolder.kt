/*
 * Binds one broker offer to a list row: the logo, title, recommended badge, open-account button
 * and up to three benefit labels. The click handler is set up once in init and reads the holder's
 * current data at click time. setData rewrites every field, so a reused row shows nothing from the
 * item it held before.
 */
package com.galnera.pro.module.profile

import android.view.View
import com.galnera.R
import com.galnera.common.ImageUrlBuilder
import com.galnera.common.StockBroker
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.component.x5.DocumentOpener
import com.galnera.databinding.ProListItemStockbrokerBinding
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.pro.base.ProDetailUtils
import com.galnera.utils.ColorUtils
import app.ui.drawable.DrawableFactory
import com.galnera.utils.viewclicks.ViewClickUtils
import com.galnera.utils.dpToPx
import com.galnera.utils.getString
import com.galnera.utils.subscribeNext

class StockbrokerViewHolder(val binding: ProListItemStockbrokerBinding) :
    BaseAdvancedViewHolder<StockBroker>(binding.root) {


    init {
        // Clicks are debounced. Each accepted click opens the item's url in an external app and
        // uploads a moduleClick log that carries the broker title.
        ViewClickUtils.debouncedClicks(binding.tvOpenAccount).subscribeNext {
            DocumentOpener.getInstance().openWithExternalApp(context, data.url)
            HaUploader.addLog(
                LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addParam("cooperative_orgname", data.title)
                    .addParam("page_position", "开户点击")
                    .addParam("tracking_id", "71bd5d7d3e95dd23281f7dc8c8e6bb8f")
                    .build()
            )
        }
    }

    override fun setData(item: StockBroker) {
        super.setData(item)
        // The logo URL is requested at 24 dp square, converted to pixels. While the image loads,
        // and if it fails, color drawables are shown instead.
        GlideHelper.withView(binding.ivLogo)
            .load(ImageUrlBuilder.buildSizedUrl(item.logo, 24.dpToPx(), 24.dpToPx()))
            .placeholder(ProDetailUtils.getDefaultTextColor())
            .error(ProDetailUtils.getPanelBackgroundColor())
            .into(binding.ivLogo)

        binding.tvTitle.text = item.title

        binding.tvRecommend.visibility = if (item.is_reco) View.VISIBLE else View.GONE

        // Only a null button_text falls back to the default label. An empty string is shown as
        // empty.
        binding.tvOpenAccount.text=item.button_text?:getString(R.string.pro_open_account)
        binding.tvOpenAccount.background=DrawableFactory.
        solidSquareRoundRectRes(context,4.dpToPx(),R.color.pro_standard_red_f53452)

        val views =
            listOf(binding.tvLevel, binding.tvBrokerage, binding.tvBenefit)
        val benefits = item.benefits
        val benefitsSize = benefits?.size ?: 0
        // Views are filled by position from benefits. For example, with benefits ["A", ""],
        // tvLevel shows A on a rounded background, tvBrokerage is blank with no background, and
        // tvBenefit is cleared. Null benefits clear all three views, and entries after the third
        // are ignored.
        views.forEachIndexed { index, view ->
            view.text = if (index < benefitsSize) {
                benefits?.get(index)
            } else {
                null
            }
            val backgroundDrawable =
                if ((index < benefitsSize)
                    && !benefits?.get(index).isNullOrEmpty()
                ) {
                    DrawableFactory.solidSquareRoundRect(4.dpToPx(),ColorUtils.getColor(context, R.color.pro_color_240_dark))
                } else {
                    null
                }

            view.background = backgroundDrawable
        }
    }
}
