/*
 * Wraps an existing dynamic list item holder, reusing its item view and its full binding, then
 * replaces the update label and restyles the market type badge. The badge background is tinted
 * with a color chosen from the company's market type.
 */
package com.galnera.pro.module.dynamic

import android.view.View
import androidx.core.content.ContextCompat
import com.galnera.R
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic
import com.galnera.module.choicev2.corporate.dynamic.list.DynamicViewHolder
import com.galnera.pro.base.ProDetailUtils

/**
 * Description: 秒投研Item
 */
class InvestResearchViewHolder(val viewHolder: DynamicViewHolder) : BaseAdvancedViewHolder<Dynamic>(viewHolder.itemView) {

    override fun setData(data: Dynamic?) {
        super.setData(data)
        // Arguments are handed over before setData so the wrapped holder binds with them.
        viewHolder.setArguments(arguments)
        viewHolder.setData(data)
        // The update label view may be absent, so the safe call skips it; a null label leaves the
        // text null.
        viewHolder.mUpdateTv?.text = data?.update_label
        viewHolder.mMarketTypeTv.text = data?.company?.marketType
        // A null company or market type is still passed to the color lookup.
        val color = ContextCompat.getColor(context, ProDetailUtils.getMarketColor(data?.company?.marketType))
        // The drawable lookup can return null; in that case the badge keeps its old background and
        // the tag view stays as the wrapped holder left it, since it is hidden only inside this
        // block.
        ContextCompat.getDrawable(context, R.drawable.pro_shape_quotes_market_type_bg)
            ?.run {
                viewHolder.mMarketTypeTv.background = ProDetailUtils.tintDrawable(this, color)
                viewHolder.mTagTv.visibility = View.GONE
            }
    }
}
