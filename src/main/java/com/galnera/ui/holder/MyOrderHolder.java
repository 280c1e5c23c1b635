/*
 * Shows one Goods entry as an order row. The constructor binds the four text views through
 * ButterKnife and keeps the view's Context, and setData fills in the title, price and pay time
 * while hiding the quote view. The stored Context is used only to resolve the price color.
 */
package com.galnera.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.net.model.Goods;
import com.galnera.component.viewholder.DataBindable;
import com.galnera.utils.ColorUtils;

public class MyOrderHolder extends BaseViewHolder implements DataBindable<Goods> {

    /**
     * The matching ViewBinder assigns these fields directly from the same package, so they cannot
     * be made private.
     */
    @Bind(R.id.tv_column_title)
    TextView mTitle;
    @Bind(R.id.tv_price)
    TextView mPrice;
    @Bind(R.id.tv_pay_time)
    TextView mPayTime;
    @Bind(R.id.tv_quote)
    TextView mSingleBuyContent;
    private Context context;

    public MyOrderHolder(View view) {
        super(view);
        // Binding must happen here, before any setData call, because setData writes to these
        // fields without checking them.
        ButterKnife.bind(this, view);
        context = view.getContext();
    }

    @Override
    public void setData(Goods data) {
        // A null item returns early, leaving the row showing whatever it displayed before.
        if (null == data){
            return;
        }
        SimplifySpanBuild titleSpan=new SimplifySpanBuild();
        // A null or empty goods_name becomes an empty title rather than being appended as is.
        titleSpan.append(TextUtils.isEmpty(data.goods_name)?"":data.goods_name);

        String total_price = data.total_price;
        mPrice.setTextColor(ColorUtils.getColor(context, R.color.pro_standard_gray_a6ffffff_dark));
        // The quote view is hidden for every item, so it never shows in this row.
        mSingleBuyContent.setVisibility(View.GONE);
        mTitle.setText(titleSpan.build());
        mPrice.setText(total_price);
        mPayTime.setText(data.create_time);
    }
}
