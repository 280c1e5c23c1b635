/*
 * Draws one preset coin amount: bind shows the coin value followed by the currency string. It then
 * picks the filled or white button style from the item's select flag.
 */
package com.galnera.component.largess;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.net.model.CoinMolder;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.utils.ViewUtils;

public class LargessCoinListHolder extends BaseViewHolder implements IViewHolder<CoinMolder> {

    TextView mCoin;

    private Context mContext;
    private CoinMolder mItem;

    /**
     * ButterKnife.bind fills mCoin before the context is read.
     */
    public LargessCoinListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void bind(CoinMolder coinMolder) {
        if (coinMolder == null) {
            return;
        }
        mItem = coinMolder;

        mCoin.setVisibility(View.VISIBLE);

        // When coin is null the text is not set, so a recycled view keeps the amount it showed
        // before.
        if (coinMolder.coin != null) {
            mCoin.setText(String.valueOf(coinMolder.coin).concat(mContext.getString(R.string.xiu_currency)));
        }


        // The selected style uses the same drawable and color as LargessCoinEditHolder's field, so
        // the chosen preset and the custom field look the same.
        if (mItem.select) {
            mCoin.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.v48_btn_pay_go_pay));
            mCoin.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_7));
        } else {
            mCoin.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.v48_btn_pay_go_pay_white));
            mCoin.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_9));
        }

    }
}
