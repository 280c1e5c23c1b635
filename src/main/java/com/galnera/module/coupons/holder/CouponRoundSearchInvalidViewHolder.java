/*
 * Row holder for the invalid-coupons section of a round search list. It shows an
 * empty-valid-coupons notice when the bound coupon's flag is set. A tap on the look view
 * broadcasts an expand request as an EventMessage on the default EventBus.
 */
package com.galnera.module.coupons.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.coupons.model.Coupon;

import org.greenrobot.eventbus.EventBus;

import app.route.EventMessage;

public class CouponRoundSearchInvalidViewHolder extends BaseAdvancedViewHolder<Coupon> {

    @Bind(R.id.tv_empty_valid_coupons)
    TextView mEmptyValidCouponsTv;

    public CouponRoundSearchInvalidViewHolder(View itemView) {
        super(itemView);
        // This fills mEmptyValidCouponsTv and sets the tv_look handler, so it must run before
        // bind() touches the field.
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.tv_look)
    void onClickView() {
        // Listeners of EventMessage match on this exact action string, so it must stay in
        // step with the receiving side.
        EventBus.getDefault().post(new EventMessage("com.galnera.action_expand_invalid_coupons"));
    }

    @Override
    public void bind(Coupon coupon) {
        super.bind(coupon);
        // GONE rather than INVISIBLE, so the notice takes no room in the row when
        // isEmptyForValidCoupons is false.
        mEmptyValidCouponsTv.setVisibility(coupon.isEmptyForValidCoupons ? View.VISIBLE : View.GONE);
    }
}
