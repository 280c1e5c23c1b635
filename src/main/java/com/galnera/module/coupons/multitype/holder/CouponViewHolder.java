/*
 * Renders one Coupon as a list row and turns taps into a use-coupon event. The constructor binds
 * the views, keeps the item view's context, and subscribes both the use button and the whole row
 * to one handler. bind copies the coupon's text, colors, backgrounds and visibilities, asking the
 * Coupon for each state-dependent value, and keeps the coupon in mItem. A click posts that last
 * bound coupon in a Bundle on the default EventBus, but only when it is valid. Clicks before any
 * bind, or on a coupon that is not valid, do nothing.
 */
package com.galnera.module.coupons.multitype.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.event.Event;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.viewholder.BaseViewHolder;
import com.galnera.module.coupons.multitype.model.Coupon;
import com.galnera.utils.viewclicks.ViewClick;

import org.greenrobot.eventbus.EventBus;

public class CouponViewHolder extends BaseViewHolder<Coupon> {

    TextView mLabelRmbTv;
    TextView mAmountTv;
    TextView mContentTv;
    Button mUseBtn;
    TextView mTimeTv;
    TextView mInvalidTv;
    TextView mDescTv;
    TextView mToBeExpiredTv;

    /**
     * Last non-null coupon passed to bind; the click handler reads it later, so it must reflect
     * what the row shows.
     */
    private Coupon mItem;
    private Context mContext;

    public CouponViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();

        ViewClick.clicks(mUseBtn).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                onViewClicked();
            }
        });

        // The whole row triggers the same handler as the button, so tapping anywhere on a valid
        // coupon posts the event.
        ViewClick.clicks(itemView).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                onViewClicked();
            }
        });
    }

    @Override
    public void bind(Coupon item) {
        // A null item returns without touching the views or mItem, so the row keeps showing, and
        // clicking posts, the previously bound coupon.
        if (item == null) {
            return;
        }
        mItem = item;

        itemView.setBackgroundResource(item.getBackgroundResId(mContext));

        // INVISIBLE rather than GONE keeps the currency label's space in the layout for
        // percentage-discount coupons.
        mLabelRmbTv.setVisibility(!Coupon.TYPE_DISCOUNT.equals(mItem.discount_type) ? View.VISIBLE : View.INVISIBLE);
        mLabelRmbTv.setTextColor(item.getTextColor(mContext));

        mAmountTv.setText(item.getFormatDiscountValue());
        mAmountTv.setTextColor(item.getTextColor(mContext));

        mContentTv.setText(item.name);
        mContentTv.setTextColor(item.getTextColor(mContext));

        mTimeTv.setText(item.use_time_text);
        mTimeTv.setTextColor(item.getTextColor(mContext));

        // pro_coupon_desc is formatted with description as its argument; a null description is
        // passed in as is.
        mDescTv.setText(App.getInstance().getString(R.string.pro_coupon_desc, item.description));
        mDescTv.setTextColor(item.getTextColor(mContext));

        mInvalidTv.setText(item.getInvalidString(mContext));
        mInvalidTv.setTextColor(item.getInvalidTextColor(mContext));
        // The status text and the use button are exclusive: a valid coupon shows the button, any
        // other state shows the text.
        mInvalidTv.setVisibility(item.isValid() ? View.GONE : View.VISIBLE);

        mUseBtn.setVisibility(item.isValid() ? View.VISIBLE : View.GONE);
        // A selected coupon shows the fixed selected text instead of its own state_text.
        mUseBtn.setText(item.selected ? mContext.getString(R.string.pro_coupon_list_item_selected_btn_text) : item.state_text);
        mUseBtn.setTextColor(item.getGoUseTextColor(mContext));
        mUseBtn.setBackgroundResource(item.getGoUseBackgroundResId(mContext));

        mToBeExpiredTv.setText(item.time_prompt_text);
        mToBeExpiredTv.setVisibility(item.getToBeExpiredTvVisibility());
    }

    private void onViewClicked() {
        if (mItem != null && mItem.isValid()) {
            Bundle args = new Bundle();
            // putSerializable requires a Serializable, so Coupon must stay serializable through
            // BaseModel. Subscribers read the coupon back under this key.
            args.putSerializable("com.galnera.arg_data", mItem);
            EventBus.getDefault().post(new Event("com.galnera.action_click_to_use_coupons", args));
        }
    }
}
