/*
 * Renders one company from a search result with a selection toggle, capping the selection at ten.
 * A tap checks the hosting AssociatedCompanyActivity's current selection count. It then either
 * shows a limit toast or flips the company's selected flag, updates the check icon and reports the
 * change back to the activity. setData highlights the keyword in name and symbol and tints the
 * market-type badge.
 */
package com.galnera.module.circle.publish

import androidx.core.content.ContextCompat
import com.galnera.R
import com.galnera.common.ToastHelper
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemQuotesPublishTrendBinding
import com.galnera.module.choicev2.main.bean.Company
import com.galnera.pro.base.ProDetailUtils
import com.blankj.utilcode.util.ActivityUtils
import com.galnera.utils.SearchHighlightUtils
import com.galnera.utils.click

class AssociatedCompanyViewHolder(binding: ProListItemQuotesPublishTrendBinding) : BaseVBViewHolder<Company, ProListItemQuotesPublishTrendBinding>(binding) {

    init {
        itemView.click {
            val data = data ?: return@click
            val itemView = itemView
            val activity = ActivityUtils.getActivityByContext(itemView.getContext()) as? AssociatedCompanyActivity ?: return@click
            if (!ActivityUtils.isActivityAlive(activity)) return@click
            val selectedCount = activity.getCompanyAdapter()?.data?.size ?: 0
            // With 10 selected, tapping an unselected company shows the toast, while tapping a
            // selected one still deselects it.
            if (selectedCount == 10 && !data.selected) {
                ToastHelper.showShortRes(R.string.associated_company_limit)
                return@click
            }
            // The flag lives on the Company object itself, so a later rebind through setData
            // restores the same checked state.
            data.selected = !data.selected
            viewBinding.ivSelect.isSelected = data.selected
            activity.onCompanyToggled(data, data.selected)
        }
    }

    override fun setData(item: Company) {
        super.setData(item)

        viewBinding.ivSelect.isSelected = item.selected
        viewBinding.tvCompanyName.text = SearchHighlightUtils.highlightKeyword(context, item.name)
        viewBinding.tvSymbol.text = SearchHighlightUtils.highlightKeyword(context, item.symbol)
        viewBinding.tvMarketType.text = item.marketType
        // If the background drawable cannot be loaded, setData returns early and the badge keeps
        // its previous background.
        val markColor = ContextCompat.getColor(context, ProDetailUtils.getMarketColor(item.marketType))

        // Tint the market type background with the market color
        val drawable = ContextCompat.getDrawable(context, R.drawable.pro_shape_quotes_market_type_bg) ?: return
        viewBinding.tvMarketType.background = ProDetailUtils.tintDrawable(drawable, markColor)
    }
}
