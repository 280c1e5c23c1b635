/*
 * Shows one PayColumn as a black-card row and opens the member center when tapped. The constructor
 * binds views and keeps the context. bind stores the item, fills title, description and price, and
 * loads the picture with Glide. A tap on the row also logs an analytics event naming the bound
 * column, while the buy button only launches the screen.
 */
package com.galnera.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galnera.R;
import com.galnera.component.viewholder.BaseViewHolder;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.module.choicev2.member.MemberCenterActivity;
import com.galnera.utils.UMEvent;
import com.galnera.utils.ViewUtils;

public class ChoicePayColumnBlackCardHolder extends BaseViewHolder<PayColumn> {

    ImageView    mImageIv;
    TextView     mTitleTv;
    TextView     mDescriptionTv;
    TextView     mPriceTv;

    private Context  mContext;
    private PayColumn mItem;
    public ChoicePayColumnBlackCardHolder(View itemView) {
        super(itemView);
        // Must run before bind, because bind writes to the view fields that this call fills.
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberCenterActivity.launchActivity(mContext,0);
                // Reads mItem, so it relies on bind having run for this holder.
                UMEvent.eventMap(mContext,"app_choice_recommend",
                        String.format("点击栏目（%s）图标进入栏目列表页的数量",mItem.column_name));
            }
        });
    }

    @Override
    public void bind(PayColumn item) {
        mItem = item;
        mTitleTv.setText(item.column_name);
        mDescriptionTv.setText(mItem.introduce);
        // The price goes through the rmb_black string resource as its format argument.
        mPriceTv.setText(String.format(mContext.getString(R.string.rmb_black),mItem.price));
        RequestOptions requestOptions = new RequestOptions()
                .dontTransform()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());
        // DiskCacheStrategy.ALL caches both the source and the transformed image on disk. The
        // placeholder shows while loading and stays if the load fails.
        Glide.with(mContext)
                .asBitmap()
                .apply(requestOptions)
                .load(mItem.pic)
                .into(mImageIv);

    }

    public void onViewClicked() {

        MemberCenterActivity.launchActivity(mContext,0);

    }
}
