/*
 * Shows one ChoiceItem as an event card. bind fills the texts, shows or hides the optional labels,
 * loads a 16:9 image as wide as the screen minus 32dp, and sets the card's margins from mOrigin.
 * The click handler is attached once in the constructor and reads mItem when the click happens, so
 * it always acts on the item bound last. It opens either an article or an event page, then sends a
 * tracking event chosen by mOrigin and mTigerId.
 */
package com.galnera.module.choicev2.main.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.choicev2.main.bean.ChoiceItem;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.TigerRunEventActivity;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import butterknife.Bind;
import rx.android.schedulers.AndroidSchedulers;

public class ChoiceEventHolder extends AbstractViewHolder<ChoiceItem> {

    public static final int LAYOUT_RES_ID = R.layout.list_item_tiger_group;

    @Bind(R.id.card_root)
    View mCardView;
    @Bind(R.id.iv_image)
    ImageView mImageView;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_desc)
    TextView mDescTv;
    @Bind(R.id.tv_time_address)
    TextView mTimeAddressTv;
    @Bind(R.id.tv_tag_gold)
    TextView mTagGoldTv;
    @Bind(R.id.tv_tag_black)
    TextView mTagBlackTv;
    @Bind(R.id.tv_supper_vip_private)
    TextView mSupperVipPrivateTv;
    private Activity mActivity;

    /**
     * Stays 0 until setTigerId is called. Only the values 27 and 28 produce a tracking event, and
     * only when mOrigin is 7008.
     */
    private int mTigerId;

    public void setTigerId(int mTigerId) {
        this.mTigerId = mTigerId;
    }
    public ChoiceEventHolder(View itemView) {
        super(itemView);
        // The resolved Activity is used both to start screens on click and to format strings in
        // bind.
        mActivity= ContextCompactUtils.getActivityFromView(itemView);
        // throttleFirst lets the first click in each one-second window through and drops the rest,
        // so a fast double tap opens one screen.
        RxView.clicks(mCardView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void unused) {
                // A click that arrives before any bind has nothing to open.
                if(null==mItem){
                    return;
                }
                // When state_int is 15 the card opens the article by aid; any other state opens
                // the event page by hid.
                if(mItem.state_int==15){
                    ArticleDetailActivity.startArticle(mActivity,mItem.aid);
                }else{
                    TigerRunEventActivity.launchActivity(mActivity,mItem.hid);
                }
                if(mOrigin==7008){
                    if(mTigerId == 28){
                        BaseUMTracker.track("hupaotuan_activity_list", "点击零售消费团活动数量");
                    }else if(mTigerId == 27){
                        BaseUMTracker.track("hupaotuan_activity_list", "点击前沿技术团活动数量");
                    }
                }else if(mOrigin==7007){
                    // 精选活动优选
                    BaseUMTracker.track("featured_activity", "精选_活动优选");
                }
            }
        });
    }

    @Override
    public void bind(ChoiceItem item) {
        super.bind(item);
        mTitleTv.setText(item.title);
        mDescTv.setText(item.period_name);
        mSupperVipPrivateTv.setText(item.vipDiscountText);
        // TextUtils.isEmpty treats null as empty, so a missing VIP text hides the label rather
        // than showing a blank one.
        mSupperVipPrivateTv.setVisibility(TextUtils.isEmpty(item.vipDiscountText)?View.GONE:View.VISIBLE);
        // With a non-empty remind_time the three-argument city_time_remind format is used;
        // otherwise city_time_remind2 shows only city and time.
        if (item.remind_time != null && !TextUtils.isEmpty(item.remind_time)) {
            mTimeAddressTv.setText(mActivity.getString(R.string.city_time_remind,item.city,item.time_text, item.remind_time));
        } else {
            mTimeAddressTv.setText(mActivity.getString(R.string.city_time_remind2, item.city, item.time_text));
        }
        // ObjectUtils.isEmpty counts null as empty too, so the tag is hidden unless there is text
        // to show.
        if(ObjectUtils.isEmpty(item.type)){
            mTagBlackTv.setVisibility(View.GONE);
        }else {
            mTagBlackTv.setVisibility(View.VISIBLE);
            mTagBlackTv.setText(item.type);
        }
        if(ObjectUtils.isEmpty(item.state)){
            mTagGoldTv.setVisibility(View.GONE);
        }else {
            mTagGoldTv.setVisibility(View.VISIBLE);
            mTagGoldTv.setText(item.state);
        }
        // The same placeholder drawable is used both while the image loads and when loading fails.
        Options mOptions = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());

        // For example, a 1080px screen at density 3 gives 1080 - 96 = 984 for the width, and 984 *
        // 9 / 16 = 553.5 is cut down to 553 for the height.
        int width = ScreenUtils.getScreenWidth() - Utils.dip2px(32);
        int height = (int) (width * 9 / 16f);

        ImageLoader
                .displayImage(mActivity, mImageView, CDNImageArguments.getUrlBySpec(item.pic_path, width, height), mOptions);
        // The view is forced to the same size that was requested from the CDN, so the image fills
        // it at 16:9 whatever the layout file says.
        ViewGroup.LayoutParams mLp = mImageView.getLayoutParams();
        mLp.width = width;
        mLp.height = height;
        mImageView.setLayoutParams(mLp);

        // The card's parent must be a FrameLayout, or this cast throws.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCardView.getLayoutParams();

        // Both margins are written in every branch, so nothing from an earlier bind carries over.
        // Origin 7007 gives 0 on top and 16dp below. Origin 7006 gives 16dp on both sides for item
        // 0 and 0/16dp for the rest. Any other origin gives 16dp on top and 0 below.
        if (mOrigin == 7007) {
            params.topMargin = Utils.dip2px(0);
            params.bottomMargin = Utils.dip2px(16);
        } else if (mOrigin == 7006) {
            if (item.itemPosition == 0) {
                params.topMargin = Utils.dip2px(16);
                params.bottomMargin = Utils.dip2px(16);
            } else {
                params.topMargin = Utils.dip2px(0);
                params.bottomMargin = Utils.dip2px(16);
            }
        } else {
            params.topMargin = Utils.dip2px(16);
            params.bottomMargin = Utils.dip2px(0);
        }
        mCardView.setLayoutParams(params);
    }
}
