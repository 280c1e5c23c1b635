/*
 * Renders one salon event card and routes taps on it. The constructor binds the views, resolves
 * the hosting Activity and subscribes to card clicks. bind then stores the entity that the click
 * handler reads, so a click before the first bind does nothing. Each bind fills the title, period,
 * city and time text, the VIP discount and state labels, styles the first card's background
 * differently, and loads the cover image into a 16:9 box as wide as the screen less a margin.
 */
package com.galnera.module.choicev2.event.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.choicev2.event.bean.SalonEntity;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.TigerRunEventActivity;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class SalonEventListHolder extends BaseViewHolder implements IViewHolder<SalonEntity> {

    public static final int LAYOUT_RES_ID = R.layout.item_salon_event_list;

    ConstraintLayout mCardView;
    ImageView mImageView;
    TextView mTitleTv;
    TextView mDescTv;
    TextView mTimeAddressTv;
    TextView mTagGoldTv;
    TextView mTagBlackTv;
    TextView mSupperVipPrivateTv;
    FrameLayout mRootViewFl;
    FrameLayout mContentLayout;

    private SalonEntity mItem;
    private Activity mActivity;
    private int mOrigin;
    private int mTigerId;

    /**
     * SalonEventListAdapter calls this before every bind.
     */
    public void setTigerId(int tigerId) {
        mTigerId = tigerId;
    }

    public SalonEventListHolder(View inflate) {
        super(inflate);
        ButterKnife.bind(this, inflate);
        // The Activity is used both to start screens on click and for string and resource lookups
        // in bind.
        mActivity = ContextCompactUtils.getActivityFromView(inflate);
        // Only the first click in each second passes, so a quick double tap cannot launch the
        // target screen twice.
        RxView.clicks(mCardView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        if (mItem == null) {
                            return;
                        }
                        // State code 15 opens an article by aid; every other state opens the event
                        // screen by hid.
                        if (mItem.stateInt == 15) {
                            ArticleDetailActivity.startArticle(mActivity, mItem.aid);
                        } else {
                            TigerRunEventActivity.launchActivity(mActivity, mItem.hid);
                        }

                        // Recorded after the launch for every handled click, whichever screen was
                        // opened.
                        BaseUMTracker.track("salon_course_list_page_click_activity", "点击沙龙课程中的活动");
                    }
                });

    }

    @Override
    public void bind(SalonEntity item) {
        if (item == null) {
            return;
        }
        mItem = item;

        // Only the first item gets the background with rounded top corners; every other item gets
        // plain white.
        if (item.isFirstItem) {
            mRootViewFl.setBackgroundResource(ViewUtils.getResource(mActivity, R.drawable.bg_white_corners_8_top));
        } else {
            mRootViewFl.setBackgroundColor(ViewUtils.getColor(mActivity, R.color.dn_white));
        }
        mSupperVipPrivateTv.setText(item.vipDiscountText);
        // Null or empty discount text hides the label instead of showing it blank.
        mSupperVipPrivateTv.setVisibility(TextUtils.isEmpty(item.vipDiscountText) ? View.GONE : View.VISIBLE);
        mTitleTv.setText(item.title);
        mDescTv.setText(item.periodName);
        // With a reminder time, the line uses city_time_remind with city, start time and reminder;
        // otherwise it uses city_time_remind2 with city and start time only.
        if (item.remindTime != null && !TextUtils.isEmpty(item.remindTime)) {
            mTimeAddressTv.setText(mActivity.getString(R.string.city_time_remind, item.city, item.timeText, item.remindTime));
        } else {
            mTimeAddressTv.setText(mActivity.getString(R.string.city_time_remind2, item.city, item.timeText));
        }
        // A null or empty state hides the gold tag, and any other value is shown as its text.
        if (ObjectUtils.isEmpty(item.state)) {
            mTagGoldTv.setVisibility(View.GONE);
        } else {
            mTagGoldTv.setVisibility(View.VISIBLE);
            mTagGoldTv.setText(item.state);
        }

        // The same placeholder drawable is shown while the image loads and when loading fails.
        Options options = new Options().placeholder(ViewUtils.getPlaceholderRes()).error(ViewUtils.getPlaceholderRes());

        //设置图片
        int width = ScreenUtils.getScreenWidth() - Utils.dip2px(32);
        // For example, if the screen width minus Utils.dip2px(32) is 984 px, the height is 984 × 9
        // / 16 = 553.5, which the int cast truncates to 553.
        int height = (int) (width * 9 / 16f);
        // The URL asks for the same pixel size that the view is given below, so the fetched image
        // and its box share one size.
        ImageLoader.displayImage(mActivity, mImageView, CDNImageArguments.getUrlBySpec(item.pic, width, height), options);

        // Writing the size into the layout params fixes the view at the computed 16:9 box on every
        // bind, whatever size the XML declares.
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mImageView.setLayoutParams(layoutParams);
    }

}
