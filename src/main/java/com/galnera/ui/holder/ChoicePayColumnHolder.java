/*
 * Shows one PayColumn as a priced column row and opens its introduction screen on tap. The
 * constructor binds views and keeps the context. bind stores the item, fills name, description,
 * normal price and a VIP line, and loads the picture. Both the row tap and the buy button build
 * the same intent from the stored item and start it. Each then logs an event whose name depends on
 * whether the host context is ProMainActivity.
 */
package com.galnera.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galnera.R;
import com.galnera.component.viewholder.BaseViewHolder;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.ui.activity.ColumnIntroduceActivity;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.utils.UMEvent;
import com.galnera.utils.ViewUtils;

public class ChoicePayColumnHolder extends BaseViewHolder<PayColumn> {

    ImageView mImageIv;
    TextView  mTitleTv;
    TextView  mPriceVipTv;
    TextView  mPriceTv;
    TextView  mDescriptionTv;

    private Context  mContext;
    /**
     * Set by bind and read by both click paths, which expect bind to have run first.
     */
    private PayColumn mItem;
    public ChoicePayColumnHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes the bound item together with its id and type, so the introduction screen
                // gets this row's data.
                Intent intent = ColumnIntroduceActivity.createIntent(mContext, mItem.column_id, mItem.column_type, mItem);
                mContext.startActivity(intent);
                // The event depends on the hosting context. The main screen counts as the choice
                // recommend list, and any other context counts as the all-columns list.
                if (mContext instanceof ProMainActivity) {
                    UMEvent.eventMap(mContext, "app_choice_recommend",
                            String.format("点击栏目（%s）图标进入栏目列表页的数量", mItem.column_name));
                } else {
                    UMEvent.eventMap(mContext, "app_choice_all_recommend",
                            String.format("点击%s进入栏目详情页的数量", mItem.column_name));
                }
            }
        });
    }

    @Override
    public void bind(PayColumn item) {
        mItem = item;
        mTitleTv.setText(item.column_name);
        mDescriptionTv.setText(mItem.introduce);
        // The normal price is formatted through rmb_price, while the VIP fallback below uses
        // rmb_vip_price.
        mPriceTv.setText(String.format(mContext.getString(R.string.rmb_price),mItem.price));
        // The VIP line shows vip_privilege text when it is set. A null or empty value falls back
        // to vip_price.
        if (TextUtils.isEmpty(mItem.vip_privilege)) {
            mPriceVipTv.setText(String.format(mContext.getString(R.string.rmb_vip_price),mItem.vip_price));
        } else {
            mPriceVipTv.setText(mItem.vip_privilege);
        }
        // Unlike the black-card row, no disk cache strategy is set, so Glide's default applies.
        // dontAnimate skips the fade from placeholder to image.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes())
                .dontAnimate()
                .dontTransform()
                .centerCrop();
        Glide.with(mContext)
                .asBitmap()
                .apply(requestOptions)
                .load(mItem.pic)
                .into(mImageIv);
    }

    /**
     * Repeats the row-tap logic for the buy button, so both paths open the same screen and log the
     * same event.
     */
    public void onViewClicked() {
        Intent intent = ColumnIntroduceActivity.createIntent(mContext, mItem.column_id, mItem.column_type, mItem);
        mContext.startActivity(intent);
        if(mContext instanceof ProMainActivity) {
            UMEvent.eventMap(mContext, "app_choice_recommend",
                    String.format("点击栏目（%s）图标进入栏目列表页的数量", mItem.column_name));
        }else {
            UMEvent.eventMap(mContext, "app_choice_all_recommend",
                    String.format("点击%s进入栏目详情页的数量", mItem.column_name));
        }
    }
}
