/*
 * Runs the detail screen of a live or discussion topic: it reads the topic id from the launch
 * Intent, shows a loading state, fetches the topic detail and then fills a collapsing header plus
 * two MomentLiveFragment pages. initLiveUiStatus copies the loaded type and status into mTopicType
 * and mTopicStatus, and those fields steer initLiveStatus, the bottom bars and the reservation
 * countdown. initLayoutParams runs first from init with dp defaults and again once the info block
 * has been measured; the pixel heights it leaves in fields drive the app-bar offset listener that
 * slides and swaps the header views. For a topic that has not started, a one-second timer counts
 * down and, when it runs out, marks the topic as in progress and re-runs the UI setup. Clicks,
 * sharing, publishing, reserving and analytics all read the same mLiveInfo.
 */
package com.galnera.module.moment.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.common.manager.LiveTeleviseManager;
import com.galnera.component.ActivityManager;
import com.galnera.component.analytics.AnalyticsReporter;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.net.responses.MomentConfig;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import app.player.AppBarStateListener;
import com.galnera.module.moment.Constant;
import com.galnera.module.moment.controller.MomentPublishPermissionController;
import com.galnera.common.TabFragmentAdapter;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.module.moment.live.model.TeleviseInfo;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.module.moment.ui.MomentPublishActivity;
import com.galnera.module.user.NotificationSettingsUtils;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.umeng.ShareGrowingIO;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.Check;
import com.galnera.utils.LogUtil;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.NotificationsUtils;
import com.galnera.utils.Settings;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.helper.AnimHelper;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.CommonAlertDialog;
import com.galnera.widget.SignalAnimationView;
import com.galnera.widget.bottomsheet.readextensions.CopyUrlListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.galnera.widget.player.OrientationEventListenerCore;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 直播 & 讨论
 */
public class MomentLiveActivity extends BaseActivity implements
        MomentLiveFragment.OnFragmentLoadDataListener,
        OrientationEventListenerCore.IRotationDegreesScreenListener {

    // ---普通直播---//
    // 预告直播
    private static final int TOPIC_STATUS_NONE = 0;
    // 直播中
    public final static int TOPIC_STATUS_ING = 1;
    // 直播结束
    public final static int TOPIC_STATUS_END = 2;
    /**
     * Compared with LiveInfo.type; TOPIC_TYPE_DISCUSS below is the other type this screen handles.
     */
    public static final int TOPIC_TYPE_LIVE = 1;
    /**
     * Intent extra key for the topic id, written by launchActivity and read in onCreate.
     */
    public static final String TOPIC_ID = "topic_id";
    // ---讨论直播---//
    public final static int TOPIC_TYPE_DISCUSS = 2;
    MultiStateLayout mMultiStateLayout;
    AppBarLayout mAppBarLayout;
    CollapsingToolbarLayout mToolbarLayout;
    FrameLayout mHolderContentView;
    RelativeLayout mTopLayout;
    ImageView mBackWhiteIv;
    ImageView mShareIv;
    ImageView mLiveImage;
    View mLiveMask;
    LinearLayout mLiveTopicLayout;
    LinearLayout mLiveStatusLayout;
    TextView mLiveTitleTv;
    TextView mLiveStatusTv;
    TextView mLivePeopleTv;
    SignalAnimationView mLiveLoadingView;
    LinearLayout mLiveInfoLayout;
    LinearLayout mLiveContentLayout;
    LinearLayout mLiveTimeLayout;
    TextView mLiveDesTv;
    TextView mLiveStartTimeTv;
    TextView mLiveEndTimeTv;
    LinearLayout mLiveInfoCopyLayout;
    LinearLayout mLiveContentCopyLayout;
    LinearLayout mLiveTimeCopyLayout;
    TextView mLiveDesCopyTv;
    TextView mLiveStartTimeCopyTv;
    TextView mLiveEndTimeCopyTv;
    CardView mNewLiveCv;
    TextView mNewLiveStatusTv;
    TextView mOnSiteTv;
    LinearLayout mBottomAllLl;
    TextView mInDiscussTv;
    FrameLayout mInDiscussAllFl;
    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;
    LinearLayout mBottomReserveStatusAll;
    TextView mReserveStatusTv;
    TextView mReserveStartTimeTv;

    /**
     * -1 when the Intent carries no id; onClick refuses to open the publish screen for any value
     * of 0 or less.
     */
    private int mTopicId;

    /**
     * Countdown formats: mDateFormat for durations under 24 hours, mDateFormat2 for the minutes
     * and seconds after a spelled-out hour count.
     */
    private DateFormat mDateFormat = new SimpleDateFormat("HH:mm:ss");
    private DateFormat mDateFormat2 = new SimpleDateFormat("mm:ss");
    /**
     * Countdown tick length in ms; the timer both emits and subtracts this step.
     */
    private long mTimeInterval = 1 * 1000;
    // 图片高度
    private int mImageHeaderHeight = 420;
    /**
     * Holds dp until the first initLayoutParams(null) converts it to px and adds the status bar
     * height; from then on it is the collapsed toolbar height in px.
     */
    private int mCollapseMinHeight = 126;
    /**
     * Also starts as dp and is converted to px once. After the detail loads it is replaced by the
     * measured height of mLiveInfoLayout.
     */
    private int mLiveInfoHeight = 126;
    /**
     * Parallax divisor: the header image moves one sixth as far as the scroll offset.
     */
    private int mImageRatio = 6;
    /**
     * Pixel height given to the header image and mask; the topic block and the collapsing content
     * area are sized from it.
     */
    private int mImageTransHeight;
    /**
     * Offset at which the header stops scrolling and swaps to the copy block: image height minus
     * collapsed height.
     */
    private int mCeilingHeight;

    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    public LiveInfo mLiveInfo;
    public TabFragmentAdapter mPagerAdapter;
    /**
     * Index of the last selected page, set in onPageSelected and used to pick the fragment in the
     * scroll helpers.
     */
    private int mPageType;


    // 直播电视相关的数据
    private LiveTeleviseManager mLiveTeleviseManager;
    /**
     * Scrolling message items built from the detail's barrage list; the same list instance is
     * cleared, refilled and handed to mLiveTeleviseManager.
     */
    private List<TeleviseInfo> mLiveTeleviseList = new ArrayList<>();
    // 直播类型 1 为直播 2为讨论
    private int mTopicType;
    /**
     * Copied from liveInfo.status_int; compared with the three TOPIC_STATUS constants.
     */
    private int mTopicStatus;
    private OrientationEventListenerCore mOrientationEventListenerCore;
    /**
     * Set when the image is taller than the usable screen height; the image is then clipped and
     * the bottom bar stays hidden until the user scrolls.
     */
    private boolean mOverScreenHeight;

    /**
     * The countdown subscription; unSubscribe cancels and clears it before a new timer starts and
     * in onDestroy.
     */
    private Subscription mSubscription;
    // 直播预约相关的
    private boolean mReservation;
    /**
     * Milliseconds left in the reservation countdown, decreased by mTimeInterval on each tick.
     */
    private long mLeftAllTime;
    // 是否从推送消息过来的
    private boolean mOfflineMessage;
    /**
     * False only while a live topic is in progress; gates the reappearance of the bottom bar in
     * the offset listener.
     */
    private boolean mShowDiscussLayout;
    /**
     * Set by the share-platform event and consumed once in onResume.
     */
    private boolean mUserShare;

    /**
     * Holds the resume timestamp until onPause turns it into the elapsed time.
     */
    private long stayDuration;

    /**
     * Publish permission config from fetchMomentConfig; it may still be null when onClick runs.
     */
    private MomentConfig mPublishConfig;

    /**
     * Starts the screen with no Intent flags and no push origin.
     */
    public static void launchActivity(Context context, int topicId) {
        launchActivity(context, topicId, 0);
    }

    public static void launchActivity(Context context, int topicId, int flags) {
        launchActivity(context, topicId, flags, false);
    }

    /**
     * Flags are applied only when positive, so 0 keeps the default launch mode. offlineMessage
     * makes finish() open the main screen afterwards.
     */
    public static void launchActivity(Context context, int topicId, int flags, boolean offlineMessage) {
        Intent intent = new Intent(context, MomentLiveActivity.class);
        intent.putExtra(TOPIC_ID, topicId);
        intent.putExtra("com.galnera.arg_boolean", offlineMessage);
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public String getCurrentPageName() {
        return "live_photo_detail";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_moment_live;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id must be read before initFragmentPage, which passes it to both pages.
        mTopicId = getIntent().getIntExtra(TOPIC_ID, -1);
        mOfflineMessage = getIntent().getBooleanExtra("com.galnera.arg_boolean", false);
        // The retry listener must exist before any setState call, so that the error views it
        // creates are clickable.
        initMultiStateLayout();
        init();
        initFragmentPage();
        // Offline, the screen goes straight to the network-error state; the retry click handler
        // set above loads again once connected.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            reqMomentLiveDetailApi(false);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
        setOrientationEventListener();
        trackVideoLivePv(mTopicId);
    }

    private void init() {
        // Both labels keep their layout text and only gain the medium-bold span.
        mOnSiteTv.setText(Utils.setMediumBoldSpanText(mOnSiteTv.getText().toString()));
        mInDiscussTv.setText(Utils.setMediumBoldSpanText(mInDiscussTv.getText().toString()));

        // First pass with null: converts the dp defaults to px and sizes the header before any
        // data arrives.
        initLayoutParams(null);
        addAppBarListener();
        ViewUtils.initSlidingTabLayoutUi(mTabLayout);
        // Every tap is counted, but the confirmation dialog appears only when the detail is
        // loaded, not yet reserved and still in the not-started status.
        ViewClick.clicks(mBottomReserveStatusAll).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (mLiveInfo != null) {
                    if (!mLiveInfo.is_reservation) {
                        // 出现预约确认提示框
                        if (mLiveInfo.status_int == TOPIC_STATUS_NONE) {
                            CommonAlertDialog dialog = new CommonAlertDialog(MomentLiveActivity.this);
                            dialog.setButtonString(getString(R.string.cancel), getString(R.string.commit))
                                    .setData(getString(R.string.moment_live_tips_title), "",
                                            getString(R.string.moment_live_tips_msg))
                                    .setCancelable(false);
                            dialog.setItemClickListener((dialog1, which) -> {
                                // which == 1 is the second button, labelled with R.string.commit.
                                // Cancel does nothing, and the dialog cannot be dismissed any
                                // other way because it is not cancelable.
                                if (which == 1) {
                                    // reqReserve runs only for a logged-in user. If notifications
                                    // are off, the user is also sent to the notification settings,
                                    // because the reservation relies on a later notice.
                                    if (LoginUtils.checkLogin(MomentLiveActivity.this)) {
                                        reqReserve();
                                        if (!NotificationsUtils.isNotificationsEnabled(MomentLiveActivity.this)) {
                                            NotificationSettingsUtils notificationSettingsUtils = new NotificationSettingsUtils();
                                            notificationSettingsUtils.jmp(MomentLiveActivity.this);
                                        }
                                    }
                                }
                            });
                            dialog.show();
                        }
                    }
                }
                // 预约按钮点击数量
                trackOnClickReserve(MomentLiveActivity.this, mLiveInfo);
            }
        });
    }

    /**
     * With null it converts the dp defaults once; with a LiveInfo it sizes the header from the
     * image. Example: status bar 60 px at density 3 gives collapsed height 126*3+60=438, image
     * height 420*3+60=1320, ceiling 1320-438=882 and info height 378 px.
     */
    private void initLayoutParams(LiveInfo liveInfo) {
        // 背景图临界值距离顶部的像素值
        int statusBarHeight = BarUtils.getStatusBarHeight();
        FrameLayout.LayoutParams topLayoutParams = (FrameLayout.LayoutParams) mTopLayout.getLayoutParams();
        topLayoutParams.topMargin = statusBarHeight;
        // The top button row sits below the status bar because the status bar is transparent and
        // the window does not fit system windows.
        mTopLayout.setLayoutParams(topLayoutParams);
        // 最小的高度可根据设备和内容
        if (liveInfo == null) {
            mCollapseMinHeight = Utils.dip2px(mCollapseMinHeight) + statusBarHeight;
            mToolbarLayout.setMinimumHeight(mCollapseMinHeight);
        }
        mImageTransHeight = Utils.dip2px(mImageHeaderHeight) + statusBarHeight;
        if (liveInfo != null) {
            // 如果是长图长度默认是屏幕的最高载体
            int imageRealHeight = liveInfo.getImageHeight();
            // Usable height is the screen height minus the navigation bar. Example: a 3000 px
            // image on a 2200 px usable height is cut to 2200 and flags mOverScreenHeight.
            int finalHeight = ScreenUtils.getScreenHeight() - Utils.getNavigationBarHeight(this);
            if (imageRealHeight > finalHeight) {
                mOverScreenHeight = true;
                imageRealHeight = finalHeight;
            }
            // An image shorter than the collapsed height is raised to it, which keeps
            // mCeilingHeight at zero or above.
            mImageTransHeight = imageRealHeight < mCollapseMinHeight ? mCollapseMinHeight : imageRealHeight;
        }
        mCeilingHeight = mImageTransHeight - mCollapseMinHeight;
        if (liveInfo == null) {
            mLiveInfoHeight = Utils.dip2px(mLiveInfoHeight);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLiveImage.getLayoutParams();
        layoutParams.height = mImageTransHeight;
        mLiveImage.setLayoutParams(layoutParams);
        // The mask receives the same LayoutParams object as the image, so both take the image
        // height.
        mLiveMask.setLayoutParams(layoutParams);
        // 加载背景图片
        if (liveInfo != null) {
            // The CDN url asks for the image at screen width by the header height just computed.
            String url = CDNImageArguments.getUrlBySpec(liveInfo.img_path, ScreenUtils.getScreenWidth(), layoutParams.height);
            Options placeholder = new Options().placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes());
            ImageLoader.displayImage(this, mLiveImage, url, placeholder);
        }
        // 解决滑动接触顶部背景空白的问题
        CollapsingToolbarLayout.LayoutParams contentLayoutParams = (CollapsingToolbarLayout.LayoutParams) mHolderContentView.getLayoutParams();
        // The collapsing content is as tall as the image plus the info block, so scrolling never
        // exposes an empty background behind them.
        contentLayoutParams.height = mImageTransHeight + mLiveInfoHeight;
        mHolderContentView.setLayoutParams(contentLayoutParams);
        // 距离顶部的高度随着图片高度在改变
        FrameLayout.LayoutParams liveTopicLayoutParams = (FrameLayout.LayoutParams) mLiveTopicLayout.getLayoutParams();
        // The title and status block starts 100 dp above the bottom of the image, so it overlaps
        // the image's lower edge.
        liveTopicLayoutParams.topMargin = mImageTransHeight - Utils.dip2px(100);
        mLiveTopicLayout.setLayoutParams(liveTopicLayoutParams);
        // 距离顶部的高度
        FrameLayout.LayoutParams copyParams = (FrameLayout.LayoutParams) mLiveInfoCopyLayout.getLayoutParams();
        // The copy block sits directly under the collapsed toolbar, where it appears once the
        // header pins.
        copyParams.topMargin = mCollapseMinHeight;
        mLiveInfoCopyLayout.setLayoutParams(copyParams);
    }

    private void addAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, OffsetState state, int verticalOffset) {
                // Fully expanded resets the topic block and the image; the mask is not reset here.
                if (state == OffsetState.EXPANDED) {
                    LogUtil.i("AppBarState-->>name-->>", state.name());
                    if (mLiveTopicLayout != null) mLiveTopicLayout.setTranslationY(0);
                    if (mLiveImage != null) mLiveImage.setTranslationY(0);
                } else if (state == OffsetState.COLLAPSED) {
                    LogUtil.i("AppBarState-->>name-->>", state.name());
                } else {
                    LogUtil.i("AppBarState-->>offset-->>", verticalOffset + "");
                    // Only for an over-tall image and only when the discussion bar is allowed:
                    // past 100 px of offset the hidden bottom bar slides in from 51 dp below over
                    // 300 ms.
                    if (mOverScreenHeight && mShowDiscussLayout && verticalOffset > 100) {
                        if (mBottomAllLl != null && mBottomAllLl.getVisibility() != View.VISIBLE) {
                            mBottomAllLl.setVisibility(View.VISIBLE);
                            // translationY
                            AnimHelper.translationY(mBottomAllLl, 300, Utils.dip2px(51), 0);
                        }
                    }
                }
                // A null check after destroy, since the listener can still fire after the views
                // are unbound.
                if (mLiveTopicLayout == null) {
                    return;
                }
                // Below the ceiling the topic block and mask move with the scroll while the image
                // moves at one sixth of it; an offset of 60 moves the image 10 px.
                if (verticalOffset < mCeilingHeight) {
                    mLiveTopicLayout.setTranslationY(-verticalOffset);
                    mLiveMask.setTranslationY(-verticalOffset);
                    mLiveInfoLayout.setVisibility(View.VISIBLE);
                    mLiveInfoCopyLayout.setVisibility(View.INVISIBLE);
                    float minus = verticalOffset / (float) mImageRatio;
                    mLiveImage.setTranslationY(-minus);
                } else {
                    mLiveTopicLayout.setTranslationY(-mCeilingHeight);
                    mLiveMask.setTranslationY(-mCeilingHeight);
                    mLiveImage.setTranslationY(-(mCeilingHeight / (float) mImageRatio));
                    mLiveInfoLayout.setVisibility(View.INVISIBLE);
                    mLiveInfoCopyLayout.setVisibility(View.VISIBLE);
                    // Past the ceiling the copy block's description and times fade out over twice
                    // the info height. With an info height of 300, an offset 150 past the ceiling
                    // gives 150/600=0.25 and alpha 0.75; 600 or more gives alpha 0.
                    float percent = (verticalOffset - mCeilingHeight) / (float) (mLiveInfoHeight * 2f);
                    if (percent > 1f) {
                        percent = 1f;
                    }
                    mLiveDesCopyTv.setAlpha(1f - percent);
                    mLiveTimeCopyLayout.setAlpha(1f - percent);
                }
            }
        });
    }

    private void trackVideoLivePv(int topicId) {
        // Reports the page view for this topic; the response is ignored and the request ends with
        // the activity's destruction.
        AnalyticsReporter.getInstance().requestObjectInfo(String.valueOf(topicId), ObjectType.MOMENT_LIVE)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseModel>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseModel>> httpResponseResponse) {

                    }
                });
    }

    private void initFragmentPage() {
        mTitleList.add(getString(R.string.moment_live_new));
        mTitleList.add(getString(R.string.moment_live_hot));
        // Two pages of the same fragment type for one topic; the first argument selects the order
        // and matches the tab titles above.
        mFragmentList.add(MomentLiveFragment.newInstance(0, mTopicId));
        mFragmentList.add(MomentLiveFragment.newInstance(1, mTopicId));
        mPagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mPageType follows the selected page, and the click counter records whether a
                // live or a discussion topic was sorted.
                if (position == 0) {
                    mPageType = 0;
                    BaseUMTracker.track("moment_live", mTopicType == TOPIC_TYPE_LIVE ? "直播详情页-点击最新排序的数量" : "同题详情页-点击最新排序的数量");
                } else if (position == 1) {
                    mPageType = 1;
                    BaseUMTracker.track("moment_live", mTopicType == TOPIC_TYPE_LIVE ? "直播详情页-点击最热排序的数量" : "同题详情页-点击最热排序的数量");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tabs are linked only after the adapter is set, because the tab layout builds its tabs
        // from the pager.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void finish() {
        super.finish();
        // super.finish() runs first; for a screen opened from a push message, the main screen is
        // then started with argument 1.
        if (mOfflineMessage) {
            startActivity(ProMainActivity.createIntent(this, 1));
        }
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener((mStateView, state) -> {
            // 加载无网或出错重试,需点击的View id 是固定的所以这里初始化下
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                // Retrying repeats the onCreate branch: load again when connected, otherwise stay
                // in the network-error state.
                mStateView.setOnClickListener(v -> {
                    if (NetworkUtils.isConnected()) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        reqMomentLiveDetailApi(false);
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_white:
                finish();
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.tv_on_site:
            case R.id.fl_in_discuss_all:
                if (mTopicId <= 0) {
                    return;
                }
                // 参与讨论 点击量
                trackOnClickDiscuss(this, mLiveInfo);
                if (LoginUtils.checkLogin(this)) {
                    MomentPublishPermissionController publishPermissionController = new MomentPublishPermissionController(this);
                    if (publishPermissionController.isAllowPublish(mPublishConfig)) {
                        int requestCode;
                        int currentItem = mViewPager.getCurrentItem();
                        // The request code depends on the visible page: 6102 for the first tab,
                        // 6103 for any other.
                        if (currentItem == 0) {
                            requestCode = 6102;
                        } else {
                            requestCode = 6103;
                        }

                        // The publish hint is overwritten according to the topic type before
                        // launch. With no config yet, null is passed.
                        if (mPublishConfig != null) {
                            if (mTopicType == TOPIC_TYPE_LIVE) {
                                mPublishConfig.publish_moment_text = getString(R.string.now_notity_u_live_event);
                            } else if (mTopicType == TOPIC_TYPE_DISCUSS) {
                                mPublishConfig.publish_moment_text = getString(R.string.now_notity_u_point);
                            }
                        }
                        MomentPublishActivity.launchActivity(this, requestCode, mTopicId, mPublishConfig == null ? null : mPublishConfig.publish_moment_text);
                        BaseUMTracker.track("moment_live", mTopicType == TOPIC_TYPE_LIVE ? "直播详情页-点击我在现场的数量" : "同题详情页-点击参与讨论的数量");
                    }
                }
                break;
            case R.id.cv_new_live:
                newLiveNumClick();
                break;
            default:
                break;
        }
    }

    private void reqReserve() {
        // Reserving needs mLiveInfo for its moment_live_id; without the detail this does nothing.
        if (mLiveInfo == null) {
            return;
        }
        Observable<Response<HttpResponse<CommunalEntity>>> observable = new MomentModel().reqReserveMomentLive(mLiveInfo.moment_live_id);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        if (response == null || response.body() == null || !response.body().success) {
                            return;
                        }
                        // Checked again because the response arrives later than the call.
                        if (mLiveInfo == null) {
                            return;
                        }
                        mReservation = true;
                        mLiveInfo.is_reservation = true;
                        // Re-running initLiveStatus repaints the reservation bar with the reserved
                        // text and colours.
                        initLiveStatus();
                        Toasts.showShort(R.string.moment_live_reserve_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void share() {
        // Sharing needs a share url, so it stays inert until a detail with one has loaded.
        if (mLiveInfo == null || TextUtils.isEmpty(mLiveInfo.share_url)) {
            return;
        }
        String hotPrefix = "";
        // 1 and 2 match TOPIC_TYPE_LIVE and TOPIC_TYPE_DISCUSS; any other type shares with no
        // title prefix.
        if (mTopicType == 1) {
            hotPrefix = getString(R.string.moment_live_share_title_start);
        } else if (mTopicType == 2) {
            hotPrefix = getString(R.string.moment_discuss_share_title_start);
        }
        final String titlePrefix = hotPrefix;
        new ShareBottomDialog(this)
                .setOnCopyUrlListener(new CopyUrlListener() {
                    @Override
                    public void onCopyUrl() {
                        // 复制链接
                        trackOnClickLiveShareCopyUrl(MomentLiveActivity.this, mLiveInfo);
                    }
                })
                .setOnClickSharePlatformListener(((dialog, platform) -> {
                    // The lambda reads mLiveInfo when a platform is tapped, so it uses the latest
                    // loaded detail. An empty share_subtitle falls back to a fixed string.
                    ShareHelper shareHelper = new ShareHelper(MomentLiveActivity.this);
                    shareHelper.setTitle(titlePrefix + mLiveInfo.title);
                    shareHelper.setContent(TextUtils.isEmpty(mLiveInfo.share_subtitle)
                            ? getString(R.string.moment_live_share_content)
                            : mLiveInfo.share_subtitle);
                    shareHelper.setLink(mLiveInfo.share_url);
                    shareHelper.setPlatform(platform);
                    // Tracker code 6104 is used for type 1 and 6105 for every other type.
                    shareHelper.setShareTracker(new ShareGrowingIO(mTopicType == 1 ? 6104 : 6105,
                            String.valueOf(mTopicId), mLiveInfo.title));
                    shareHelper.shareLink();
                    trackDataPlatform(platform);
                    dialog.dismiss();
                })).show();
        // 分享总点击数量
        trackOnClickLiveShare(this, mLiveInfo);
        BaseUMTracker.track("moment_live", mTopicType == TOPIC_TYPE_LIVE ? "直播详情页-点击分享详情页的数量" : "同题详情页-点击分享详情页的数量");
    }

    private void trackDataPlatform(SHARE_MEDIA share_media) {
        // Only four platforms have their own counter; other platforms, including copy-link, log
        // nothing here.
        switch (share_media) {
            case WEIXIN:
                // 微信好友分享量
                trackOnClickLiveShareFriend(this, mLiveInfo);
                break;
            case WEIXIN_CIRCLE:
                // 分享朋友圈
                trackOnClickLiveShareCircle(this, mLiveInfo);
                break;
            case QQ:
                // 分享QQ好友
                trackOnClickLiveShareQQ(this, mLiveInfo);
                break;
            case SINA:
                // 分享微博
                trackOnClickLiveShareSina(this, mLiveInfo);
                break;
            default:
                break;
        }
    }

    private void loadLiveRedGif() {
        if (mLiveLoadingView == null) {
            return;
        }
        // Colours the signal animation and starts it; it is used only for a live topic in
        // progress.
        mLiveLoadingView.setColor(ContextCompat.getColor(this, R.color.color_ffee2020));
        mLiveLoadingView.startAnimation();
    }

    private void setLivePageUiError() {
        if (mMultiStateLayout != null) {
            mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
        }
    }

    /**
     * Fetches the topic's detail, which fills the header and the pages; a failure or an empty
     * answer shows the error state.
     */
    public void reqMomentLiveDetailApi(boolean loadMore) {
        // The detail request always asks for the same arguments; the response is dropped once the
        // activity is destroyed.
        new MomentModel().reqMomentLiveDetail(String.valueOf(mTopicId), 0, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<LiveInfo>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<LiveInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<LiveInfo>> response) {
                        // A null response or body turns into a null liveInfo. mLiveInfo keeps any
                        // earlier detail, and initLiveUiStatus shows the error state.
                        LiveInfo liveInfo = response == null || response.body() == null ? null : response.body().data;
                        if (liveInfo != null) {
                            mLiveInfo = liveInfo;
                        }
                        initLiveUiStatus(liveInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setLivePageUiError();
                    }
                });
    }

    private void initLiveUiStatus(LiveInfo liveInfo) {
        if (liveInfo == null) {
            // 返回数据异常显示错误界面
            if (mMultiStateLayout != null) {
                mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
            }
            return;
        }
        // After 200 ms the loading layer is hidden and the status bar switches to light icons over
        // the header image.
        new Handler().postDelayed(() -> {
            setStatusBarWhite();
            if (mMultiStateLayout != null) {
                mMultiStateLayout.setVisibility(View.GONE);
            }
        }, 200);
        // 内容处理
        if (mPagerAdapter != null) {
            // Each page receives the detail so it can work with the topic's info.
            for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                MomentLiveFragment fragmentAtIndex = (MomentLiveFragment) mPagerAdapter.getItem(i);
                if (fragmentAtIndex != null) {
                    fragmentAtIndex.setLiveInfo(liveInfo);
                }
            }
        }
        mLiveTitleTv.setText(liveInfo.title);
        // 添加直播状态
        mTopicType = liveInfo.type;
        mTopicStatus = liveInfo.status_int;
        mLiveStatusLayout.setVisibility(View.VISIBLE);
        // 如果服务器传过来的有status 直接使用，如果没有传，判断预约和正在讨论
        if (!TextUtils.isEmpty(liveInfo.status_label_text)) {
            mLiveStatusTv.setText(liveInfo.status_label_text);
        } else {
            if (mTopicStatus == TOPIC_STATUS_NONE) {
                mLiveStatusTv.setText(getString(R.string.moment_live_reserve_ing));
            } else if (mTopicStatus == TOPIC_STATUS_ING) {
                if (mTopicType == TOPIC_TYPE_LIVE) {
                    mLiveStatusTv.setText(getString(R.string.moment_live_ing));
                } else if (mTopicType == TOPIC_TYPE_DISCUSS) {
                    mLiveStatusTv.setText(getString(R.string.moment_live_discuss_ing));
                }
            } else if (mTopicStatus == TOPIC_STATUS_END) {
                if (mTopicType == TOPIC_TYPE_LIVE) {
                    mLiveStatusTv.setText(getString(R.string.moment_live_over));
                } else if (mTopicType == TOPIC_TYPE_DISCUSS) {
                    mLiveStatusTv.setText(getString(R.string.moment_live_discuss_over));
                }
            } else {
                if (mTopicType == TOPIC_TYPE_LIVE) {
                    mLiveStatusTv.setText(getString(R.string.moment_live_none));
                } else if (mTopicType == TOPIC_TYPE_DISCUSS) {
                    mLiveStatusTv.setText(getString(R.string.moment_live_discuss_none));
                }
            }
        }
        // The status was just copied into the fields that initLiveStatus reads, so this order is
        // required.
        initLiveStatus();
        // 参与人数或直播弹幕
        initLiveTelevise(liveInfo);
        mLiveTimeLayout.setVisibility(View.VISIBLE);
        mLiveTimeCopyLayout.setVisibility(View.VISIBLE);

        // 开始和结束时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        // The times arrive in seconds; the 1000L factor turns them into milliseconds and makes the
        // product a long.
        mLiveStartTimeTv.setText(TimeUtils.millis2String(liveInfo.start_time * 1000L, simpleDateFormat));
        mLiveStartTimeCopyTv.setText(TimeUtils.millis2String(liveInfo.start_time * 1000L, simpleDateFormat));
        mLiveEndTimeTv.setText(TimeUtils.millis2String(liveInfo.end_time * 1000L, simpleDateFormat));
        mLiveEndTimeCopyTv.setText(TimeUtils.millis2String(liveInfo.end_time * 1000L, simpleDateFormat));
        // 直播内容简介
        mLiveDesTv.setText(liveInfo.summary);
        mLiveDesCopyTv.setText(liveInfo.summary);
        // Posting waits until layout so getHeight returns the measured info block. The second
        // initLayoutParams pass then uses the real image and info heights.
        mLiveDesTv.post(() -> {
            if (mLiveInfoLayout == null) return;
            mLiveInfoHeight = mLiveInfoLayout.getHeight();
            initLayoutParams(liveInfo);
            // For an over-tall image the bottom bar starts hidden; the offset listener brings it
            // back after scrolling.
            if (mOverScreenHeight && mBottomAllLl != null) {
                mBottomAllLl.setVisibility(View.GONE);
            }
        });
    }

    private void setOrientationEventListener() {
        if (mOrientationEventListenerCore == null) {
            mOrientationEventListenerCore = OrientationEventListenerCore.newInstance();
        }
        // Registers this activity for rotation callbacks; call(int) receives them. onDestroy
        // disables the listener.
        mOrientationEventListenerCore.setListener(this).register(this);
    }

    private void initLiveStatus() {
        // Not started hides the discussion entry; started or ended shows it together with the
        // bottom bar.
        if (mTopicStatus == TOPIC_STATUS_NONE) {
            // 直播状态隐藏，按钮直播预约直播和显示倒计时
            mInDiscussAllFl.setVisibility(View.GONE);
        } else if (mTopicStatus == TOPIC_STATUS_END || mTopicStatus == TOPIC_STATUS_ING) {
            mInDiscussAllFl.setVisibility(View.VISIBLE);
            mBottomAllLl.setVisibility(View.VISIBLE);
        }
        // A live topic in progress hides the bottom bar again and uses the on-site text instead.
        if (mTopicStatus == TOPIC_STATUS_ING && mTopicType == TOPIC_TYPE_LIVE) {
            mBottomAllLl.setVisibility(View.GONE);
        }
        mShowDiscussLayout = true;
        // The signal animation runs for in-progress and not-started topics and stops for ended
        // ones. Each status has its own colour resource, and a live in-progress topic uses
        // loadLiveRedGif.
        if (mTopicType == TOPIC_TYPE_LIVE) {
            if (mTopicStatus == TOPIC_STATUS_ING) {
                loadLiveRedGif();
                mOnSiteTv.setVisibility(View.VISIBLE);
                mShowDiscussLayout = false;
                // Without the bottom bar the pager needs no bottom padding, and the new-content
                // card is lifted 40 dp.
                mViewPager.setPadding(0, 0, 0, 0);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mNewLiveCv.getLayoutParams();
                layoutParams.bottomMargin = Utils.dip2px(40);
                mNewLiveCv.setLayoutParams(layoutParams);
            } else if (mTopicStatus == TOPIC_STATUS_END) {
                mLiveLoadingView.setColor(ContextCompat.getColor(this, R.color.color_ff60606060));
                mLiveLoadingView.stopAnimation();
            } else {
                mLiveLoadingView.setColor(ContextCompat.getColor(this, R.color.color_ff23ff1a));
                mLiveLoadingView.startAnimation();
            }
        } else if (mTopicType == TOPIC_TYPE_DISCUSS) {
            if (mTopicStatus == TOPIC_STATUS_ING) {
                mLiveLoadingView.setColor(ContextCompat.getColor(this, R.color.color_ffee2020));
                mLiveLoadingView.startAnimation();
            } else if (mTopicStatus == TOPIC_STATUS_END) {
                mLiveLoadingView.setColor(ContextCompat.getColor(this, R.color.color_ff60606060));
                mLiveLoadingView.stopAnimation();
            } else {
                mLiveLoadingView.setColor(ContextCompat.getColor(this, R.color.color_ff23ff1a));
                mLiveLoadingView.startAnimation();
            }
        }
        // Always runs last, so every status change also shows or hides the reservation bar.
        initBottomReserveCountdown();
    }

    private void initBottomReserveCountdown() {
        // 预约状态
        if (mTopicStatus == TOPIC_STATUS_NONE) {
            mBottomAllLl.setVisibility(View.VISIBLE);
            mBottomReserveStatusAll.setVisibility(View.VISIBLE);
            // Reserved and unreserved states swap both the label and the colours of the status and
            // time texts.
            mReserveStatusTv.setText(getString(mLiveInfo.is_reservation ? R.string.moment_live_reserve_success : R.string.live_reserve));
            mReserveStatusTv.setTextColor(ViewUtils.getColor(this, mLiveInfo.is_reservation ? R.color.dn_content_8 : R.color.dn_content_12));
            mReserveStartTimeTv.setTextColor(ViewUtils.getColor(this, !mLiveInfo.is_reservation ? R.color.dn_content_12 : R.color.dn_content_8));
            startTimerSubscribe();
        } else {
            mBottomReserveStatusAll.setVisibility(View.GONE);
        }
    }

    private void startTimerSubscribe() {
        // Counts down to 5 s after the start time. Example: start 100 s from now gives
        // 100000+5000=105000 ms, and a start already passed clamps to 0.
        mLeftAllTime = mLiveInfo.start_time * 1000L + mTimeInterval * 5 - System.currentTimeMillis();
        if (mLeftAllTime < 0) {
            mLeftAllTime = 0;
        }
        setTimeText(mLeftAllTime);
        // Any earlier timer is cancelled, so repeated calls from reqReserve or a reload never
        // stack ticks.
        unSubscribe();
        Subscriber timeSubscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                // 持续减少
                mLeftAllTime -= mTimeInterval;
                // Each tick subtracts one second and redraws while time remains. From 0 the next
                // tick goes negative and ends the countdown.
                if (mLeftAllTime >= 0) {
                    setTimeText(mLeftAllTime);
                } else {
                    // 倒计时完成重置预约状态
                    unSubscribe();
                    // Marking the topic in progress and clearing the server label makes
                    // initLiveUiStatus fall back to the local in-progress text. It also moves the
                    // status away from not-started, which hides the reservation bar.
                    if (mLiveInfo != null){
                        mLiveInfo.status_int = TOPIC_STATUS_ING;
                        mLiveInfo.status_label_text = "";
                        initLiveUiStatus(mLiveInfo);
                    }
                }
            }
        };
        // interval emits first after one full tick, on a background scheduler, and observeOn
        // brings each tick to the main thread for the view updates.
        mSubscription = Observable.interval(mTimeInterval, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timeSubscriber);
    }

    /**
     * Formats a duration by treating it as a time of day. Example: 3725000 ms gives 01:02:05, and
     * 90061000 ms gives hour 25 and therefore 25:01:01.
     */
    private String formatLongTimeToStr(Long time) {
        long hour = time / (60 * 60 * 1000);
        if (hour > 99) {
            hour = 99;
        }
        // 去掉时区偏移，按时长格式化
        time = time - TimeZone.getDefault().getRawOffset();
        if (hour >= 24) {
            return hour + ":" + mDateFormat2.format(time);
        }
        return mDateFormat.format(time);
    }

    private void setTimeText(long time) {
        // The timer can tick after the views are unbound, so a null view ends the update.
        if (mReserveStartTimeTv == null) {
            return;
        }
        String startTime = formatLongTimeToStr(time);
        startTime = getString(R.string.moment_live_start) + " " + Utils.setMediumBoldSpanText(startTime);
        // 字体加粗内容
        mReserveStartTimeTv.setText(startTime);
    }

    private void unSubscribe() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    private void initLiveTelevise(LiveInfo liveInfo) {
        // Outside the in-progress state the label shows the join count; only an in-progress topic
        // scrolls barrage messages.
        if (liveInfo.status_int != TOPIC_STATUS_ING) {
            // 显示参与人数
            mLivePeopleTv.setText(liveInfo.getJoinPersonNum(this));
            return;
        }
        List<LiveInfo.LiveTelevise> barrage = liveInfo.barrage;
        // 没有弹幕数据时不处理
        if (Check.isEmpty(barrage)) {
            return;
        }
        UserManager userManager = UserManager.getInstance();
        String uid = null;
        if (userManager != null) {
            uid = userManager.getUid();
        }
        // An empty uid keeps the equals call below from failing when no user is known. Items are
        // marked as the user's own when the uid strings match.
        if (uid == null) {
            uid = "";
        }
        mLiveTeleviseList.clear();
        for (int i = 0; i < barrage.size(); i++) {
            LiveInfo.LiveTelevise televise = barrage.get(i);
            TeleviseInfo televiseInfo = new TeleviseInfo(televise.title, televise.uid, uid.equals(String.valueOf(televise.uid)), televise.type);
            mLiveTeleviseList.add(televiseInfo);
        }
        // The manager is created and started once, with a 500 ms delay. Later detail loads only
        // swap its data.
        if (mLiveTeleviseManager == null) {
            mLiveTeleviseManager = new LiveTeleviseManager(this);
            mLiveTeleviseManager.initView(mLivePeopleTv);
            mLiveTeleviseManager.setDataList(mLiveTeleviseList);
            new Handler().postDelayed(() -> mLiveTeleviseManager.startTelevise(), 500);
        } else {
            mLiveTeleviseManager.setDataList(mLiveTeleviseList);
        }
    }

    /**
     * 跳转到最后一条数据
     */
    public void scrollLastTime() {
        if (Check.isNull(mPagerAdapter, mTabLayout, mAppBarLayout)) {
            return;
        }
        // Both scroll helpers first switch to the first tab, then act on the fragment at mPageType
        // and collapse the app bar.
        if (mTabLayout.getCurrentTab() != 0) {
            mTabLayout.setCurrentTab(0);
        }
        MomentLiveFragment momentLiveFragment = (MomentLiveFragment) mPagerAdapter.getItem(mPageType);
        if (momentLiveFragment != null) {
            momentLiveFragment.scrollLastTime();
        }
        mAppBarLayout.setExpanded(false);
    }

    public void switchNewTabScrollTop(boolean needScroll) {
        if (Check.isNull(mPagerAdapter, mTabLayout, mAppBarLayout)) {
            return;
        }
        if (mTabLayout.getCurrentTab() != 0) {
            mTabLayout.setCurrentTab(0);
        }
        MomentLiveFragment momentLiveFragment = (MomentLiveFragment) mPagerAdapter.getItem(mPageType);
        if (momentLiveFragment != null) {
            momentLiveFragment.scrollTopLoadNewestData(needScroll);
        }
        mAppBarLayout.setExpanded(false);
    }

    private void newLiveNumClick() {
        // 回到底部刷新到最新的数据
        if (mNewLiveStatusTv == null) return;
        // The card's text serves as its state. With the go-last text the tap scrolls to the last
        // item and hides the card; otherwise it loads the newest items, shows the go-last text and
        // keeps the card visible.
        if (getString(R.string.moment_live_go_last).equals(mNewLiveStatusTv.getText().toString())) {
            scrollLastTime();
            updateLiveNumStatus(getString(R.string.moment_live_go_last), View.GONE);
        } else {
            switchNewTabScrollTop(true);
            updateLiveNumStatus(getString(R.string.moment_live_go_last), View.VISIBLE);
            BaseUMTracker.track("moment_live", mTopicType == TOPIC_TYPE_LIVE ? "直播详情页-点击最新动态的数量" : "同题详情页-点击最新动态的数量");
        }
    }

    /**
     * 显示最新的内容
     */
    public void updateLiveNumStatus(String text, int visibility) {
        if (Check.isNull(mNewLiveStatusTv, mNewLiveCv)) {
            return;
        }
        mNewLiveStatusTv.setText(text);
        // The go-last text gets one colour and any other text the other.
        if (getString(R.string.moment_live_go_last).equals(mNewLiveStatusTv.getText().toString())) {
            mNewLiveStatusTv.setTextColor(ViewUtils.getColor(this, R.color.dn_content_1));
        } else {
            mNewLiveStatusTv.setTextColor(ViewUtils.getColor(this, R.color.dn_btn_1));
        }
        if (visibility == View.VISIBLE) {
            // An already visible card is not animated again. Visibility values other than VISIBLE
            // and GONE only change the text.
            if (mNewLiveCv.getVisibility() == View.VISIBLE) {
                return;
            }
            mNewLiveCv.setVisibility(visibility);
            // Slides in from 120 dp below, or slides out to the same distance and is hidden when
            // the animation ends.
            translationY(mNewLiveCv, (float) Utils.dip2px(120f), 0f, false);
        } else if (visibility == View.GONE) {
            translationY(mNewLiveCv, 0f, (float) Utils.dip2px(120f), true);
        }
    }

    private void translationY(View view, float start, float end, boolean gone) {
        ObjectAnimator showTrimmedAnimator = ObjectAnimator.ofFloat(view, "translationY", start, end);
        showTrimmedAnimator.setDuration(300);
        showTrimmedAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Made visible at the start, so a view that was hidden is seen while it slides.
                // Only the gone flag hides it at the end.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (gone) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        showTrimmedAnimator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A share made while away is announced once, with the text picked by topic type, and the
        // flag is cleared.
        if (mUserShare) {
            if (mLiveTeleviseManager != null) {
                mLiveTeleviseManager.setUserOperate(getString(mTopicType == 1 ? R.string.moment_live_share_live : R.string.moment_live_share_discuss));
            }
            mUserShare = false;
        }
        // Timestamp for onPause's stay-time measure. The publish config is fetched again on every
        // resume.
        stayDuration = System.currentTimeMillis();
        fetchMomentConfig();
    }

    public void fetchMomentConfig() {
        Observable<Response<HttpResponse<MomentConfig>>> observable = new MomentModel().reqPublishPermission(true);
        // retry(4) subscribes again up to four more times on error. A success updates the field,
        // the static copy on Constant and a JSON copy in Settings.
        observable.retry(4).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MomentConfig>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MomentConfig>> response) {
                        MomentConfig momentConfig = response.body().data;
                        if (momentConfig == null) {
                            return;
                        }
                        mPublishConfig = momentConfig;
                        Constant.mMomentConfig = momentConfig;
                        Settings.savePublishCounts(new Gson().toJson(mPublishConfig));
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Turns the resume timestamp into elapsed time. Example: paused 12500 ms after resuming
        // gives 12 s, since toSeconds truncates.
        stayDuration = System.currentTimeMillis() - stayDuration;
        int stayDurationNum = (int) TimeUnit.MILLISECONDS.toSeconds(stayDuration);
        LogUtil.i("UMAgent", "MomentLiveActivity--停留时长---->>" + stayDurationNum + "秒");
        Map<String, String> map = new HashMap<>(1);
        map.put("moment_live", mTopicType == TOPIC_TYPE_LIVE ? "直播详情页-用户平均停留时长" : "同题详情页-用户平均单次停留时长");
        MobclickAgent.onEventValue(this, "moment_live", map, stayDurationNum);
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event == null || event.getAction() == null) {
            return;
        }
        switch (event.getAction()) {
            // 用户分享后，回到页面时展示分享动态
            case "com.galnera.actions_share_platform":
                mUserShare = true;
                break;
            case "com.galnera.action.loginsuccess":
                if (mLiveTeleviseManager != null) {
                    mLiveTeleviseManager.checkLogin();
                }
                break;
            case "com.galnera.actions_moment_praise":
            case "com.galnera.actions_comment_praise":

                // 仅当前页面在栈顶时处理
                if (ActivityManager.getInstance().getStackTopActivity() instanceof MomentLiveActivity) {
                    Bundle bundle = event.getBundle();
                    boolean isPraise = bundle.getBoolean("com.galnera.arg_boolean");
                    if (isPraise && mLiveTeleviseManager != null) {
                        mLiveTeleviseManager.setUserOperate(getString(R.string.moment_live_click_zan));
                    }
                }
                break;
            case "com.galnera.actions_moment_comment_success":
                if (mLiveTeleviseManager != null) {
                    mLiveTeleviseManager.setUserOperate(getString(R.string.moment_live_comment));
                }
                break;
            case "com.galnera.action.publish_insert_list":
                // A new post was inserted, so the newest page reloads without scrolling.
                switchNewTabScrollTop(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (mImmersionBar != null) {
            // Dark status-bar icons over the transparent bar during loading; setStatusBarWhite
            // changes them once the detail is shown.
            mImmersionBar.transparentStatusBar().fitsSystemWindows(false).statusBarDarkFont(true).init();
        }
    }

    private void setStatusBarWhite() {
        if (mImmersionBar != null) {
            mImmersionBar.statusBarDarkFont(false).init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLiveTeleviseManager != null) {
            mLiveTeleviseManager.cancel();
        }
        if (mOrientationEventListenerCore != null) {
            mOrientationEventListenerCore.disable();
        }
        unSubscribe();
    }

    @Override
    public void onFragmentLoadData(boolean success, int pageType) {

    }

    public LiveInfo getLiveInfo() {
        return mLiveInfo;
    }

    @Override
    public void onDarkModeChange(boolean isDarkModel) {
        super.onDarkModeChange(isDarkModel);
        // Re-applies the bar style and the tab styling for the new colour mode.
        initImmersionBar();
        ViewUtils.initSlidingTabLayoutUi(mTabLayout);
    }

    public void trackOnClickLiveShare(Context context, LiveInfo liveInfo) {
        if (liveInfo == null) {
            return;
        }
        final int momentId = liveInfo.moment_live_id;
        final int modelId = liveInfo.type;
        int liveStatus = liveInfo.status_int;
        try {
            String pageName = HaUtils.getActivityPageName(context);
            String prePageId = HaUtils.getActivityPrePage(context);
            String btnId = "分享直播内容-点击次数";
            Map<String, String> map = new HashMap<>();
            map.put("status_int", String.valueOf(liveStatus));
            GalreNia clickLog = GalreNiaFactory.createClickLog(pageName, prePageId, Param.createClickParams(null, null, btnId, null, map));
            // Each tracker sends a click log for this page, with the topic's moment_live_id as the
            // refer id and its status in the params. Any exception while building or sending is
            // printed and swallowed.
            clickLog.refer = 17;
            clickLog.referId = momentId;
            HaAgent.onEvent(clickLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackOnClickLiveShareFriend(Context context, LiveInfo liveInfo) {
        // The five per-target trackers differ only in the button label they pass to
        // trackOnClickShare.
        trackOnClickShare(context, liveInfo, "分享直播内容-点击微信好友");
    }

    public void trackOnClickLiveShareCircle(Context context, LiveInfo liveInfo) {
        trackOnClickShare(context, liveInfo, "分享直播内容-点击朋友圈");
    }

    public void trackOnClickLiveShareSina(Context context, LiveInfo liveInfo) {
        trackOnClickShare(context, liveInfo, "分享直播内容-点击微博");
    }

    public void trackOnClickLiveShareQQ(Context context, LiveInfo liveInfo) {
        trackOnClickShare(context, liveInfo, "分享直播内容-点击QQ好友");
    }

    public void trackOnClickLiveShareCopyUrl(Context context, LiveInfo liveInfo) {
        trackOnClickShare(context, liveInfo, "分享直播内容-点击复制链接");
    }

    private void trackOnClickShare(Context context, LiveInfo liveInfo, String event) {
        if (liveInfo == null) {
            return;
        }
        final int momentId = liveInfo.moment_live_id;
        final int modelId = liveInfo.type;
        int liveStatus = liveInfo.status_int;
        try {
            String pageName = HaUtils.getActivityPageName(context);
            String prePageId = HaUtils.getActivityPrePage(context);
            String btnId = event;
            Map<String, String> map = new HashMap<>();
            map.put("status_int", String.valueOf(liveStatus));
            GalreNia clickLog = GalreNiaFactory.createClickLog(pageName, prePageId, Param.createClickParams(null, null, btnId,
                    null, map));
            clickLog.refer = 17;
            clickLog.referId = momentId;
            HaAgent.onEvent(clickLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackOnClickDiscuss(Context context, LiveInfo liveInfo) {
        if (liveInfo == null) {
            return;
        }
        final int momentId = liveInfo.moment_live_id;
        final int modelId = liveInfo.type;
        int liveStatus = liveInfo.status_int;
        try {
            String pageName = HaUtils.getActivityPageName(context);
            String prePageId = HaUtils.getActivityPrePage(context);
            String btnId = "参与讨论-点击次数";
            Map<String, String> map = new HashMap<>();
            map.put("status_int", String.valueOf(liveStatus));
            GalreNia clickLog = GalreNiaFactory.createClickLog(pageName, prePageId, Param.createClickParams(null, null, btnId,
                    null, map));
            clickLog.refer = 17;
            clickLog.referId = momentId;
            HaAgent.onEvent(clickLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackOnClickReserve(Context context, LiveInfo liveInfo) {
        if (liveInfo == null) {
            return;
        }
        // 点击预约按键按钮次数
        final int momentId = liveInfo.moment_live_id;
        final int modelId = liveInfo.type;
        int liveStatus = liveInfo.status_int;
        try {
            String pageName = HaUtils.getActivityPageName(context);
            String prePageId = HaUtils.getActivityPrePage(context);
            String btnId = "预约按钮点击量";
            Map<String, String> map = new HashMap<>();
            map.put("status_int", String.valueOf(liveStatus));
            GalreNia clickLog = GalreNiaFactory.createClickLog(pageName, prePageId, Param.createClickParams(null, null, btnId,
                    null, map));
            clickLog.refer = 17;
            clickLog.referId = momentId;
            HaAgent.onEvent(clickLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageViewEnd(long value) {
        super.onPageViewEnd(value);
        // The page-view log needs the loaded detail for the object id and the status; value is the
        // viewing time passed in by the base class.
        if (mLiveInfo == null) {
            return;
        }
        final int momentId = mLiveInfo.moment_live_id;
        final int modelId = mLiveInfo.type;
        int liveStatus = mLiveInfo.status_int;
        try {
            String pageName = getCurrentPageName();
            String prePageId = getPreviousPageName();
            Map<String, String> map = new HashMap<>();
            map.put("status_int", String.valueOf(liveStatus));
            GalreNia clickLog = GalreNiaFactory.createPageViewLog(pageName, prePageId, Param.createPageViewingTimeParams(value, map));
            clickLog.objectId = momentId;
            // Uses the same object type that onCreate passes to requestObjectInfo for this page.
            clickLog.objectType = ObjectType.MOMENT_LIVE;
            HaAgent.onEvent(clickLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void call(int degrees) {

    }
}
