/*
 * Shows a row whose empty-state text appears only when the item's isEmptyForValidCoupons flag is
 * set. Its look button, wired by the binder, posts an expand-invalid-coupons Event on the default
 * EventBus for whichever subscriber handles that action.
 */
package com.galnera.module.coupons.multitype.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.component.event.Event;
import com.galnera.component.viewholder.BaseViewHolder;
import com.galnera.module.coupons.multitype.model.RoundSearchInvalidCoupon;

import org.greenrobot.eventbus.EventBus;

public class CouponRoundSearchInvalidViewHolder extends BaseViewHolder<RoundSearchInvalidCoupon> {

    TextView mEmptyValidCouponsTv;

    public CouponRoundSearchInvalidViewHolder(View itemView) {
        super(itemView);
        // This fills mEmptyValidCouponsTv and the button listener, so it must run before bind
        // reads the field.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(RoundSearchInvalidCoupon item) {
        mEmptyValidCouponsTv.setVisibility(item.isEmptyForValidCoupons ? View.VISIBLE : View.GONE);
    }

    /**
     * Package-private so the binder in the same package can call it.
     */
    void onClickView() {
        EventBus.getDefault().post(new Event("com.galnera.action_expand_invalid_coupons"));
    }
}
