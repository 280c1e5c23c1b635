/*
 * Renders a Moment that describes a live stream as a news list row. onViewCreated wires clicks on
 * the label and on the whole row to open the live room, and adjusts three containers' layout
 * params. onDataBinding stores the moment, fills texts and visibility through setDataUi, loads the
 * background image and logs an exposure event. executeHideAnimate fades mContent out, refreshes
 * the UI with a given moment, fades it back in, and then schedules a new inherited CycleRunnable.
 */
package com.galnera.module.news.viewbinder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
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
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import android.animation.AnimatorListenerAdapter;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.newsv2.exposure.RegularOnceOnExposureListener;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.SignalAnimationView;

public class NewsVideoLiveViewBinder extends BaseNewsMomentViewBinder<Moment> {

    /**
     * 轮播间隔
     */
    private static final int DURATION_CAROUSEL = 5 * 1000;
    /**
     * 轮播一次动画的时长
     */
    private static final int DURATION_CHANGE = (int) (0.15f * 4 * 1000);

    public static final int RES_ID = R.layout.layout_news_live_view_binder;

    /**
     * Recreated for each created view and cleared on every rebind, because rows are reused.
     */
    private RegularOnceOnExposureListener mOnceOnExposureListener;

    /**
     * Package-private so the companion binder can assign these fields and null them on unbind.
     */
    SignalAnimationView mLiveLoadingView;
    TextView mLiveStatus;
    TextView mJoinPersonNum;
    TextView mContent;
    TextView mLabel;
    TextView mAdLabel;
    FrameLayout mLiveStatusFl;
    ImageView mLiveBgIv;
    ImageView mCoverView;
    LinearLayout mLaytoutView;
    FrameLayout mRightFlAll;
    ImageView mCornerRightIv;
    LinearLayout mContentAllLl;
    ConstraintLayout mLiveContentAllCl;


    /**
     * The last non-null moment bound; toDetail and both tracking methods read it.
     */
    private Moment mLiveInfo;
    private Context mContext;

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // toDetail passes this Activity to LiveRoomActivity.start.
        mContext = ContextCompactUtils.getActivityFromView(view);
        mOnceOnExposureListener = new RegularOnceOnExposureListener();
        mCoverView.setVisibility(View.GONE);
        mCornerRightIv.setVisibility(View.VISIBLE);

        // The label and the whole row both lead to toDetail.
        ViewClick.clicks(mLabel).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                toDetail();
            }
        });

        ViewClick.clicks(view).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                toDetail();
            }
        });

        if (mRightFlAll != null) {
            if (mRightFlAll.getLayoutParams() != null) {
                // Requires the view's parent to be a LinearLayout; the view is centered vertically
                // at a fixed width of 111 dp.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRightFlAll.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                layoutParams.width = ConvertUtils.dp2px(111);
                mRightFlAll.requestLayout();
            }
        }

        if (mContentAllLl != null) {
            if (mContentAllLl.getLayoutParams() != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentAllLl.getLayoutParams();
                layoutParams.topMargin = 0;
                mContentAllLl.setLayoutParams(layoutParams);
            }
        }

        if (mLiveContentAllCl != null) {
            if (mLiveContentAllCl.getLayoutParams() != null) {
                ViewGroup.LayoutParams layoutParams = mLiveContentAllCl.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mLiveContentAllCl.setLayoutParams(layoutParams);
            }
        }
    }

    private void toDetail() {
        // Opens the room for moment_live_id, counts the entry for UM tracking, then logs the click
        // event.
        LiveRoomActivity.start(mContext, mLiveInfo.moment_live_id);
        BaseUMTracker.track("app_index", "从24推荐位进入24小时直播的次数");
        trackOnClickItem();
    }

    @Override
    protected void onDataBinding(View view, Moment liveInfo) {
        // Clears the exposure state left by the previous item shown in this recycled view.
        if (mOnceOnExposureListener != null) {
            mOnceOnExposureListener.clear();
        }

        mContext = ContextCompactUtils.getActivityFromView(view);

        // Runs before the null check, so even a null moment still resets the background.
        mLaytoutView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tranparnt));

        // A null moment leaves the old texts, image and mLiveInfo unchanged.
        if (liveInfo == null) {
            return;
        }
        mLiveInfo = liveInfo;

        setDataUi(liveInfo);

        Options options = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());
        if (!TextUtils.isEmpty(liveInfo.img_path)) {
            // A GIF path is converted to its JPG form through CDNImageArguments before loading;
            // the same placeholder and error options are used with or without a path.
            String jpgFromGif = CDNImageArguments.getJpgFromGif(liveInfo.img_path);
            ImageLoader.displayImage(mContext, mLiveBgIv, jpgFromGif, options);
        } else {
            ImageLoader.displayImage(mContext, mLiveBgIv, "", options);
        }
        // Logs exposure once per binding with a non-null moment.
        trackOnExposureItem();
    }

    private void setDataUi(Moment newsMomentLiveInfo) {
        if (newsMomentLiveInfo == null) {
            return;
        }
        // Falls back to the Activity of getView() when no context has been set yet.
        if (mContext == null) {
            mContext = ContextCompactUtils.getActivityFromView(getView());
        }
        if (mContext != null) {
            // The colour is set only when a context was found, but the signal animation starts
            // either way.
            mLiveLoadingView.setColor(ContextCompat.getColor(mContext, R.color.color_ee2020));
        }
        mLiveLoadingView.startAnimation();
        mAdLabel.setText(newsMomentLiveInfo.live_type_name);
        // An empty live_type_name hides the ad label.
        mAdLabel.setVisibility(ObjectUtils.isEmpty(newsMomentLiveInfo.live_type_name) ? View.GONE : View.VISIBLE);
        mLiveStatus.setText(newsMomentLiveInfo.status_label_text);
        // A join_num of 0 or less hides the count, yet its text is still formatted; for example,
        // join_num 0 gives GONE.
        mJoinPersonNum.setVisibility(newsMomentLiveInfo.join_num > 0 ? View.VISIBLE : View.GONE);
        mJoinPersonNum.setText(mContext.getString(R.string.extra_title_join_num, newsMomentLiveInfo.join_num));
        mContent.setText(newsMomentLiveInfo.title);
        // An empty button text falls back to the moment_live_see string.
        mLabel.setText(ObjectUtils.isEmpty(newsMomentLiveInfo.status_button_text) ? mContext.getString(R.string.moment_live_see) : newsMomentLiveInfo.status_button_text);
        mLiveStatusFl.setVisibility(View.VISIBLE);
        mLiveStatusFl.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.ic_news_video_live_label));
    }

    @Override
    public void task() {
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
    }

    /**
     * 点击埋点
     */
    private void trackOnClickItem() {
        // Any exception is caught and printed, so a tracking failure does not stop the click from
        // opening the room.
        try {
            if (mLiveInfo == null) {
                return;
            }
            // Builds a click log for the current page and the previous page, with "3" and the live
            // id as parameters.
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()), HaUtils.getActivityPrePage(getContext()), Param.createClickParams("3", String.valueOf(mLiveInfo.moment_live_id)));
            galreNia.objectType = ObjectType.MOMENT_LIVE;
            galreNia.objectId = mLiveInfo.moment_live_id;
            galreNia.refer = 1;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 曝光埋点
     */
    private void trackOnExposureItem() {
        // This is the exposure counterpart of trackOnClickItem, with the same guard and exception
        // handling.
        try {
            if (mLiveInfo == null) {
                return;
            }
            GalreNia galreNia = GalreNiaFactory.createExposureLog(HaUtils.getActivityPageName(getContext()), HaUtils.getActivityPrePage(getContext()), Param.createPvParams("3", String.valueOf(mLiveInfo.moment_live_id)));
            galreNia.objectType = ObjectType.MOMENT_LIVE;
            galreNia.objectId = mLiveInfo.moment_live_id;
            galreNia.refer = 1;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fades mContent out over 300 ms; only after the fade ends does setDataUi apply the new moment
     * and the fade back in start.
     */
    private void executeHideAnimate(Moment newsMomentLiveInfo) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mContent, "alpha", 1.0f, 0.0f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setDataUi(newsMomentLiveInfo);
                executeShownAnimate();
            }
        });
        animator.start();
    }

    /**
     * Fades mContent in over 300 ms. When the fade ends, a new CycleRunnable and its hash are
     * stored, which disarms any earlier runnable, and the new one is posted on mContent after 5600
     * ms.
     */
    private void executeShownAnimate() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mContent, "alpha", 0.0f, 1.0f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimRunnable = null;
                mAnimRunnable = new CycleRunnable();
                mRunnableHashCode = mAnimRunnable.hashCode();
                mContent.postDelayed(mAnimRunnable, DURATION_CAROUSEL + DURATION_CHANGE);
            }
        });
        animator.start();
    }
}
