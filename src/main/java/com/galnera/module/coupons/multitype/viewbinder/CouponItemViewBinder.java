/*
 * Turns each Coupon item of a multitype list into a row: onCreateViewHolder inflates the coupon
 * row layout into a CouponViewHolder, and onBindViewHolder passes each Coupon to that holder's
 * bind method.
 */
package com.galnera.module.coupons.multitype.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnera.R;
import com.galnera.module.coupons.multitype.holder.CouponViewHolder;
import com.galnera.module.coupons.multitype.model.Coupon;

import me.drakeet.multitype.ItemViewBinder;

public class CouponItemViewBinder extends ItemViewBinder<Coupon, CouponViewHolder> {
    @Override
    protected CouponViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        // Passing false leaves the row unattached, because the RecyclerView adds it itself; the
        // parent still supplies the layout params.
        View view = inflater.inflate(R.layout.pro_list_item_coupon,viewGroup,false);
        return new CouponViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(CouponViewHolder holder, Coupon coupon) {
        holder.bind(coupon);
    }
}
