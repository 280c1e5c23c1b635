/*
 * Shows one live topic as a card and keeps it current while it is on screen. bind stores the item,
 * derives the reserve, status and discussion flags, and calls updateLiveStatus, which picks the
 * rows for status 0, 1 or 2; in status 0 a one-second Rx timer counts down to the start time and,
 * when it runs out, marks the item live and binds it again. In statuses 1 and 2, a moment_list of
 * two or more entries rotates through the content area: a posted CycleRunnable fades the area out,
 * setContent swaps the entry, and the fade-in posts the next step. Clicks on the button, card and
 * author row read whatever state is bound at click time, and mFrom, set through setFrom before
 * bind, selects reserve behaviour, overlay collapse and tracking. cancel or recycle stops both the
 * timer and the carousel.
 */
package com.galnera.module.moment.holder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.userpage.ui.UserCenterActivity;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import android.animation.AnimatorListenerAdapter;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.live.MomentLiveActivity;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.module.user.NotificationSettingsUtils;
import com.galnera.ui.activity.MyCreationActivity;
import com.galnera.utils.Global;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.NotificationsUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.helper.LivePointHelper;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.CommonAlertDialog;
import com.galnera.widget.SignalAnimationView;
import com.lzy.okgo.model.Response;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MomentLiveHolder<T extends Moment> extends BaseViewHolder implements IViewHolder<T> {

    /**
     * Layout resources for this card; every id the view binder looks up must exist in whichever
     * one is inflated, or building the holder fails.
     */
    public static int RES_ID = R.layout.item_moment_live;
    public static int MOMENT_LIST_RES_ID = R.layout.item_moment_list_live;

    /**
     * The carousel waits DURATION_CAROUSEL + DURATION_CHANGE, 5000 + 600 = 5600 ms, between
     * switches; the fade-out and the fade-in each take half of DURATION_CHANGE, 300 ms.
     */
    private static final int DURATION_CAROUSEL = 5000;// 轮播间隔
    private final static int DURATION_CHANGE = 600;// 轮播动画时间
    protected Activity mActivity;

    protected Moment mItem;
    protected int mFrom;

    /**
     * Derived in bind from mFrom == 6101; when true, the reserve-state button shows the success
     * text and tapping it does nothing.
     */
    private boolean mIsReserve;
    /**
     * Copied from item.status_int in bind; 0, 1 and 2 select the rows in updateLiveStatus and the
     * actions in setLiveBtnClickListener, and other values match no case there.
     */
    private int mLiveStatus;
    private boolean mIsDiscuss;

    /**
     * Index into mItem.moment_list for the carousel; it is reset to 0 in bind and only ever
     * incremented, so it is always read modulo the list size.
     */
    private int count;
    private Runnable mAnimRunnable;
    /**
     * Entry currently shown in the content area, as set by setContent; the author-row click opens
     * this entry's author, which need not be mItem's.
     */
    private Moment mRollInfo;
    /**
     * Token for the one CycleRunnable allowed to act: each new runnable records its hashCode here,
     * and an older one that still fires sees a different value and returns.
     */
    private int mRunnableHashCode;

    private LivePointHelper mLivePointHelper;
    private ObjectAnimator mAlphaAnimator;

    private long mLeftAllTime;
    private Subscription mSubscription;
    private long mTimeInterval = 1000;//订阅间隔
    private int mTopicId;
    /**
     * Both formatters use the default time zone; formatLongTimeToStr subtracts that zone's raw
     * offset so they print a duration rather than a clock time.
     */
    private DateFormat mDateFormat2 = new SimpleDateFormat("mm:ss");
    private DateFormat mDateFormat = new SimpleDateFormat("HH:mm:ss");
    private Bundle mBundle = new Bundle();

    CardView mCardView;
    TextView mNumTv;
    TextView mLiveStatusTv;
    SignalAnimationView mLiveLoadingView;
    LinearLayout mUserLayout;
    ImageView mUserIv;
    TextView mUserNameTv;
    TextView mReserveTitleTv;
    TextView mDescTv;
    ImageView mLiveBgIv;
    LinearLayout mCountTimeLayout;
    TextView mCountTimeTv;
    TextView mLiveTitleTv;
    TextView mLiveBtn;
    ViewGroup mContentAll;
    View mViewCover;
    TextView mAdLabel;
    ImageView mAvatarMarkIv;

    /**
     * View fields are bound before anything reads them, and the click streams are subscribed once
     * per holder; the handlers read whatever item is bound at click time, so rebinding needs no
     * new listeners.
     */
    public MomentLiveHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        mActivity = ContextCompactUtils.getActivityFromView(view);
        mAnimRunnable = new CycleRunnable();
        mRunnableHashCode = mAnimRunnable.hashCode();
        //预约按钮
        ViewClick.clicks(mLiveBtn).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // mLiveStatus is read at click time, so once the countdown has flipped the item to
                // live, a tap goes to the live branch.
                setLiveBtnClickListener(mLiveStatus);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
        ViewClick.clicks(mCardView).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                goLiveDetail();
            }
        });
        ViewClick.clicks(mUserLayout).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (mActivity == null) {
                    return;
                }

                // Uses mRollInfo rather than mItem so that, during the carousel, the tap opens the
                // author whose name is on screen.
                if (mRollInfo == null || mRollInfo.user_info == null) {
                    return;
                }

                if (TextUtils.isEmpty(mRollInfo.user_info.uid)) {
                    return;
                }

                String uid = UserManager.getInstance().getUid();
                // When the shown author is the logged-in user, their own creation page opens
                // instead of the public profile.
                if (UserManager.getInstance().isLoggedIn() && !TextUtils.isEmpty(uid) && uid.equals(mRollInfo.user_info.uid)) {
                    mActivity.startActivity(MyCreationActivity.createIntent(mActivity, 1));
                } else {
                    UserCenterActivity.launchActivity(mActivity, mRollInfo.user_info.uid, 1, 6001);
                }
                collapseDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void setLiveCollapseListener(LiveCollapseListener liveCollapseListener) {
        mLiveCollapseListener = liveCollapseListener;
    }

    private LiveCollapseListener mLiveCollapseListener;

    /**
     * Expects setFrom to have been called first, because mIsReserve and the tracking branches
     * depend on mFrom.
     */
    @Override
    public void bind(T item) {
        if (mActivity == null || item == null) {
            return;
        }
        //第一步 赋值
        itemView.setVisibility(View.VISIBLE);
        mItem = item;
        mTopicId = item.moment_live_id;
        mReserveTitleTv.setText(Utils.setMediumBoldSpanText(item.title));
        mLiveTitleTv.setText(Utils.setMediumBoldSpanText(item.title));
        mIsReserve = mFrom == 6101;
        mLiveStatus = item.status_int;
        mIsDiscuss = item.type == 2;

        //状态变化
        if (TextUtils.isEmpty(item.status_label_text)) {
            mLiveStatusTv.setText(item.getMomentLiveLabelText());
        } else {
            mLiveStatusTv.setText(item.status_label_text);
        }

        // As with the status label, a non-empty server text takes precedence over the item's
        // getter; for status 0, updateLiveStatus later overwrites the button text anyway.
        if (TextUtils.isEmpty(item.status_button_text)) {
            mLiveBtn.setText(item.getMomentLiveButtonText());
        } else {
            mLiveBtn.setText(item.status_button_text);
        }

        // With a type label present, the description is limited to one line and a 22 dp minimum
        // height to leave room for it; without one it gets two lines and 45 dp.
        mAdLabel.setText(item.live_type_name);
        mAdLabel.setVisibility(ObjectUtils.isEmpty(item.live_type_name) ? View.GONE : View.VISIBLE);
        mDescTv.setMaxLines(ObjectUtils.isEmpty(item.live_type_name) ? 2 : 1);
        mDescTv.setMinHeight(ConvertUtils.dp2px(ObjectUtils.isEmpty(item.live_type_name) ? 45 : 22));

        // Stops any countdown left from the previous item before updateLiveStatus may start a new
        // one for this item.
        unSubscribe();
        updateLiveStatus();

        Options options = new Options()
            .placeholder(ViewUtils.getPlaceholderRes())
            .error(ViewUtils.getPlaceholderRes());
        // An empty path still issues a load, with an empty URL and the same placeholder and error
        // drawables, instead of leaving the image view untouched.
        if (!TextUtils.isEmpty(mItem.img_path)) {
            ImageLoader.displayImage(mActivity, mLiveBgIv, CDNImageArguments.getChainedBlurUrl(CDNImageArguments.getJpgFromGif(mItem.img_path)), options);
        } else {
            ImageLoader.displayImage(mActivity, mLiveBgIv, "", options);
        }

        // Statuses 1 and 2 use the rotating content area; the first moment_list entry is shown at
        // once, e.g. a list of 3 shows index 0 now, then 1, 2, 0 on later cycles.
        if (item.status_int == 1 || item.status_int == 2) {
            //直播中的轮播
            count = 0;
            Moment moment = null;
            if (item.moment_list != null && !item.moment_list.isEmpty()) {
                moment = item.moment_list.get(count);
            } else {
                moment = item;
            }
            // An empty moment_list shows the topic item itself.
            if (moment == null || mContentAll == null) {
                return;
            }
            setContent(moment);

            // The fade-in animator is created once per holder on mContentAll and reused;
            // cancelling a running instance before start makes each bind restart the fade from
            // alpha 0.
            if (null == mAlphaAnimator) {
                mAlphaAnimator = ObjectAnimator.ofFloat(mContentAll, "alpha", 0f, 1.0f);
                mAlphaAnimator.setInterpolator(new DecelerateInterpolator());
                mAlphaAnimator.setDuration(DURATION_CHANGE);
            } else {
                try {
                    mAlphaAnimator.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mAlphaAnimator.start();

            mContentAll.clearAnimation();

            // Clears any carousel step still pending from the previous bind through both the
            // handler and the view, then drops the runnable so a fade-in that finishes later sees
            // null and does not re-post.
            Handler handler = mContentAll.getHandler();
            if (null != handler) {
                handler.removeCallbacksAndMessages(mAnimRunnable);
            }
            mContentAll.removeCallbacks(mAnimRunnable);
            mAnimRunnable = null;
            // Only lists with two or more entries rotate; the new runnable gets a new token, so a
            // stale one from an earlier bind returns at once when it fires.
            if (item.moment_list != null && item.moment_list.size() > 1) {
                mAnimRunnable = new CycleRunnable();
                mRunnableHashCode = mAnimRunnable.hashCode();
                mContentAll.postDelayed(mAnimRunnable, DURATION_CAROUSEL + DURATION_CHANGE);
            } else {
                // With a single entry or no list the content stays fixed, and mAnimRunnable stays
                // null so no later fade re-arms the carousel.
                mRollInfo = moment;
                setContent(moment);
            }
        } else {
            // Status 0 and any other status show mItem itself without rotation; a pending carousel
            // step is removed, and CycleRunnable also returns for status 0.
            if (mContentAll != null && mAnimRunnable != null) {
                mContentAll.removeCallbacks(mAnimRunnable);
                mContentAll.clearAnimation();
            }

            // Replays the 0-to-1 fade so a content area left transparent by an interrupted
            // fade-out ends fully visible.
            if (mAlphaAnimator != null) {
                mAlphaAnimator.start();
            }
            setContent(mItem);
        }

        if (mViewCover != null) {
            mViewCover.setBackgroundResource(Global.DARK_MODE ? R.drawable.bg_corner_8dp_white1 : R.drawable.bg_corner_8dp_white_night3);
        }
    }

    /**
     * Fills the description and author row from one carousel entry or from mItem; mItem's status,
     * not the entry's, decides whether advance_text or content is shown.
     */
    private void setContent(Moment item) {
        if (mItem == null) {
            return;
        }
        if (item == null) {
            return;
        }
        mRollInfo = item;

        if (mItem.status_int == 0) {// 预约状态
            mDescTv.setText(item.advance_text);
        } else {
            mDescTv.setText(item.content);
        }

        if (item.user_info != null) {
            // An empty username leaves the previous text in the name view.
            if (!TextUtils.isEmpty(item.user_info.username)) {
                mUserNameTv.setText(Utils.setMediumBoldSpanText(item.user_info.username));
            }
            String uri = CDNImageArguments.getSmallAvatarUrl(item.user_info.avatar);
            Options options = new Options()
                .dontAnimate()
                .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                .error(R.drawable.ic_avatar_placeholder_150_150);
            ImageLoader.displayCircleImage(mActivity, mUserIv, uri, options);
            // The badge is set in both branches, so a recycled view never keeps the previous
            // author's mark.
            mAvatarMarkIv.setVisibility(item.user_info.isExcellentAuthor() ? View.VISIBLE : View.GONE);
        } else {
            mAvatarMarkIv.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the visible rows by mLiveStatus: 1 and 2 show the author row and live title, while
     * 0 shows the reserve title and countdown and starts the timer; any other value changes only
     * the join count.
     */
    private void updateLiveStatus() {
        if (mItem == null) {
            return;
        }
        mNumTv.setText(mItem.getJoinPersonNum(mActivity));
        switch (mLiveStatus) {
            case 1:
                if (mIsDiscuss) {
                    mLiveBtn.setBackgroundResource(R.drawable.bg_trans_corners_15);
                } else {
                    mLiveBtn.setBackgroundResource(R.drawable.bg_trans_corners_15);
                }
                mLiveLoadingView.setColor(ContextCompat.getColor(mActivity, R.color.color_ffee2020));
                mLiveLoadingView.startAnimation();
                mUserLayout.setVisibility(View.VISIBLE);
                mReserveTitleTv.setVisibility(View.GONE);
                mCountTimeLayout.setVisibility(View.GONE);
                mLiveTitleTv.setVisibility(View.VISIBLE);
                break;
            case 2:
                // 已结束
                mLiveLoadingView.setColor(ContextCompat.getColor(mActivity, R.color.color_ff60606060));
                mLiveLoadingView.stopAnimation();
                mLiveBtn.setBackgroundResource(R.drawable.bg_trans_corners_15);
                mUserLayout.setVisibility(View.VISIBLE);
                mReserveTitleTv.setVisibility(View.GONE);
                mCountTimeLayout.setVisibility(View.GONE);
                mLiveTitleTv.setVisibility(View.VISIBLE);
                break;
            case 0:
                mLiveLoadingView.setColor(ContextCompat.getColor(mActivity, R.color.color_ff23ff1a));
                mLiveLoadingView.startAnimation();
                // For status 0, the button text chosen in bind is replaced by a fixed reserved or
                // reserve label depending on mIsReserve.
                if (mIsReserve) {
                    mLiveBtn.setText(mActivity.getString(R.string.moment_live_reserve_success));
                    mLiveBtn.setBackgroundResource(R.color.tranparnt);
                } else {
                    mLiveBtn.setText(mActivity.getString(R.string.live_reserve));
                    mLiveBtn.setBackgroundResource(R.drawable.bg_trans_corners_15);
                }
                startTimerSubscribe();
                mUserLayout.setVisibility(View.GONE);
                mReserveTitleTv.setVisibility(View.VISIBLE);
                mCountTimeLayout.setVisibility(View.VISIBLE);

                mLiveTitleTv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends the reservation on an IO thread and handles the reply on the main thread; only a
     * response whose body reports success shows the toast, and failures go to the base
     * subscriber's onError.
     */
    private void reqReserve() {
        if (mItem == null) {
            return;
        }
        new MomentModel().reqReserveMomentLive(mItem.moment_live_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {

                @Override
                public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                    if (response != null && response.body() != null && response.body().success) {
                        if (mItem == null) {
                            return;
                        }
                        Toasts.showShort(R.string.moment_live_reserve_success);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
    }

    /**
     * Acts on the status passed in, which is mLiveStatus at click time: 0 asks for confirmation
     * and reserves, while 1 and 2 open the live detail; which tracking runs depends on mFrom.
     */
    private void setLiveBtnClickListener(int status) {
        switch (status) {
            case 0:
                //预约
                if (mIsReserve || mActivity == null) {
                    return;
                }

                // The 6001 tracking runs before the login check, so taps by users who are not
                // logged in are counted too.
                if (mFrom == 6001) {
                    BaseUMTracker.track("moment_live", !mIsDiscuss ? "24小时列表-直播预约状态，点击“点此预约”的数量" : "24小时列表-同题预约状态，点击“点此预约”的数量");
                    trackOnClickReserveLiveFrom24NewList(mActivity, mItem.moment_live_id, mItem.type, mItem.status_int);
                }
                if (!LoginUtils.checkLogin(mActivity)) {
                    return;
                }

                // The dialog can only be closed through its buttons; when it reports item 1, the
                // reservation is sent and, if notifications are off for the app, the notification
                // settings helper is opened.
                CommonAlertDialog commonDialog = new CommonAlertDialog(mActivity);
                commonDialog.setButtonString(mActivity.getString(R.string.cancel), mActivity.getString(R.string.commit))
                    .setData(mActivity.getString(R.string.moment_live_tips_title), "", mActivity.getString(R.string.moment_live_tips_msg))
                    .setCancelable(false);
                commonDialog.setItemClickListener((dialog, item) -> {
                    if (item == 1) {
                        reqReserve();
                        if (!NotificationsUtils.isNotificationsEnabled(mActivity)) {
                            new NotificationSettingsUtils().jmp(mActivity);
                        }
                        BaseUMTracker.track("moment_live", "24小时列表-预约弹窗，点击确定的数量");
                    }
                });
                commonDialog.show();
                break;
            case 1:
                //直播
                goLiveDetail();
                if (mFrom == 6101) {
                    BaseUMTracker.track("moment_live", !mIsDiscuss ? "24热门列表-已预约弹层，点击进入直播详情的数量" : "24热门列表-已预约弹层，点击进入同题详情的数量");
                } else if (mFrom == 6001) {
                    BaseUMTracker.track("moment_live", !mIsDiscuss ? "24小时列表-直播进行状态，点击进入直播详情的数量" : "24小时列表-同题进行状态，点击进入同题详情的数量");
                }
                break;
            case 2:
                //观看回放
                goLiveDetail();
                if (mFrom == 6001) {
                    BaseUMTracker.track("moment_live", !mIsDiscuss ? "24小时列表-直播结束状态，点击进入直播详情的数量" : "24小时列表-同题结束状态，点击进入同题详情的数量");
                }
                break;
        }
    }

    /**
     * Builds a click log from the context's page name and previous page, with type and status in
     * the extra map and the live id as object id; any exception is printed and swallowed, so
     * tracking never breaks the click.
     */
    public void trackOnClickReserveLiveFrom24NewList(Context context, int liveId, int type, int status) {
        try {
            String eventNameByContext = HaUtils.getActivityPageName(context);
            String previousPageByContext = HaUtils.getActivityPrePage(context);
            Map<String, String> map = new HashMap<>();
            map.put("type", String.valueOf(type));
            map.put("status_int", String.valueOf(status));
            GalreNia galreNia = GalreNiaFactory.createClickLog(
                eventNameByContext,
                previousPageByContext,
                Param.createClickParams(null, null, "预约中直播-预约按钮点击量", null, map));
            galreNia.objectType = ObjectType.MOMENT_LIVE;
            galreNia.objectId = liveId;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 进入直播详情页
     */
    private void goLiveDetail() {
        // mTopicId is set only in bind, right after mItem, so a positive id also means mItem is
        // non-null for the 6101 tracking below; an unbound holder does nothing.
        if (mActivity != null && mTopicId > 0) {
            MomentLiveActivity.launchActivity(mActivity, mTopicId);
            collapseDialog();

            if (6001 == mFrom) {
                BaseUMTracker.track("app_index", "从24推荐位进入24小时直播的次数");
                trackOnClickGoDetailFrom24NewList(mActivity, String.valueOf(mTopicId));
            }
            if (6101 == mFrom) {
                // 已预约直播弹层-直播点击次数
                trackOnClickHaveReserveLive2From24NewList(mActivity, mItem.moment_live_id, mItem.type, mItem.status_int);
            }
        }
    }

    // 已预约直播弹层-直播点击次数埋点
    public void trackOnClickHaveReserveLive2From24NewList(Context context, int liveId, int type, int status) {
        try {
            String eventNameByContext = HaUtils.getActivityPageName(context);
            String previousPageByContext = HaUtils.getActivityPrePage(context);
            Map<String, String> map = new HashMap<>();
            map.put("type", String.valueOf(type));
            map.put("status_int", String.valueOf(status));
            GalreNia galreNia = GalreNiaFactory.createClickLog(
                eventNameByContext,
                previousPageByContext,
                Param.createClickParams(null, null, "已预约直播弹层-直播点击次数", null, map));
            galreNia.objectType = ObjectType.MOMENT_LIVE;
            galreNia.objectId = liveId;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Asks the host to collapse, only when mFrom is 6101 and a listener was set.
     */
    private void collapseDialog() {
        if (mFrom == 6101) {
            if (mLiveCollapseListener != null) {
                mLiveCollapseListener.liveCollapse();
            }
        }
    }

    /**
     * 先把当前内容透明度降为0
     */
    private void executeHideAnimate(final Moment item) {
        // Captures the bound item so that, if the holder is rebound during the 300 ms fade, the
        // end callback leaves the new item's content alone.
        final Moment owner = mItem;
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(mContentAll, "alpha", 1.0f, .0f);
        hideAnimator.setInterpolator(new DecelerateInterpolator());
        hideAnimator.setDuration(DURATION_CHANGE / 2);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (owner != mItem) {
                    return;
                }
                setContent(item);
                executeShownAnimate();
            }
        });
        hideAnimator.start();
    }

    /**
     * 渐显后延时再次启动轮播
     */
    private void executeShownAnimate() {
        final Moment owner = mItem;
        ObjectAnimator shownAnimator = ObjectAnimator.ofFloat(mContentAll, "alpha", 0.0f, 1.0f);
        shownAnimator.setInterpolator(new DecelerateInterpolator());
        shownAnimator.setDuration(DURATION_CHANGE / 2);
        shownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // A rebind or cancel in the meantime stops the chain: cancel and single-entry
                // binds leave mAnimRunnable null, so nothing is re-posted.
                if (owner != mItem || mAnimRunnable == null) {
                    return;
                }
                mAnimRunnable = null;
                mAnimRunnable = new CycleRunnable();
                mRunnableHashCode = mAnimRunnable.hashCode();
                mContentAll.postDelayed(mAnimRunnable, DURATION_CAROUSEL + DURATION_CHANGE);
            }
        });
        shownAnimator.start();
    }

    /**
     * One carousel step: checks the token, skips reserve state and lists with fewer than two
     * entries, then advances count and fades to the next entry; the next step is posted from
     * executeShownAnimate, not here.
     */
    class CycleRunnable implements Runnable {

        @Override
        public void run() {
            if (mRunnableHashCode != hashCode()) {
                return;
            }
            if (mItem == null) {
                return;
            }
            if (mItem.status_int == 0) {
                return;
            }
            List<Moment> list = mItem.moment_list;
            if (list == null || list.size() <= 1) {
                return;
            }
            ++count;
            executeHideAnimate(list.get(count % list.size()));
        }
    }

    /**
     * start_time is multiplied by 1000 to compare with the millisecond clock, and 5000 ms are
     * added; a start already past clamps to 0, so the first tick turns the item live. Example: a
     * start 10 s away gives 15000 ms, shown as 00:00:15.
     */
    private void startTimerSubscribe() {
        mLeftAllTime = mItem.start_time * 1000L + 5000L - System.currentTimeMillis();
        if (mLeftAllTime < 0) {
            mLeftAllTime = 0;
        }
        setTimeText(mLeftAllTime);
        unSubscribe();
        Subscriber<Long> subscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                // Counts down by the tick interval rather than rereading the clock; once the value
                // drops below 0, the timer stops and the item is marked live (status 1) and
                // rebound, which takes the live branch. From 15000, the 15th tick shows 00:00:00
                // and the 16th flips it.
                mLeftAllTime -= mTimeInterval;
                if (mLeftAllTime >= 0) {
                    setTimeText(mLeftAllTime);
                } else {
                    unSubscribe();
                    if (mItem != null) {
                        mItem.status_int = 1;
                        ((MomentLiveHolder) MomentLiveHolder.this).bind(mItem);
                    }
                }
            }
        };
        // interval emits on a background scheduler, so ticks are moved to the main thread before
        // they touch views; the subscription is kept so unSubscribe can stop it.
        mSubscription = Observable.interval(mTimeInterval, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    /**
     * Clears the field after unsubscribing, so repeat calls do nothing.
     */
    private void unSubscribe() {
        if (null != mSubscription) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }


    private void setTimeText(long millis) {
        if (null == mCountTimeTv) {
            return;
        }
        String formatLongTimeStr = formatLongTimeToStr(millis);
        mCountTimeTv.setText(Utils.setMediumBoldSpanText(formatLongTimeStr));
    }

    /**
     * long型的时间转换
     *
     * @param time 剩余的毫秒数
     * @return 格式化后的时间字符串
     */
    private String formatLongTimeToStr(Long time) {
        // Whole hours are computed before the zone shift and capped at 99; under 24 hours the
        // HH:mm:ss formatter prints everything, and from 24 on the hour count is printed directly
        // before mm:ss. Example: 3,723,000 ms gives 01:02:03, and 90,000,000 ms gives 25:00:00.
        Long hour = time / (60 * 60 * 1000);
        if (hour > 99) {
            hour = 99L;
        }
        // Subtracting the default zone's raw offset makes the formatters, which work in that zone,
        // print the millisecond count as a duration from zero.
        time -= TimeZone.getDefault().getRawOffset();
        return hour >= 24 ? hour + ":" + mDateFormat2.format(time) : mDateFormat.format(time);
    }

    /**
     * Stops the countdown and the carousel; nulling mAnimRunnable also keeps a fade-in that is
     * still running from posting another step.
     */
    public void cancel() {
        unSubscribe();
        if (mContentAll != null && mAnimRunnable != null) {
            mContentAll.removeCallbacks(mAnimRunnable);
        }
        mAnimRunnable = null;
    }

    public void recycle() {
        cancel();
    }

    public void setFrom(int from) {
        mFrom = from;
    }

    /**
     * Merges the given extras into the held Bundle; a null argument is ignored, and existing keys
     * are overwritten by the new values.
     */
    public void setBundle(Bundle mBundle) {
        if (mBundle == null) {
            return;
        }
        if (this.mBundle == null) {
            this.mBundle = new Bundle();
        }
        this.mBundle.putAll(mBundle);
    }


    /**
     * Logs the detail click with the 1-based adapter position (position + 1) and the topic id
     * parsed back to an int; exceptions are printed and swallowed.
     */
    public void trackOnClickGoDetailFrom24NewList(Context context, String id) {
        try {
            String eventNameByContext = HaUtils.getActivityPageName(context);
            String previousPageByContext = HaUtils.getActivityPrePage(context);
            GalreNia galreNia = GalreNiaFactory.createClickLog(
                eventNameByContext,
                previousPageByContext,
                Param.createClickParams("45", String.valueOf(getAdapterPosition() + 1), "点击24小时内容详情页"));
            galreNia.objectId = HaUtils.parseInt(id);
            galreNia.objectType = ObjectType.MOMENT_LIVE;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void loadLiveRedGif() {
    }

    /**
     * Callback the holder uses to ask its host to collapse; it is invoked only when mFrom is 6101.
     */
    public interface LiveCollapseListener {
        void liveCollapse();
    }
}
