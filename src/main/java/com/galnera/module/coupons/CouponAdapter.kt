/*
 * Builds a coupon list that draws each entry with one of three layouts, chosen by its view type: a
 * divider, a round button row, or a regular coupon card. The adapter starts with no data. It only
 * creates holders and forwards each Coupon to the holder's bind, so all per-item display logic
 * sits in the holder classes.
 */
package com.galnera.module.coupons

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.galnera.R
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.module.coupons.holder.CouponInvalidViewHolder
import com.galnera.module.coupons.holder.CouponRoundSearchInvalidViewHolder
import com.galnera.module.coupons.holder.CouponViewHolder
import com.galnera.module.coupons.model.Coupon

class CouponAdapter : BaseMultiItemQuickAdapter<Coupon, BaseAdvancedViewHolder<Coupon>>(null) {
    override fun convert(holder: BaseAdvancedViewHolder<Coupon>, item: Coupon) {
        // The holder that bind runs on was created in onCreateDefViewHolder for this item's view
        // type.
        holder.bind(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseAdvancedViewHolder<Coupon> {
        // Only 2 and 3 are special-cased. Any other value, for example 0 or 1, falls to the
        // regular coupon card.
        return when (viewType) {
            // invalid coupon divider
            2 -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_coupon_invalid_divider, parent, false)
                CouponInvalidViewHolder(itemView)
            }
            // round button item
            3 -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_coupon_round_btn, parent, false)
                CouponRoundSearchInvalidViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.pro_list_item_coupon, parent, false)
                CouponViewHolder(itemView)
            }
        }
    }

}
