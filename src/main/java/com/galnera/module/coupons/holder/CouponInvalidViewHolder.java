/*
 * Row holder for a Coupon item that adds no behaviour of its own. Binding passes straight through
 * to the base holder.
 */
package com.galnera.module.coupons.holder;

import android.view.View;

import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.coupons.model.Coupon;

public class CouponInvalidViewHolder extends BaseAdvancedViewHolder<Coupon> {

    public CouponInvalidViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Coupon coupon) {
        super.bind(coupon);
    }
}
