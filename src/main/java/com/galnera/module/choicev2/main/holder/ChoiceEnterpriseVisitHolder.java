/*
 * Shows one enterprise-visit card. It fills in the title, period name, optional VIP discount text,
 * a city and time line with or without a reminder, the type and state tags, and a 16:9 cover. It
 * then sets the card's vertical margins according to mOrigin. The constructor resolves the host
 * activity once and wires a throttled click. That click opens an article or an event page
 * depending on the item's stateInt, and each path sends its own click log.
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
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.choicev2.main.bean.EnterpriseVisitEntity;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.TigerRunEventActivity;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class ChoiceEnterpriseVisitHolder extends AbstractViewHolder<EnterpriseVisitEntity> {

    public static final int LAYOUT_RES_ID = R.layout.list_item_tiger_group;

    View      mCardView;
    ImageView mImageView;
    TextView  mTitleTv;
    TextView  mDescTv;
    TextView  mTimeAddressTv;
    TextView  mTagGoldTv;
    TextView  mTagBlackTv;
    TextView  mSupperVipPrivateTv;

    /**
     * Resolved once from the item view. It is used both to launch pages and to format string
     * resources in bind.
     */
    private Activity mActivity;

    public ChoiceEnterpriseVisitHolder(View itemView) {
        super(itemView);
        mActivity = ContextCompactUtils.getActivityFromView(itemView);

        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap opens a single page.
        RxView.clicks(mCardView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // Ignores taps that arrive before any item has been bound.
                        if (mItem == null) {
                            return;
                        }
                        // A stateInt of 15 opens the article by aid. Every other value opens the
                        // event page by hid. The UM event is sent on both paths.
                        if (mItem.stateInt == 15) {
                            ArticleDetailActivity.startArticle(mActivity, mItem.aid);
                            trackOnClickArticle();
                        } else {
                            TigerRunEventActivity.launchActivity(mActivity, mItem.hid);
                            trackOnClickEvent();
                        }
                        BaseUMTracker.track("visit_star_enterprise", "点击参访企业");
                    }
                });
    }

    @Override
    public void bind(EnterpriseVisitEntity entity) {
        super.bind(entity);
        mTitleTv.setText(entity.title);
        mDescTv.setText(entity.periodName);
        mSupperVipPrivateTv.setText(entity.vipDiscountText);
        // The discount text is always set, but the view is hidden when the text is empty.
        mSupperVipPrivateTv.setVisibility(TextUtils.isEmpty(entity.vipDiscountText) ? View.GONE : View.VISIBLE);
        // A non-empty reminder time selects the three-argument string. Otherwise only the city and
        // time text are formatted.
        if (entity.remindTime != null && !TextUtils.isEmpty(entity.remindTime)) {
            mTimeAddressTv.setText(mActivity.getString(R.string.city_time_remind, entity.city, entity.timeText, entity.remindTime));
        } else {
            mTimeAddressTv.setText(mActivity.getString(R.string.city_time_remind2, entity.city, entity.timeText));
        }
        // Each tag is hidden when its text is empty, so a recycled card never shows the previous
        // item's tag.
        if (ObjectUtils.isEmpty(entity.type)) {
            mTagBlackTv.setVisibility(View.GONE);
        } else {
            mTagBlackTv.setVisibility(View.VISIBLE);
            mTagBlackTv.setText(entity.type);
        }
        if (ObjectUtils.isEmpty(entity.state)) {
            mTagGoldTv.setVisibility(View.GONE);
        } else {
            mTagGoldTv.setVisibility(View.VISIBLE);
            mTagGoldTv.setText(entity.state);
        }

        Options options = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());
        // 16 : 9 0.5625
        int width = ScreenUtils.getScreenWidth() - Utils.dip2px(32);
        int height = (int) (width * 9 / 16f);
        String url = CDNImageArguments.getUrlBySpec(entity.pic, width, height);
        ImageLoader.displayImage(mActivity, mImageView, url, options);
        // The size is applied on every bind, so the view matches the dimensions requested from the
        // CDN.
        ViewGroup.LayoutParams params = mImageView.getLayoutParams();
        params.width = width;
        params.height = height;
        mImageView.setLayoutParams(params);

        // The cast requires the card's parent to use FrameLayout params. Any other params type
        // throws a ClassCastException.
        FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) mCardView.getLayoutParams();
        // For origin 7007 the card gets no top margin and 16dp below. For origin 7006, the first
        // item gets 16dp on both sides and later items get 0 top and 16dp bottom. Any other origin
        // gets 16dp top and 0 bottom.
        if (mOrigin == 7007) {
            cardParams.topMargin = Utils.dip2px(0);
            cardParams.bottomMargin = Utils.dip2px(16);
        } else if (mOrigin == 7006) {
            if (entity.isFirstItem) {
                cardParams.topMargin = Utils.dip2px(16);
                cardParams.bottomMargin = Utils.dip2px(16);
            } else {
                cardParams.topMargin = Utils.dip2px(0);
                cardParams.bottomMargin = Utils.dip2px(16);
            }
        } else {
            cardParams.topMargin = Utils.dip2px(16);
            cardParams.bottomMargin = Utils.dip2px(0);
        }
        mCardView.setLayoutParams(cardParams);
    }

    /**
     * Sends an article click log whose object id is the parsed aid. Exceptions are printed so that
     * logging cannot break the navigation.
     */
    private void trackOnClickArticle() {
        try {
            GalreNia vipCenterGalreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext)
                    , Param.createClickParams("32", String.valueOf(mItem.aid)));
            vipCenterGalreNia.objectType = ObjectType.ARTICLE;
            vipCenterGalreNia.objectId = HaUtils.parseInt(mItem.aid);
            vipCenterGalreNia.refer = 12;
            HaAgent.onEvent(vipCenterGalreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the article log, but it uses hid and the activity object type.
     */
    private void trackOnClickEvent() {
        try {
            GalreNia vipCenterGalreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext)
                    , Param.createClickParams("32", String.valueOf(mItem.hid)));
            vipCenterGalreNia.objectType = ObjectType.ACTIVITY;
            vipCenterGalreNia.objectId = HaUtils.parseInt(mItem.hid);
            vipCenterGalreNia.refer = 12;
            HaAgent.onEvent(vipCenterGalreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
