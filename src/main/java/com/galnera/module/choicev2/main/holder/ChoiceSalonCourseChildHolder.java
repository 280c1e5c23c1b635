/*
 * Shows one salon course card and, when tapped, opens either an article or an event page. bind
 * copies the SalonEntity into the views and hides the status and VIP discount labels when their
 * text is empty. The click handler is set up once in the constructor and reads mItem at click
 * time, so it acts on whatever was bound last. Each navigation that happens is followed by a
 * HaAgent click log with refer 12.
 */
package com.galnera.module.choicev2.main.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.choicev2.event.bean.SalonEntity;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.TigerRunEventActivity;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

import rx.functions.Action1;

/**
 * 首页：沙龙课程子项
 */
public class ChoiceSalonCourseChildHolder extends AbstractViewHolder<SalonEntity> {

    public static final int LAYOUT_RES_ID = R.layout.item_salon_course_child;

    ImageView mSalonCourseIv;
    TextView mTitleTv;
    TextView mStatusTv;
    TextView mLocationTimeTv;
    TextView mVipDiscountTv;
    TextView mPeriodTv;

    public ChoiceSalonCourseChildHolder(View itemView) {
        super(itemView);

        ViewClick.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A click that arrives before the first bind finds mItem null and does nothing.
                if (mItem == null) return;

                if (mItem.stateInt == 15) { // 状态为15时跳转文章详情，否则跳转活动详情
                    // If the context does not resolve to an Activity, the article page does not
                    // open and the click is not logged.
                    Activity activity = ContextCompactUtils.getActivityOfSafe(mContext);
                    if (activity != null) {
                        ArticleDetailActivity.startArticle(activity, mItem.aid);

                        trackOnClickArticle();
                    }
                } else {
                    // Every other stateInt value, including unknown ones, goes to the event page
                    // keyed by hid.
                    TigerRunEventActivity.launchActivity(mContext, mItem.hid);
                    BaseUMTracker.track("salon_classes", "点击沙龙课程");

                    trackOnClickEvent();
                }
            }
        });
    }

    @Override
    public void bind(SalonEntity data) {
        super.bind(data);

        // The same placeholder resource is shown while loading and on failure.
        Options options = new Options().placeholder(ViewUtils.getPlaceholderRes()).error(ViewUtils.getPlaceholderRes());
        // Requests the image at 270 by 152 dp, converted to pixels for the device density; at a
        // density of 2 that is 540 by 304.
        String url = CDNImageArguments.getUrlBySpec(data.pic, ConvertUtils.dp2px(270), ConvertUtils.dp2px(152));
        ImageLoader.displayImage(mContext, mSalonCourseIv, url, options);
        mTitleTv.setText(data.title);

        mStatusTv.setText(data.state);
        // TextUtils.isEmpty treats null and an empty string alike, so a missing state hides the
        // label instead of leaving an empty box.
        mStatusTv.setVisibility(TextUtils.isEmpty(data.state) ? View.GONE : View.VISIBLE);

        mVipDiscountTv.setText(data.vipDiscountText);
        mVipDiscountTv.setVisibility(TextUtils.isEmpty(data.vipDiscountText) ? View.GONE : View.VISIBLE);

        // City and time are merged through the location_and_time format string into one view.
        mLocationTimeTv.setText(mContext.getString(R.string.location_and_time, data.city, data.timeText));

        // Unlike status and discount, the period label never changes its visibility here.
        mPeriodTv.setText(data.periodName);
    }

    /**
     * Article click log: objectId is the parsed aid and the params carry the aid as text. Errors
     * are caught and printed, so the navigation already started is unaffected.
     */
    private void trackOnClickArticle() {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext), Param.createClickParams("31", String.valueOf(mItem.aid)));
            galreNia.objectType = ObjectType.ARTICLE;
            galreNia.objectId = HaUtils.parseInt(mItem.aid);
            galreNia.refer = 12;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as trackOnClickArticle, but keyed by hid and using the activity object type, for states
     * other than 15.
     */
    private void trackOnClickEvent() {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext), Param.createClickParams("31", String.valueOf(mItem.hid)));
            galreNia.objectType = ObjectType.ACTIVITY;
            galreNia.objectId = HaUtils.parseInt(mItem.hid);
            galreNia.refer = 12;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
