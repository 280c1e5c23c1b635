/*
 * Shows one Coupon in a list row and passes a selection on to the enclosing CouponsListFragment.
 * The constructor binds the views and subscribes both the use button and the whole row to
 * selectCoupon. bind() stores the coupon and fills every view from it, taking colours and
 * backgrounds from the coupon's own getters. Selection reads the coupon stored by the latest bind,
 * so a click before any bind does nothing.
 */
package com.galnera.module.coupons.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.coupons.CouponsListFragment;
import com.galnera.module.coupons.model.Coupon;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.viewclicks.ViewClick;

import subscriber.ClickConsumer;

public class CouponViewHolder extends BaseAdvancedViewHolder<Coupon> {


    @Bind(R.id.tv_label_rmb)
    TextView mLabelRmbTv;
    @Bind(R.id.tv_amount)
    TextView mAmountTv;
    @Bind(R.id.tv_content)
    TextView mContentTv;
    @Bind(R.id.btn_use)
    Button mUseBtn;
    @Bind(R.id.tv_time)
    TextView mTimeTv;
    @Bind(R.id.tv_invalid)
    TextView mInvalidTv;
    @Bind(R.id.tv_desc)
    TextView mDescTv;
    @Bind(R.id.tv_to_be_expired)
    TextView mToBeExpiredTv;

    /**
     * Holds the last non-null coupon passed to bind. It is null until then and keeps its old value
     * when bind gets null.
     */
    private Coupon coupon;

    /**
     * Taken from the row view once in the constructor; bind uses it to resolve colours,
     * backgrounds and strings.
     */
    private Context context;

    public CouponViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        ViewClick.clicks(mUseBtn).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void t) {
                selectCoupon();
            }
        });
        // A tap on the row and a tap on the button lead to the same selection.
        ViewClick.clicks(itemView).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void t) {
                selectCoupon();
            }
        });
    }

    private void selectCoupon() {
        // Invalid coupons are never selectable. This matches bind, which hides the use button for
        // them.
        if (coupon != null && coupon.isValid() && itemView != null) {
            CouponsListFragment couponsListFragment = FragmentUtils.findFragment(itemView.getContext(), CouponsListFragment.class);
            // If no CouponsListFragment is found from the row's context, the tap is dropped
            // without effect.
            if (couponsListFragment == null) return;
            couponsListFragment.onCouponSelected(coupon);
        }
    }

    @Override
    public void bind(Coupon coupon) {
        super.bind(coupon);
        // A null coupon leaves the row showing whatever it displayed last.
        if (coupon == null) return;
        this.coupon = coupon;
        itemView.setBackgroundResource(coupon.getBackgroundResId(context));
        // INVISIBLE rather than GONE keeps the label's place in the layout when discount_type is
        // "3".
        mLabelRmbTv.setVisibility("3".equals(this.coupon.discount_type) ?
                View.INVISIBLE : View.VISIBLE);
        mLabelRmbTv.setTextColor(coupon.getTextColor(context));
        mAmountTv.setText(coupon.getFormatDiscountValue());
        mAmountTv.setTextColor(coupon.getTextColor(context));
        mContentTv.setText(coupon.name);
        mContentTv.setTextColor(coupon.getTextColor(context));
        mTimeTv.setText(coupon.use_time_text);
        mTimeTv.setTextColor(coupon.getTextColor(context));
        mDescTv.setText(App.getInstance()
                .getString(R.string.pro_coupon_desc, coupon.description));
        mDescTv.setTextColor(coupon.getTextColor(context));
        mInvalidTv.setText(coupon.getInvalidString(context));
        mInvalidTv.setTextColor(coupon.getInvalidTextColor(context));
        // The invalid notice and the use button are shown in turn. A valid coupon shows the button
        // and hides the notice; an invalid one does the reverse.
        mInvalidTv.setVisibility(coupon.isValid() ? View.GONE : View.VISIBLE);
        mUseBtn.setVisibility(coupon.isValid() ? View.VISIBLE : View.GONE);
        // A selected coupon shows the fixed selected text; any other coupon shows its own
        // state_text.
        mUseBtn.setText(coupon.selected ? context.getString(R.string.pro_coupon_list_item_selected_btn_text) : coupon.state_text);
        mUseBtn.setTextColor(coupon.getGoUseTextColor(context));
        mUseBtn.setBackgroundResource(coupon.getGoUseBackgroundResId(context));
        mToBeExpiredTv.setText(coupon.time_prompt_text);
        mToBeExpiredTv.setVisibility(coupon.getToBeExpiredTvVisibility());
    }
}
