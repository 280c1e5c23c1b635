/*
 * Shows one paid-column card. bind stores the item and fills in the title, the description, a
 * formatted price, an image and a buy button whose label depends on the user's VIP state. Tapping
 * the card or the buy button opens the member center with argument 0 and records an analytics
 * event that includes the column name. Both click paths read mItem, so bind must run before either
 * can fire.
 */
package com.galnera.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.component.viewholder.BaseViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.module.choicev2.member.MemberCenterActivity;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;

public class PayColumnBlackCardHolder extends BaseViewHolder<PayColumn> {

    ImageView mImageIv;
    TextView  mTitleTv;
    TextView  mDescriptionTv;
    TextView  mPriceTv;
    Button    mBuyBtn;

    private Context   mContext;
    /**
     * Last item passed to bind; both click handlers read column_name from it.
     */
    private PayColumn mItem;

    public PayColumnBlackCardHolder( View itemView ) {
        super( itemView );
        ButterKnife.bind( this, itemView );
        mContext = itemView.getContext();
        itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                MemberCenterActivity.launchActivity( mContext, 0 );
                UMEvent.eventMap( mContext, "app_choice_all_recommend", String.format( "点击%s进入栏目详情页的数量", mItem.column_name ) );
            }
        } );
    }

    @Override
    public void bind( PayColumn item ) {
        mItem = item;
        mTitleTv.setText( mItem.column_name );
        mDescriptionTv.setText( mItem.introduce );
        // The price is passed through String.format with the rmb_black resource as the pattern, so
        // that resource needs a specifier that accepts price.
        mPriceTv.setText( String.format( mContext.getString( R.string.rmb_black ), mItem.price ) );
        // VIP users see the renew label and everyone else sees the order label; this is recomputed
        // on every bind, so a recycled card picks up the current state.
        mBuyBtn.setText( UserManager.getInstance().isVip() ? mContext.getText( R.string.choice_renew ) : mContext.getText( R.string.choice_order ) );
        Options options = new Options().dontAnimate().dontTransform().scaleType( 0 );
        ImageLoader.displayImage( mContext, mImageIv, mItem.pic, options );
    }

    public void onViewClicked() {
        MemberCenterActivity.launchActivity( mContext, 0 );
        UMEvent.eventMap( mContext, "app_choice_all_recommend", String.format( "点击%s进入栏目详情页的数量", mItem.column_name ) );
    }
}
