/*
 * Shows one reward payment in a list row and opens the paid-for item when the row is tapped. The
 * constructor binds the views and installs a single click subscription. bind runs for each item
 * the row displays and replaces the stored item that the click handler reads, so a tap acts on
 * whichever item was bound last. Object type "1" leads to the article screen and label, and "8" to
 * the moment screen and label.
 */
package com.galnera.module.balance.reward.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.MomentDetailActivity;
import com.galnera.utils.viewclicks.ViewClick;

public class RewardPayHolder extends BaseViewHolder implements IViewHolder<RewardPay> {
    TextView mTypeTv;
    TextView mTitleTv;
    TextView mTimeTv;
    TextView mAmountTv;

    private Context mContext;
    private RewardPay mItem;

    public RewardPayHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        // The subscription is made once per holder, not per bind, and reads mItem only at tap
        // time. A tap before any bind meets a null mItem, and the catch block absorbs the
        // resulting exception.
        ViewClick.clicks(itemView).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                try {
                    // object_type is compared as a string, so a value such as "01" matches neither
                    // branch and the tap does nothing.
                    if (String.valueOf(1).equals(mItem.object_type)) {
                        Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                        intent.putExtra("article_id", mItem.object_id);
                        mContext.startActivity(intent);
                    } else if (String.valueOf(8).equals(mItem.object_type)) {
                        Intent intent = new Intent(mContext, MomentDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // Moment detail takes its id inside a Bundle under "com.galnera.arg_id",
                        // while article detail takes "article_id" as a plain extra.
                        bundle.putString("com.galnera.arg_id", mItem.object_id);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void bind(RewardPay item) {
        mItem = item;
        if (String.valueOf(1).equals(item.object_type)) {
            mTypeTv.setText(R.string.withdraw_article);
        } else if (String.valueOf(8).equals(item.object_type)) {
            mTypeTv.setText(R.string.withdraw_moment);
        } else {
            // Clearing the label for other object types stops a recycled row from keeping the
            // previous item's type text.
            mTypeTv.setText(null);
        }
        mTitleTv.setText(item.getSubstringContent());
        mTimeTv.setText(item.getFormatTime());
        // amount_original is passed through String.format into the rmb_place_holder pattern, so
        // that pattern's placeholder must accept the field's type.
        mAmountTv.setText(String.format(mContext.getString(R.string.rmb_place_holder), item.amount_original));
    }
}
