/*
 * Fills a membership-plan card and marks it selected or not. bind reads only isSelect from the
 * item. The duration, price, description and tag texts are constants, and the recommendation tag
 * is made visible on every bind.
 */
package com.galnera.module.choicev2.member.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.base.BaseInjectViewHolder;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.choicev2.member.adapter.bean.BlackVipChoice;

import butterknife.Bind;

public class BlackVipChoiceHolder extends BaseInjectViewHolder implements IViewHolder<BlackVipChoice> {

    public static final int LAYOUT_RES_ID = R.layout.list_item_choicev2_black_vip;

    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;
    @Bind(R.id.iv_vip_date)
    TextView mVipDateTv;
    @Bind(R.id.iv_money)
    TextView mVipMoneyTv;

    @Bind(R.id.tv_vip_desc)
    TextView mVipDescTv;
    @Bind(R.id.tv_vip_tag)
    TextView mVipTagTv;
    @Bind(R.id.tv_rec_tag)
    TextView mRecTagTv;

    public BlackVipChoiceHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BlackVipChoice item) {

        mVipDateTv.setText("1年");
        mVipMoneyTv.setText("288");

        mVipDescTv.setText("立省88，加送2个月");
        mVipTagTv.setText("双11促销");


        mRecTagTv.setVisibility(View.VISIBLE);
        // The selected state follows isSelect on every bind, so a recycled card does not keep a
        // previous item's selection.
        if (item.isSelect) {
            mRootLayout.setSelected(true);
        } else {
            mRootLayout.setSelected(false);
        }
    }

}
