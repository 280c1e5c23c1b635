/*
 * Renders one withdrawal record as a list row: its time, its amount placed into a currency format
 * string, and a status label whose text, colour, background and trailing arrow depend on the
 * status code. Views are bound in the constructor, so they exist before bind is called. bind also
 * keeps the record, so a tap on the status can check it, and only a refused record opens the
 * feedback screen.
 */
package com.galnera.module.balance.record;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.feedback.FeedbackActivity;
import com.galnera.utils.ViewUtils;

public class WithdrawRecordHolder extends BaseViewHolder implements IViewHolder<WithdrawRecord> {

    TextView mTimeTv;
    TextView mAmountTv;
    TextView mStatusTv;

    private Context mContext;
    /**
     * Set by bind and read by onStatusClick; it holds the record most recently shown in this row.
     */
    private WithdrawRecord mItem;

    public WithdrawRecordHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void bind(WithdrawRecord model) {
        mItem = model;
        mTimeTv.setText(model.getFormatTime());
        // model.amount is passed as the argument for the rmb_place_holder format string.
        mAmountTv.setText(String.format(mContext.getString(R.string.rmb_place_holder), model.amount));
        String status = model.status;
        // Status: "0" waiting, "1" complete, "2" refused
        if ("1".equals(status)) {
            // Every branch sets text, colour, background, padding and drawables, because a
            // recycled row may still carry the refused style from an earlier record.
            mStatusTv.setText(R.string.withdraw_status_complete);
            mStatusTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_20));
            mStatusTv.setBackground(null);
            mStatusTv.setCompoundDrawablePadding(0);
            mStatusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if ("0".equals(status)) {
            mStatusTv.setText(R.string.withdraw_status_waiting);
            mStatusTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_7));
            mStatusTv.setBackground(null);
            mStatusTv.setCompoundDrawablePadding(0);
            mStatusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if ("2".equals(status)) {
            mStatusTv.setText(R.string.withdraw_status_refuse);
            mStatusTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_13));
            mStatusTv.setBackgroundResource(R.drawable.shape_withdraw_status_refuse);
            // A 4 dp gap between the text and the arrow, converted to pixels for the screen
            // density.
            mStatusTv.setCompoundDrawablePadding(ConvertUtils.dp2px(4));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_withdraw_refuse_arrow);
            mStatusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            mStatusTv.setText(null);
            mStatusTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_20));
            mStatusTv.setBackground(null);
            mStatusTv.setCompoundDrawablePadding(0);
            mStatusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    void onStatusClick() {
        // Only a refused record, status "2", reacts to a tap; every other status ignores it.
        if (!"2".equals(mItem.status)) {
            return;
        }
        FeedbackActivity.start(mContext);
    }
}
