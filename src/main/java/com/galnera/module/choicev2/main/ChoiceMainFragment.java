/*
 * Builds and runs the Pro home page. A successful request for the main payload is stored in
 * mChoiceMain. It picks a header layout from the user's membership and gift state, then flattens
 * the payload into the multi-type row list that ChoiceMainListAdapter displays. Pull-to-refresh,
 * login and payment events reload everything, while red-dot events fetch one section, merge it
 * into mChoiceMain and rebuild the list. Resume and pause (and hide and show) start and stop a
 * polling interval that pushes fresh share data into visible company rows, and post EventBus
 * events to start or stop recent-update polling elsewhere. Scrolling and dragging the refresh
 * header drive the status-bar font colour and the header background scaling.
 */
package com.galnera.module.choicev2.main;

import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseMultiStateFragment;
import com.galnera.common.Toasts;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.audioplayer.helper.FloatHelper;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.extension.ProPageOnExposureListener;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.interval.Interval;
import com.galnera.component.interval.OnNextListener;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.video.SimpleResponse;
import com.galnera.component.viewbinder.FloatBarViewBinder;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.choicev2.bean.ChoiceOrderDynamic;
import com.galnera.module.choicev2.bean.ChoiceRecentArticle;
import com.galnera.module.choicev2.column.ColumnListActivity;
import com.galnera.module.choicev2.corporate.company.CompanyListActivity;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.module.choicev2.main.adapter.ChoiceMainListAdapter;
import com.galnera.module.choicev2.main.bean.ChoiceBanner;
import com.galnera.module.choicev2.main.bean.ChoiceClassify;
import com.galnera.module.choicev2.main.bean.ChoiceCompanyHot;
import com.galnera.module.choicev2.main.bean.ChoiceCompanyImportantChanges;
import com.galnera.module.choicev2.main.bean.ChoiceCompanyNewsAdd;
import com.galnera.module.choicev2.main.bean.ChoiceCompanyNewsShow;
import com.galnera.module.choicev2.main.bean.ChoiceCustomizedForYouWrapper;
import com.galnera.module.choicev2.main.bean.ChoiceDivider;
import com.galnera.module.choicev2.main.bean.ChoiceEventTitle;
import com.galnera.module.choicev2.main.bean.ChoiceItem;
import com.galnera.module.choicev2.main.bean.ChoiceMain;
import com.galnera.module.choicev2.main.bean.ChoiceMoreVisit;
import com.galnera.module.choicev2.main.bean.ChoiceRelatedValuesList;
import com.galnera.module.choicev2.main.bean.ChoiceVipMessageTipBar;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.choicev2.main.bean.ProGiftPack;
import com.galnera.module.choicev2.main.bean.RedDotRes;
import com.galnera.module.choicev2.main.holder.ChoiceCompanyHotHolder;
import com.galnera.module.choicev2.main.holder.ChoiceCompanyNewsShowHolder;
import com.galnera.module.choicev2.member.MemberCenterActivity;
import com.galnera.module.search.ui.HxSearchActivity;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity;
import com.galnera.utils.Global;
import com.galnera.utils.LogUtil;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.TextViewHelper;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.hxrefresh.HXRefreshWhiteHeader;
import com.galnera.widget.triangleloading.TriangleLoadingView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The header views sit behind the RecyclerView's top padding, so the list scrolls over them.
 * Touches in the padding strip are forwarded to the header by dispatchRecyclerViewTopEvent.
 */
public class ChoiceMainFragment extends BaseMultiStateFragment {

    /**
     * Header background image. Each header layout recolours it or sets its drawable, and pullScale
     * scales it while the refresh header is dragged.
     */
    ImageView mHeaderBgIv;
    ImageView mBlackCardIv;
    ImageView mDiamondIv;
    TextView mUserNameTv;
    TextView mOperateTv;
    ImageView mSearchIv;
    /**
     * Container for the card that the current header layout inflates. removeView empties it before
     * each new card is bound.
     */
    ViewGroup mProCardView;
    RecyclerView mRecyclerView;
    ViewGroup mWrapperLayout;
    ViewGroup mTigerHeaderLayout;
    HXRefreshLayout mHXRefreshLayout;
    /**
     * Placeholder whose height setupViews sets to the status bar height, so header content starts
     * below the transparent status bar.
     */
    View mStatusBarView;
    View mFloatBarRl;

    private static final int MAX_COUNT_RECENT_UPDATE = 3;       // 最新动态最大显示条数
    private static final int MAX_COUNT_COMPANY_DYNAMIC = 3;     // 公司动态 显示公司个数最大为3个
    private static final int MAX_COUNT_COMPANY_HOT = 6;         // Hot Company

    /**
     * Passed to setHeaderHeight, which the SmartRefreshLayout API takes in dp.
     */
    private static final int REFRESH_HEADER_HEIGHT = 80;
    /**
     * Maximum drag as a multiple of the header height: 80 × 2.2 lets the header be pulled to 176
     * dp.
     */
    private static final float REFRESH_HEADER_MAX_RATE = 2.2f;
    /**
     * Used only by ThirdUserInfoLayout.pullScale: below its threshold the header views move 0.3 px
     * per pixel of pull offset.
     */
    private static final float PULL_SCALE = 0.3f;

    /**
     * Scale added to the header background per unit of pull percent. Percent 0.5 gives scale 1 +
     * 0.5 × 0.4 = 1.2.
     */
    private static final float HEADER_SCALE_RATE = 0.4f;

    /**
     * Last successfully fetched payload, null until the first success. Partial fetches mutate it
     * in place and rebuild, so they, and the stock polling, return early while it is null.
     */
    private ChoiceMain mChoiceMain;
    /**
     * Same instance handed to the adapter through setNewData. buildUpData clears and refills it in
     * place, so replacing the reference would leave the adapter on a stale list.
     */
    private List<BaseMultiItemModel> mDataList;

    /**
     * Header strategy chosen by setUserStatus on each successful fetch. It stays null before the
     * first one, which is why onHeaderMoving and onDarkModeChange check it.
     */
    private BaseUserInfoLayout mUserInfoLayout;
    /**
     * Both onResume/onPause and onHiddenChanged call resumeEventAndPull and pauseEventAndPull.
     * This flag makes each of them act only on a real state change.
     */
    private boolean mWorking;                                   // 数据是否处于可刷新状态

    /**
     * Lets finishRefresh skip resetPageView for the very first load and call it for every later
     * one.
     */
    private boolean mFirstLoadData = true;                      // 用于统计页面使用
    /**
     * Set by scrollToTopAndRefresh just before autoRefresh. It makes the next RefreshReleased
     * state skip posting the end event, which that method has already posted.
     */
    private boolean mAutoRefresh;

    private ChoiceMainListAdapter mAdapter;

    /**
     * Also registered as a scroll listener. manualDoExposure calls it directly after a fetch,
     * because no scroll happens then.
     */
    private ProPageOnExposureListener mOnExposureListener;

    /**
     * Kept so onDestroyView can remove exactly the listener that setupViews added.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;

    /**
     * Status bar height in pixels, added to every padding and margin that positions the list and
     * header below the status bar.
     */
    private int mStatusBarHeight;
    private int mScrollHeight;                                // 首页的滚动高度
    private boolean mStatusBarDarkFont;                       // 状态栏是否为深色字体

    private FloatBarViewBinder mFloatBarViewBinder;

    /**
     * Its ticks call pullStockInformation. It is subscribed in resumeEventAndPull and unsubscribed
     * in pauseEventAndPull, and it is also bound to the fragment's STOP event.
     */
    private Interval mTaskInterval;
    /**
     * Only ever reset to null in this class. While non-null, smoothSetRecyclerViewPaddingTopIfNeed
     * returns at once.
     */
    private ProGiftPack mProGiftPack;

    public static ChoiceMainFragment newInstance() {
        return new ChoiceMainFragment();
    }

    /**
     * Creates the interval in onCreate, so it already exists when the first onResume subscribes
     * it. Its arguments are 0, 3 and seconds, and each tick polls share data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        mTaskInterval = new Interval(0, 3, TimeUnit.SECONDS);
        mTaskInterval.bindLifeCycle(this, FragmentEvent.STOP)
                .addOnNextEventListener(new OnNextListener() {
                    @Override
                    public void onNextEvent() {
                        pullStockInformation();
                    }
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        setupListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeEventAndPull();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseEventAndPull();
    }

    /**
     * 在onResume的时候 开启相关的后台线程 以及事件总线数据
     */
    private void resumeEventAndPull() {
        // Returns early when already working, so a second call from onResume or
        // onHiddenChanged(false) neither reposts the resume event nor subscribes the interval
        // again.
        if (mWorking) {
            return;
        }
        mWorking = true;

        Bundle bundle = new Bundle();
        Event event = new Event("com.galnera.actions_choice_recent_update_resume", bundle);
        EventBus.getDefault().post(event);
        // The interval is built in onCreate, so this check only matters if these methods run
        // before it.
        if (mTaskInterval != null) {
            mTaskInterval.subscribe();
        }
    }

    /**
     * 在onPause的时候 停止相关的逻辑，包括后台线程，事件总线数据
     */
    private void pauseEventAndPull() {
        // Mirrors resumeEventAndPull: only a working fragment posts the stop event and
        // unsubscribes the interval.
        if (!mWorking) {
            return;
        }
        mWorking = false;

        Bundle bundle = new Bundle();
        Event event = new Event("com.galnera.actions_choice_recent_update_stop", bundle);
        EventBus.getDefault().post(event);
        if (mTaskInterval != null) {
            mTaskInterval.unSubscribe();
        }
    }

    /**
     * Row holders may subscribe themselves. Before the view hierarchy goes away, each attached
     * holder is unregistered from its own registrations and from EventBus.
     */
    @Override
    public void onDestroyView() {
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mOnScrollListener);
            // getChildCount covers only rows currently attached to the RecyclerView, so holders
            // sitting in the recycled pool are not reached by this loop.
            final int COUNT = mRecyclerView.getChildCount();
            for (int index = 0; index < COUNT; index++) {
                View child = mRecyclerView.getChildAt(index);
                if (child == null) {
                    continue;
                }
                RecyclerView.ViewHolder childViewHolder = mRecyclerView.getChildViewHolder(child);
                if (childViewHolder == null) {
                    continue;
                }
                if (childViewHolder instanceof AbstractViewHolder) {
                    ((AbstractViewHolder) childViewHolder).unregister();
                }
                // The isRegistered check limits unregister to holders that actually subscribed to
                // EventBus.
                if (EventBus.getDefault().isRegistered(childViewHolder)) {
                    EventBus.getDefault().unregister(childViewHolder);
                }
            }
        }
        super.onDestroyView();
    }


    /**
     * Rebinds every row after a configuration change so holders re-read resources for the new
     * configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            fetchVipMessageData();
            smoothSetRecyclerViewPaddingTopIfNeed();
        }
        if (hidden) {
            pauseEventAndPull();
        } else {
            resumeEventAndPull();
        }
    }

    /**
     * Starts with a transparent status bar and dark status-bar font. The scroll listener and
     * setStatusBarColor change the font later.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (mImmersionBar != null) {
            mImmersionBar
                    .transparentBar()
                    .fullScreen(false)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(ViewUtils.getNavigationBarColorRes())
                    .navigationBarDarkIcon(Global.DARK_MODE)
                    .init();
        }

    }

    @Override
    public void onPageViewEnd(long pageViewingTime) {
        super.onPageViewEnd(pageViewingTime);
        try {
            GalreNia pvLog = GalreNiaFactory.createPageViewLog("pro_page",
                    getPreviousPageName(), Param.createPageViewingTimeParams(pageViewingTime));
            HaAgent.onEvent(pvLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_choice_main;
    }

    @Override
    protected void setupViews() {
        // 占位图设置
        mStatusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        // Must run before the card margin and paddings below, which all add mStatusBarHeight.
        mStatusBarView.getLayoutParams().height = mStatusBarHeight;

        // Pro Card View
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mProCardView.getLayoutParams();
        // For example, with 86 dp = 258 px at density 3 and a 72 px status bar, the card's top
        // margin is 330 px.
        layoutParams.topMargin = ConvertUtils.dp2px(86f) + mStatusBarHeight;
        mProCardView.requestLayout();

        HXRefreshWhiteHeader refreshHeader = new HXRefreshWhiteHeader(getActivity());
        mHXRefreshLayout.setRefreshHeader(refreshHeader);
        TriangleLoadingView loadingView = refreshHeader.getLoadingView();
        if (loadingView != null && getContext() != null) {
            // Only tints the loading triangle when both the view and a context exist.
            loadingView.setPaintColor(ContextCompat.getColor(getContext(), R.color.dn_loading_triangle_night));
        }

        // A drag rate of 1.0 makes the header follow the finger one-to-one, up to the 80 dp height
        // × 2.2 limit set next.
        mHXRefreshLayout.setDragRate(1.0f);
        mHXRefreshLayout.setHeaderHeight(REFRESH_HEADER_HEIGHT);
        mHXRefreshLayout.setHeaderMaxDragRate(REFRESH_HEADER_MAX_RATE);
        // Every manual pull performs a full reload of the page.
        mHXRefreshLayout.setOnRefreshListener(refreshLayout -> fetchData(true));
        mHXRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // The None state (idle again) posts the start event and RefreshReleased posts the
                // end event for the tab bar Pro view, so the two bracket each refresh.
                switch (newState) {
                    case None:
                        // 显示
                        EventBus.getDefault().post(new Event("com.galnera.actions.actions_start_tab_bar_pro_view"));
                        break;
                    case RefreshReleased:
                        // An auto refresh already posted the end event in scrollToTopAndRefresh,
                        // so the flag is consumed here once and the duplicate is skipped.
                        if (mAutoRefresh) {
                            mAutoRefresh = false;
                            return;
                        }
                        // 隐藏
                        EventBus.getDefault().post(new Event("com.galnera.actions.actions_end_tab_bar_pro_view"));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Before the first successful fetch there is no header layout to scale.
                if (mUserInfoLayout == null) {
                    return;
                }
                mUserInfoLayout.pullScale(percent, offset);
            }
        });

        // Row list shared with the adapter for the fragment's whole view lifetime.
        mDataList = new CopyOnWriteArrayList<>();
        mAdapter = new ChoiceMainListAdapter();
        mAdapter.setNewData(mDataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, notifyItemChanged from read-state updates redraws the row without
        // a change animation.
        mRecyclerView.setItemAnimator(null);
        // Each touch first offers itself to the header area; touches below the padding fall
        // through to normal RecyclerView handling.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return dispatchRecyclerViewTopEvent(event);
            }
        });

        mRecyclerView.addOnScrollListener(mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulated vertical scroll since the last reset in scrollToTopAndRefresh, used
                // as the list's scroll offset.
                mScrollHeight += dy;

                // ProPage 上的状态栏字体颜色操作
                boolean isSecondUserInfo = mUserInfoLayout instanceof SecondUserInfoLayout;
                boolean statusBarDarkFont = false;
                // Dark font once the list has scrolled past its top padding. With a padding of 400
                // px, a scroll of 401 px turns it dark and 400 px keeps it light.
                if (mScrollHeight > mRecyclerView.getPaddingTop()) {
                    statusBarDarkFont = true;
                }
                // Only SecondUserInfoLayout headers switch the font, and FourthUserInfoLayout
                // passes this instanceof check as its subclass. The bar is re-initialised only
                // when the wanted value differs from the recorded one.
                if (isSecondUserInfo && mImmersionBar != null && mStatusBarDarkFont != statusBarDarkFont) {
                    mStatusBarDarkFont = statusBarDarkFont;
                    mImmersionBar
                            .statusBarDarkFont(statusBarDarkFont, 0.2f)
                            .init();
                }
            }
        });

        mRecyclerView.addOnScrollListener(mOnExposureListener = new ProPageOnExposureListener(mRecyclerView));
        mRecyclerView.setAdapter(mAdapter);

        mFloatBarViewBinder = new FloatBarViewBinder();
        mFloatBarViewBinder.attachView(mFloatBarRl);

        // Shows the audio float bar right away if the helper reports it should be visible.
        if (FloatHelper.getInstance().shouldShowBottomFloatBar()) {
            showBottomFloatBar();
        }
    }

    /**
     * Tapping the user name or the header background opens login or the member centre. The operate
     * button goes straight to the member centre, and search opens the search page and records two
     * analytics events.
     */
    private void setupListeners() {
        // 添加点击用户事件
        ViewClick.clicks(mUserNameTv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                gotoLoginOrVipRights();
            }
        });
        // 添加点击用户头像
        ViewClick.clicks(mHeaderBgIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                gotoLoginOrVipRights();
            }
        });
        // 点击 button
        ViewClick.clicks(mOperateTv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                gotoVipRights();
            }
        });
        // 点击搜索
        ViewClick.clicks(mSearchIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                HxSearchActivity.launchActivityFromChoice(getContext());

                BaseUMTracker.track("featured_search_icon", "点击搜索");
                trackOnClickSearchBtn();
            }
        });
    }

    /**
     * 分发 RecyclerView top 的 View 事件
     */
    private boolean dispatchRecyclerViewTopEvent(MotionEvent ev) {
        // Touches whose y lies above the padding top are dispatched to the wrapper layout, and its
        // result decides whether the RecyclerView treats them as consumed. With a padding of 300
        // px, a touch at y = 120 goes to the wrapper and one at y = 350 returns false.
        if (ev.getY() < mRecyclerView.getPaddingTop()) {
            return mWrapperLayout.dispatchTouchEvent(ev);
        }
        return false;
    }

    /**
     * A logged-in user claims the gift pack directly; on a non-null result the page reloads and
     * any message shows as a short toast. Otherwise the login flow runs, and receiveProGiftPack
     * claims the pack once login succeeds. The click is tracked in both branches.
     */
    private void gotoLoginOrReceiveProGiftPack() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (UserManager.getInstance().isLoggedIn()) {
            ChoiceDataRepo
                    .newInstance()
                    .receiveProGiftPack()
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new SubscriberExtension<Response<HttpResponse<SimpleResponse>>>() {
                        @Override
                        public void onCall(Response<HttpResponse<SimpleResponse>> response) {
                            if (response == null || response.body() == null || response.body().data == null) {
                                return;
                            }

                            // The reload happens whenever data is present, even with an empty
                            // message.
                            fetchData(true);
                            if (ObjectUtils.isNotEmpty(response.body().data.message)) {
                                Toasts.showShort(response.body().data.message);
                            }
                        }
                    });

        } else {
            LoginUtils.checkLogin(getActivity(), new UserListenerAdapter() {
                @Override
                public void onLogin() {
                    receiveProGiftPack();
                }
            });
        }
        trackOnClickReceive();
    }

    /**
     * Claim path used after login. It only shows the server message as a long toast and does not
     * reload the page itself.
     */
    private void receiveProGiftPack() {
        ChoiceDataRepo
                .newInstance()
                .receiveProGiftPack()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SimpleResponse>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<SimpleResponse>> response) {
                        if (response != null && response.body() != null && response.body().data != null) {
                            if (ObjectUtils.isNotEmpty(response.body().data.message)) {
                                Toasts.showLong(response.body().data.message);
                            }
                        }
                    }
                });
    }

    /**
     * Passes 1 to the member centre for diamond VIPs and 0 for everyone else. Users who are not
     * logged in are sent to login instead.
     */
    private void gotoLoginOrVipRights() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (UserManager.getInstance().isLoggedIn()) {
            if (UserManager.getInstance().isDiamondVip()) {
                MemberCenterActivity.launchActivity(getActivity(), 1);
            } else {
                MemberCenterActivity.launchActivity(getActivity(), 0);
            }
        } else {
            LoginUtils.startLogin(getActivity());
        }
        trackOnClickTopArea();
    }

    /**
     * Unlike gotoLoginOrVipRights, this method checks neither login state nor whether the activity
     * is alive before launching.
     */
    private void gotoVipRights() {
        if (UserManager.getInstance().isDiamondVip()) {
            MemberCenterActivity.launchActivity(getActivity(), 1);
        } else {
            MemberCenterActivity.launchActivity(getActivity(), 0);
        }
        trackOnClickTopArea();
    }

    private void gotoDeepCaseArticleList() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        // Opens the column article list with the literal "3" and the deep case title string.
        ProColumnArticleListActivity.start(getActivity(), "3", getString(R.string.deep_case));
        trackOnClickDeepCase();
    }

    private void gotoColumnList() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        ColumnListActivity.launchActivity(getActivity(), true);
        trackOnClickColumn();
    }

    private void gotoCompanyList() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        CompanyListActivity.start(getActivity());
        trackOnClickCompanyValue();
    }

    /**
     * Re-reports exposure for the rows currently on screen, because loading new data does not fire
     * a scroll.
     */
    private void manualDoExposure() {
        if (mRecyclerView != null && mOnExposureListener != null) {
            mOnExposureListener.resetAndReportExposure(mRecyclerView);
        }
    }

    /**
     * Requests the main payload with four persisted values: three click times and the VIP message
     * open flag. It runs on the IO scheduler, delivers on the main thread, and is dropped when the
     * view is destroyed.
     */
    @Override
    public void fetchData(final boolean refresh) {
        ChoiceDataRepo
                .newInstance()
                .fetchChoiceMainData(PersistenceUtils.getRecentUpdateClickTime(),
                        PersistenceUtils.getVipMessageClickTime(),
                        PersistenceUtils.getCompanyDynamicClickTime(),
                        PersistenceUtils.getVipMessageIsOpen())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ChoiceMain>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ChoiceMain>> response) {
                        // Error handling depends on existing content. With nothing shown yet, an
                        // empty or failed body switches to the network-error state and returns.
                        // With old rows present, they stay and only the refresh is finished.
                        boolean hasResponseError = response == null
                                || response.body() == null
                                || response.body().data == null;
                        if (hasResponseError && ObjectUtils.isEmpty(mAdapter.getData())) {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            return;
                        }
                        if (!hasResponseError) {
                            // The header layout is rebuilt from the new payload first, then the
                            // row list, then the content state is shown.
                            mChoiceMain = response.body().data;
                            // 设置用户状态
                            setUserStatus();
                            buildUpData();
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            // A non-empty custom list is persisted for use outside this page.
                            if (ObjectUtils.isNotEmpty(mChoiceMain.custom)) {
                                PersistenceUtils.setCustomList(mChoiceMain.custom);
                            }
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        super.onError(e);

                        if (ObjectUtils.isEmpty(mAdapter.getData())) {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (mRecyclerView == null) {
                            return;
                        }

                        // 等待后台数据加入，以及界面渲染
                        mRecyclerView
                                .postDelayed(() -> {
                                    if (!ActivityUtils.isActivityAlive(getActivity())) {
                                        return;
                                    }
                                    manualDoExposure();

                                    trackOnExposureTopArea();
                                }, 600);
                    }
                });
    }

    /**
     * Stops the refresh animation. The first completed load only clears mFirstLoadData, and each
     * later one calls resetPageView.
     */
    private void finishRefresh() {
        if (mHXRefreshLayout != null) {
            mHXRefreshLayout.finishRefresh();
            if (mFirstLoadData) {
                mFirstLoadData = false;
            } else {
                resetPageView();
            }
        }
    }

    /**
     * 构建数据
     */
    private void buildUpData() {
        // Rebuilds the whole row list from mChoiceMain in a fixed order. Sections whose data is
        // missing are left out, except the classify row and the company block, which always add a
        // row.
        mDataList.clear();

        // Banner
        if (ObjectUtils.isNotEmpty(mChoiceMain.banner)) {
            ChoiceBanner choiceBanner = new ChoiceBanner();
            choiceBanner.bannerList = new ArrayList<>();
            for (ChoiceMain.BannerModule module : mChoiceMain.banner) {
                choiceBanner.bannerList.add(module.toBannerItem());
            }
            mDataList.add(choiceBanner);
        }

        // Classify
        ChoiceClassify choiceClassify = new ChoiceClassify();
        // The classify row is always present. It drops its top margin when there is no banner
        // above it.
        choiceClassify.noMarginTop = ObjectUtils.isEmpty(mChoiceMain.banner);
        mDataList.add(choiceClassify);

        // Vip Message
        if (mChoiceMain.vip_message != null && ObjectUtils.isNotEmpty(mChoiceMain.vip_message.datalist)) {
            // The persisted open flag is sent back as a parameter on the next fetchData.
            PersistenceUtils.setVipMessageIsOpen(true);
            ChoiceVipMessageTipBar choiceVipMessageTipBar = new ChoiceVipMessageTipBar();
            choiceVipMessageTipBar.datalist = mChoiceMain.vip_message.datalist;
            mDataList.add(choiceVipMessageTipBar);
        }

        // The three flags read company_update in different ways. The first two need a non-empty
        // list. isCompanyUpdateEmpty is true only when company_update exists and all three of its
        // lists are empty. A null company_update is therefore treated as not empty here but still
        // fails the check on the next line.
        boolean needsDisplayCompanyValueList = mChoiceMain.company_update != null
                && ObjectUtils.isNotEmpty(mChoiceMain.company_update.value_list);

        boolean needsDisplayImportantChanges = mChoiceMain.company_update != null
                && ObjectUtils.isNotEmpty(mChoiceMain.company_update.important_update);

        boolean isCompanyUpdateEmpty = mChoiceMain.company_update != null
                && ObjectUtils.isEmpty(mChoiceMain.company_update.company)
                && ObjectUtils.isEmpty(mChoiceMain.company_update.value_list)
                && ObjectUtils.isEmpty(mChoiceMain.company_update.important_update);

        // Company
        if (mChoiceMain.company_update != null && !isCompanyUpdateEmpty) {
            ChoiceCompanyNewsShow choiceCompanyNewsShow = new ChoiceCompanyNewsShow();
            choiceCompanyNewsShow.update_count = mChoiceMain.company_update.update_count;
            boolean loginStatus = UserManager.getInstance().isLoggedIn();

            // Decides whether the "more" entrance appears. With 1 or 2 followed companies, a
            // logged-in user gets it. With 3 or more, the server's is_show_add_more_company flag
            // must also be set. With 0 companies it never appears. For example, 2 companies and
            // logged in gives true, while 5 companies with the flag false gives false.
            int companyCount = ObjectUtils.isEmpty(mChoiceMain.company_update.company)
                    ? 0
                    : mChoiceMain.company_update.company.size();
            boolean showAddEntrance = companyCount < MAX_COUNT_COMPANY_DYNAMIC && companyCount > 0
                    && loginStatus;

            boolean showAddMoreEntrance = companyCount >= MAX_COUNT_COMPANY_DYNAMIC
                    && mChoiceMain.is_show_add_more_company
                    && loginStatus;

            choiceCompanyNewsShow.showMoreEntrance = showAddEntrance || showAddMoreEntrance;

            // At most three companies are copied. subList is a view over the payload's list, and
            // addAll copies its elements into the row's own data list.
            List<Company> companyList = mChoiceMain.company_update.company == null
                    ? new ArrayList<>()
                    : mChoiceMain.company_update.company.size() > MAX_COUNT_COMPANY_DYNAMIC
                    ? mChoiceMain.company_update.company.subList(0, MAX_COUNT_COMPANY_DYNAMIC)
                    : mChoiceMain.company_update.company;

            choiceCompanyNewsShow.data.addAll(companyList);
            mDataList.add(choiceCompanyNewsShow);
        } else {
            mDataList.add(new ChoiceCompanyNewsAdd());
        }

        // Related Values List
        if (needsDisplayCompanyValueList) {
            ChoiceRelatedValuesList valuesList = new ChoiceRelatedValuesList();
            // An empty server title falls back to the string resource, and the important-changes
            // section below does the same.
            valuesList.title = TextUtils.isEmpty(mChoiceMain.company_update.value_list_title)
                    ? getString(R.string.related_values_list)
                    : mChoiceMain.company_update.value_list_title;

            valuesList.data.addAll(mChoiceMain.company_update.value_list);
            mDataList.add(valuesList);
        }

        // Important Changes
        if (needsDisplayImportantChanges) {
            ChoiceCompanyImportantChanges importantChanges = new ChoiceCompanyImportantChanges();
            importantChanges.title = TextUtils.isEmpty(mChoiceMain.company_update.important_update_title)
                    ? getString(R.string.related_important_changes)
                    : mChoiceMain.company_update.important_update_title;

            importantChanges.data.addAll(mChoiceMain.company_update.important_update);
            mDataList.add(importantChanges);
        }

        // Hot Company
        if (ObjectUtils.isNotEmpty(mChoiceMain.hot_company)) {
            ChoiceCompanyHot choiceCompanyHot = new ChoiceCompanyHot();
            // Hot companies are capped at six, e.g. nine from the server yields the first six.
            List<Company> companies = mChoiceMain.hot_company.size() > MAX_COUNT_COMPANY_HOT
                    ? mChoiceMain.hot_company.subList(0, MAX_COUNT_COMPANY_HOT)
                    : mChoiceMain.hot_company;
            choiceCompanyHot.data.addAll(companies);
            mDataList.add(choiceCompanyHot);
        }

        // Recent Update
        if (mChoiceMain.latest_update != null && ObjectUtils.isNotEmpty(mChoiceMain.latest_update.datalist)) {
            ChoiceRecentArticle recentArticle = new ChoiceRecentArticle();
            recentArticle.update_count = mChoiceMain.latest_update.update_count;
            // Capped at three items. The capped list is a subList view, so it shares ChoiceItem
            // objects with the payload, and setupArticleAlreadyRecord writes into those same
            // objects.
            recentArticle.datalist = mChoiceMain.latest_update.datalist.size() > MAX_COUNT_RECENT_UPDATE
                    ? mChoiceMain.latest_update.datalist.subList(0, MAX_COUNT_RECENT_UPDATE)
                    : mChoiceMain.latest_update.datalist;

            mDataList.add(recentArticle);
            setupArticleAlreadyRecord(recentArticle.datalist);
        }

        // 延伸内容
        // Deep Case
        if (mChoiceMain.recommend_vip_column != null) {
            // This payload object is itself a row model and is added without wrapping, as are
            // salon and reader_talk below.
            mDataList.add(mChoiceMain.recommend_vip_column);
        }

        // pro_salon
        if (mChoiceMain.salon != null && ObjectUtils.isNotEmpty(mChoiceMain.salon.datalist)) {
            mDataList.add(mChoiceMain.salon);
        }

        // 企业调研
        if (mChoiceMain.enterprise_visit != null && ObjectUtils.isNotEmpty(mChoiceMain.enterprise_visit.datalist)) {
            // Enterprise visits expand into several rows: a title, one row per visit with
            // isFirstItem set only on index 0, a "more" row and a divider. Three visits therefore
            // yield six rows.
            mDataList.add(new ChoiceEventTitle());
            for (int i = 0; i < mChoiceMain.enterprise_visit.datalist.size(); i++) {
                mChoiceMain.enterprise_visit.datalist.get(i).isFirstItem = i == 0;
            }
            mDataList.addAll(mChoiceMain.enterprise_visit.datalist);
            mDataList.add(new ChoiceMoreVisit());
            mDataList.add(new ChoiceDivider());
        }

        // 标杆看点
        if (mChoiceMain.reader_talk != null && ObjectUtils.isNotEmpty(mChoiceMain.reader_talk.datalist)) {
            mDataList.add(mChoiceMain.reader_talk);
        }

        // 猜你想看
        if (ObjectUtils.isNotEmpty(mChoiceMain.custom)) {
            ChoiceCustomizedForYouWrapper choiceCustomizedForYouWrapper = new ChoiceCustomizedForYouWrapper();
            choiceCustomizedForYouWrapper.data = mChoiceMain.custom;
            mDataList.add(choiceCustomizedForYouWrapper);
        }

        // A full notify is needed because the list was cleared and refilled rather than edited
        // item by item.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 平滑设置 RecyclerView 的间距，如果需要
     */
    private void smoothSetRecyclerViewPaddingTopIfNeed() {
        // Top Card Info 存在
        if (mProGiftPack != null) {
            // The remaining checks make the padding animation run only with no gift pack, a list
            // parked at the top with item 0 fully visible, and a ThirdUserInfoLayout header.
            return;
        }

        if (mRecyclerView == null) {
            return;
        }

        if (!(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstVisibleItem != 0) {
            return;
        }

        View childAt = linearLayoutManager.getChildAt(0);
        if (childAt == null) {
            return;
        }
        LogUtil.i("jthou", "top : " + childAt.getTop());

        if (!(mUserInfoLayout instanceof ThirdUserInfoLayout)) {
            return;
        }

        // These paddings match the 130 dp base that FirstUserInfoLayout, and so
        // ThirdUserInfoLayout, sets in setHeaderViews.
        int basePadding = ConvertUtils.dp2px(130) + mStatusBarHeight;
        int raisedPadding = ConvertUtils.dp2px(166) + mStatusBarHeight;

        // The five values are spread evenly over the animation fraction. The padding rises from
        // base to raised in the first quarter, holds through the middle half and falls back in the
        // last quarter, with the interpolator easing the overall timing across one second.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(basePadding, raisedPadding, raisedPadding, raisedPadding, basePadding);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final int paddingTop = (int) animation.getAnimatedValue();
                setRecyclerViewPaddingTop(paddingTop);
            }
        });

        valueAnimator
                .setDuration(1000);
        valueAnimator.start();
    }

    /**
     * Applies only a changed value. Each change scrolls to position 0, so item 0 stays anchored
     * under the new padding on every animation frame.
     */
    private void setRecyclerViewPaddingTop(int paddingTop) {
        if (mRecyclerView != null && mRecyclerView.getPaddingTop() != paddingTop) {
            mRecyclerView.setPadding(0, paddingTop, 0, 0);
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * 根据用户状态显示顶部状态
     */
    private void setUserStatus() {
        // Picks the header from the payload. With no user_info, or a user who is neither VIP nor
        // trial, the choice is ZeroUserInfoLayout without a gift and ThirdUserInfoLayout with one.
        // A VIP or diamond VIP gets FourthUserInfoLayout when rightsHintTime is empty and
        // SecondUserInfoLayout otherwise. A trial user gets FirstUserInfoLayout only with a gift
        // that has VIP rights, and ZeroUserInfoLayout otherwise. Second and Fourth are therefore
        // only chosen for a non-null user, and First and Third only with a non-null gift, which
        // those layouts rely on.
        User userInfo = mChoiceMain.user_info;
        ProGiftPack gift = mChoiceMain.trial_card_info;
        boolean isNoVip = userInfo == null;
        boolean isVip = userInfo != null && (userInfo.isVip() || userInfo.isDiamondVip());
        boolean isTrialVip = userInfo != null && userInfo.isTrialVip();
        if (isNoVip) {
            if (gift == null) {
                mUserInfoLayout = new ZeroUserInfoLayout();
            } else {
                mUserInfoLayout = new ThirdUserInfoLayout();
            }
        } else if (isVip) {
            if (TextUtils.isEmpty(mChoiceMain.user_info.rightsHintTime)) {
                mUserInfoLayout = new FourthUserInfoLayout();
            } else {
                mUserInfoLayout = new SecondUserInfoLayout();
            }
        } else if (isTrialVip) {
            if (gift != null && gift.hasVipRights()) {
                mUserInfoLayout = new FirstUserInfoLayout();
            } else {
                mUserInfoLayout = new ZeroUserInfoLayout();
            }
        } else {
            if (gift == null) {
                mUserInfoLayout = new ZeroUserInfoLayout();
            } else {
                mUserInfoLayout = new ThirdUserInfoLayout();
            }
        }
        mUserInfoLayout.setUserStatus(userInfo);
    }

    /**
     * Like the other track helpers, it builds a click log with the fragment's page names and refer
     * 12, and prints and swallows any exception.
     */
    private void trackOnClickSearchBtn() {
        try {
            GalreNia clickLog = GalreNiaFactory.createClickLog(HaUtils.getFragmentPageName(this),
                    HaUtils.getFragmentPrePage(this),
                    Param.createClickParams("1", "搜索框"));
            clickLog.refer = 12;
            HaAgent.onEvent(clickLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by both paths into the member centre, so header taps and operate-button taps count
     * together.
     */
    private void trackOnClickTopArea() {
        BaseUMTracker.track("pro_page", "Pro首页顶部card的点击次数");
        try {
            GalreNia clickLog = GalreNiaFactory.createClickLog(HaUtils.getFragmentPageName(this),
                    HaUtils.getFragmentPrePage(this),
                    Param.createClickParams("1", "会员中心页"));
            clickLog.refer = 12;
            HaAgent.onEvent(clickLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses activity-level page names taken from the RecyclerView's context, and is called from the
     * delayed callback after each fetch completes.
     */
    private void trackOnExposureTopArea() {
        try {
            GalreNia exposureLog = GalreNiaFactory.createExposureLog(HaUtils.getActivityPageName(mRecyclerView.getContext()),
                    HaUtils.getActivityPrePage(mRecyclerView.getContext()),
                    Param.createPvParams("1", null));
            exposureLog.refer = 12;
            HaAgent.onEvent(exposureLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackOnClickReceive() {
        BaseUMTracker.track("pro_page", "Pro体验大礼包权益展示，点击领取次数");
        try {
            GalreNia clickLog = GalreNiaFactory.createClickLog(HaUtils.getFragmentPageName(this),
                    HaUtils.getFragmentPrePage(this),
                    Param.createClickParams("Pro体验大礼包权益展示，点击领取次数"));
            clickLog.refer = 12;
            HaAgent.onEvent(clickLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackOnClickDeepCase() {
        BaseUMTracker.track("pro_page", "pro体验大礼包，深案例点击次数");
        try {
            GalreNia clickLog = GalreNiaFactory.createClickLog(HaUtils.getFragmentPageName(this),
                    HaUtils.getFragmentPrePage(this),
                    Param.createClickParams("pro体验大礼包，深案例点击次数"));
            clickLog.refer = 12;
            HaAgent.onEvent(clickLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackOnClickCompanyValue() {
        BaseUMTracker.track("pro_page", "pro体验大礼包，公司价值点击次数");
        try {
            GalreNia clickLog = GalreNiaFactory.createClickLog(HaUtils.getFragmentPageName(this),
                    HaUtils.getFragmentPrePage(this),
                    Param.createClickParams("pro体验大礼包，公司价值点击次数"));
            clickLog.refer = 12;
            HaAgent.onEvent(clickLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackOnClickColumn() {
        BaseUMTracker.track("pro_page", "pro体验大礼包，专栏点击次数");
        try {
            GalreNia clickLog = GalreNiaFactory.createClickLog(HaUtils.getFragmentPageName(this),
                    HaUtils.getFragmentPrePage(this),
                    Param.createClickParams("pro体验大礼包，专栏点击次数"));
            clickLog.refer = 12;
            HaAgent.onEvent(clickLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean useParentAnalyticsConfig() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if ("com.galnera.actions_unlock_rights_success_company".equals(event.getAction())
                || "com.galnera.actions_unlock_rights_success_column".equals(event.getAction())
                || "com.galnera.actions_unlock_rights_success_deep_case".equals(event.getAction())) {
            fetchData(true);
            return;
        }
        if ("com.galnera.actions_dismiss_pro_gift_pack".equals(event.getAction())) {
            // Dismissing the gift pack without claiming it only clears the field and may play the
            // padding nudge. Dismissing after claiming reloads the page instead.
            mProGiftPack = null;
            smoothSetRecyclerViewPaddingTopIfNeed();
            return;
        }

        if ("com.galnera.actions_dismiss_pro_gift_pack_with_received".equals(event.getAction())) {
            mProGiftPack = null;
            fetchData(true);
            return;
        }
        if ("com.galnera.actions_choice_click_read_article".equals(event.getAction())) {
            Bundle bundle = event.getBundle();
            // The bundle carries the article id and type, which must both match a
            // ChoiceOrderDynamic row for it to be marked read.
            refreshAlreadyReadStatus(bundle.getInt("com.galnera.arg_id"), bundle.getInt("com.galnera.arg_type"));
            return;
        }
        // Login, logout, payment, activation, profile and command-success events all change what
        // the header or sections show, so they trigger a full reload.
        if ("com.galnera.action.loginsuccess".equals(event.getAction())
                || "com.galnera.action.logoutsuccess".equals(event.getAction())
                || "com.galnera.actions_activation_vip_success".equals(event.getAction())
                || "com.galnera.component.playpay.payok".equals(event.getAction())
                || "com.galnera.action.updateusername".equals(event.getAction())
                || "com.galnera.actions_changed_avatar".equals(event.getAction())
                || "com.galnera.actions_tiger_run_pay_success".equals(event.getAction())
                || "com.galnera.actions_tiger_run_event_apply_success".equals(event.getAction())
                || "com.galnera.actions_xiu_command_success".equals(event.getAction())) {
            fetchData(true);
            return;
        }
        if ("com.galnera.pro.musicplayer.action_audio_play_refresh_status".equals(event.getAction())) {
            // Forwards the player status to the float bar, defaulting to 0 when the bundle has
            // none.
            int status = event.getBundle().getInt("com.galnera.pro.musicplayer.action_audio_play_status", 0);
            if (mFloatBarViewBinder != null) {
                mFloatBarViewBinder.onAudioStatusChanged(status);
            }
            return;
        }
        if ("com.galnera.action.actions_req_float_permission_fail".equals(event.getAction())) {
            showBottomFloatBar();
            return;
        }
        if ("com.galnera.action.actions_hide_audio_bottom_float_view".equals(event.getAction())) {
            if (mFloatBarRl != null) {
                // Hides the float bar after 100 ms. The view and activity are rechecked inside
                // because the fragment may be gone by then.
                mFloatBarRl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mFloatBarRl == null) {
                            return;
                        }
                        if (!ActivityUtils.isActivityAlive(getActivity())) {
                            return;
                        }
                        mFloatBarRl.setVisibility(View.GONE);
                    }
                }, 100);
            }
            return;
        }
        if ("com.galnera.actions_choice_audio_play_status".equals(event.getAction())) {
            mAdapter.notifyDataSetChanged();
            return;
        }


        if ("com.galnera.actions_choice_recent_update".equals(event.getAction())) {
            Bundle bundle = event.getBundle();
            // Each red-dot event carries a RecyclerView-independent RedDotRes. Only a positive
            // count for its own section triggers the matching partial fetch, and that count
            // becomes the section's update_count.
            RedDotRes redDotRes = (RedDotRes) bundle.getSerializable("com.galnera.arg_data");
            if (redDotRes != null && redDotRes.latestUpdateCount > 0) {
                fetchRecentUpdateData(redDotRes.latestUpdateCount);
            }
        }

        if ("com.galnera.action_choice_company_dynamic".equals(event.getAction())) {
            Bundle bundle = event.getBundle();
            RedDotRes redDotRes = (RedDotRes) bundle.getSerializable("com.galnera.arg_data");
            if (redDotRes != null && redDotRes.companyUpdateCount > 0) {
                fetchCompanyDynamicData(redDotRes.companyUpdateCount);
            }
        }
        if ("com.galnera.action_choice_vip_message".equals(event.getAction())) {
            Bundle bundle = event.getBundle();
            RedDotRes redDotRes = (RedDotRes) bundle.getSerializable("com.galnera.arg_data");
            if (redDotRes != null && redDotRes.vipMessageCount > 0) {
                fetchVipMessageData();
            }
        }

        if ("com.galnera.action_refresh_company_dynamic".equals(event.getAction())) {
            // A manual company refresh passes 0, so the rebuilt company row shows no update count.
            fetchCompanyDynamicData(0);
        }

        if ("com.galnera.actions_main_tab_double_click_choice".equals(event.getAction())) {
            scrollToTopAndRefresh();
        }
    }

    private void showBottomFloatBar() {
        // Acts only while the bar is not visible. It binds and shows the current track, or keeps
        // the bar hidden when nothing is playing.
        if (mFloatBarRl.getVisibility() != View.VISIBLE) {
            Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();
            if (mp3Info != null) {
                mFloatBarViewBinder.setData(mp3Info);
                mFloatBarRl.setVisibility(View.VISIBLE);
            } else {
                mFloatBarRl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取 VIP 消息列表
     */
    private void fetchVipMessageData() {
        // Requests VIP messages newer than the stored click time and prepends them to the
        // payload's list before rebuilding. An empty response, or no payload yet, changes nothing.
        // Existing [a, b] plus fetched [c] becomes [c, a, b]. When the list was null, the fetched
        // object replaces vip_message outright.
        ChoiceDataRepo
                .newInstance()
                .reqVipMessage(PersistenceUtils.getVipMessageClickTime())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ChoiceVipMessageTipBar>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ChoiceVipMessageTipBar>> response) {

                        boolean isValid = response != null
                                && response.body() != null
                                && response.body().data != null
                                && ObjectUtils.isNotEmpty(response.body().data.datalist);
                        if (!isValid) {
                            return;
                        }
                        if (mChoiceMain == null) {
                            return;
                        }
                        if (mChoiceMain.vip_message == null) {
                            mChoiceMain.vip_message = new ChoiceVipMessageTipBar();
                        }
                        if (mChoiceMain.vip_message.datalist == null) {
                            mChoiceMain.vip_message = response.body().data;
                        } else {
                            mChoiceMain.vip_message.datalist.addAll(0, response.body().data.datalist);
                        }
                        buildUpData();
                    }
                });
    }

    /**
     * 获取 公司动态 列表
     */
    private void fetchCompanyDynamicData(int updateCount) {
        // Replaces company_update outright with the response, stamps it with the red-dot count,
        // and rebuilds every row.
        ChoiceDataRepo
                .newInstance()
                .reqCompanyDynamic()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ChoiceMain.CompanyUpdate>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ChoiceMain.CompanyUpdate>> response) {
                        boolean isValid = response != null
                                && response.body() != null
                                && response.body().data != null;
                        if (!isValid) {
                            return;
                        }
                        if (mChoiceMain == null) {
                            return;
                        }

                        mChoiceMain.company_update = response.body().data;
                        mChoiceMain.company_update.update_count = updateCount;
                        buildUpData();
                    }
                });
    }

    /**
     * 获取 最新文章 列表
     */
    private void fetchRecentUpdateData(int updateCount) {
        // Fetches with arguments 1 and 0 and prepends the new items to latest_update. Because
        // buildUpData caps the section at three, existing [x, y] plus fetched [p, q] becomes [p,
        // q, x, y] but only p, q, x are shown.
        ChoiceDataRepo
                .newInstance()
                .requestNewestPageData(1, 0)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ChoiceRecentArticle>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ChoiceRecentArticle>> response) {
                        boolean isValid = response != null
                                && response.body() != null
                                && response.body().data != null;
                        if (!isValid) {
                            return;
                        }
                        if (mChoiceMain == null) {
                            return;
                        }
                        List<ChoiceItem> datalist = response.body().data.datalist;
                        // Negating isNotEmpty means a null or empty datalist both stop here.
                        if (!ObjectUtils.isNotEmpty(datalist)) {
                            return;
                        }

                        if (mChoiceMain.latest_update == null) {
                            mChoiceMain.latest_update = new ChoiceRecentArticle();
                        }

                        if (mChoiceMain.latest_update.datalist == null) {
                            mChoiceMain.latest_update.datalist = new ArrayList<>();
                        }
                        mChoiceMain.latest_update.update_count = updateCount;
                        mChoiceMain.latest_update.datalist.addAll(0, datalist);
                        buildUpData();
                    }
                });
    }

    /**
     * 更新已读状态
     */
    private void refreshAlreadyReadStatus(int id, int type) {
        // Scans the rows for a ChoiceOrderDynamic with matching id and type. Matches already read
        // are skipped and the scan continues; the first unread match is marked read, its row alone
        // is redrawn, and the scan stops.
        for (int i = 0; i < mDataList.size(); i++) {
            BaseMultiItemModel datum = mDataList.get(i);
            if (!(datum instanceof ChoiceOrderDynamic)) {
                continue;
            }
            ChoiceOrderDynamic dynamic = (ChoiceOrderDynamic) datum;
            if (dynamic.object_id != id) {
                continue;
            }
            if (dynamic.object_type != type) {
                continue;
            }
            if (!dynamic.read) {
                dynamic.read = true;
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 滑动到顶部，然后刷新
     */
    private void scrollToTopAndRefresh() {
        // Ignored while a refresh is already running, so repeated double taps do not stack auto
        // refreshes.
        if (mHXRefreshLayout != null && mHXRefreshLayout.isRefreshing()) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }
        // The position is read before any jump and is used by the delayed step. When it is 5, the
        // list jumps to position 1 and then smooth-scrolls the short way to 0.
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItemPosition > 1) {
            mRecyclerView.scrollToPosition(1);
        }
        mRecyclerView.postDelayed(() -> {
            if (mRecyclerView == null) {
                return;
            }
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (firstVisibleItemPosition == 0) {
                View childAt = linearLayoutManager.findViewByPosition(0);
                if (childAt != null) {
                    // Aligns item 0 with the padding edge. A child top of 250 px under a 300 px
                    // padding gives −50, moving the content down 50 px.
                    final int top = childAt.getTop() - mRecyclerView.getPaddingTop();
                    mRecyclerView.smoothScrollBy(0, top);
                }
            } else if (firstVisibleItemPosition > 0) {
                mRecyclerView.smoothScrollToPosition(0);
            }
            // 等待滑动完毕之后，再进行刷新操作
            mRecyclerView.postDelayed(() -> {
                if (mRecyclerView == null || !ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                mAutoRefresh = true;
                EventBus.getDefault().post(new Event("com.galnera.actions.actions_end_tab_bar_pro_view"));
                mHXRefreshLayout.autoRefresh();

                // 重置滚动行为
                mScrollHeight = 0;
            }, 64);
        }, 32);
    }

    /**
     * 拉取股票信息
     */
    private void pullStockInformation() {

        // Polling needs company_update to exist. Hot companies alone are not polled when it is
        // null, and nothing is sent when both lists are empty.
        if (mChoiceMain == null || mChoiceMain.company_update == null) {
            return;
        }

        if (ObjectUtils.isEmpty(mChoiceMain.company_update.company) && ObjectUtils.isEmpty(mChoiceMain.hot_company)) {
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Followed and hot companies are merged into one set, removing duplicates as far as
        // Company's equality allows. The ids are then comma-joined in the set's iteration order,
        // e.g. ids 7 and 9 give "7,9".
        Set<Company> companySet = new HashSet<>();
        if (ObjectUtils.isNotEmpty(mChoiceMain.company_update.company)) {
            companySet.addAll(mChoiceMain.company_update.company);
        }

        if (ObjectUtils.isNotEmpty(mChoiceMain.hot_company)) {
            companySet.addAll(mChoiceMain.hot_company);
        }

        List<Company> companyList = new ArrayList<>(companySet);

        final int COUNT = companyList.size();
        for (int index = 0; index < COUNT; index++) {
            Company company = companyList.get(index);
            stringBuilder.append(company.companyId);
            if (index < COUNT - 1) {
                stringBuilder.append(",");
            }
        }

        ChoiceDataRepo
                .newInstance()
                .getCompanyListShares(stringBuilder.toString())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<List<Company>>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<List<Company>>> response) {
                        if (response == null || response.body() == null || response.body().data == null) {
                            return;
                        }
                        // Only rows currently attached are updated. Company news and hot-company
                        // holders each receive the full share list and pick out their own entries.
                        final int CHILD_COUNT = mRecyclerView.getChildCount();
                        for (int index = 0; index < CHILD_COUNT; index++) {
                            View child = mRecyclerView.getChildAt(index);
                            if (child == null) {
                                continue;
                            }
                            RecyclerView.ViewHolder childViewHolder = mRecyclerView.getChildViewHolder(child);
                            if (childViewHolder instanceof ChoiceCompanyNewsShowHolder) {
                                ((ChoiceCompanyNewsShowHolder) childViewHolder).refresh(response.body().data);
                            }
                            if (childViewHolder instanceof ChoiceCompanyHotHolder) {
                                ((ChoiceCompanyHotHolder) childViewHolder).refresh(response.body().data);
                            }
                        }
                    }
                });
    }

    /**
     * The header layout re-applies its height and status bar colour, the recycled pool is cleared
     * so new holders are created with the new theme, and all rows are rebound. Zero and First
     * headers also re-read their background colour.
     */
    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        if (mUserInfoLayout != null) {
            mUserInfoLayout.changeHead();
        }
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.traversingHeaderView(mAdapter);
        ViewUtils.notifyDataSetChanged(mAdapter);

        if (mUserInfoLayout instanceof ZeroUserInfoLayout
                || mUserInfoLayout instanceof FirstUserInfoLayout) {
            if (mHeaderBgIv == null) {
                return;
            }
            mHeaderBgIv.setBackgroundColor(ViewUtils.getColor(getContext(), R.color.dn_bg_12));
        }
    }

    /**
     * 设置已阅读的文章
     */
    private void setupArticleAlreadyRecord(List<ChoiceItem> choiceItems) {
        // Copies each numeric object_id into the string aid before asking the read recorder to
        // fill in read status for the same item objects.
        for (ChoiceItem newsContent : choiceItems) {
            newsContent.aid = String.valueOf(newsContent.object_id);
        }
        HxReadRecorder.newInstance(getContext())
                .fillArticleReadStatus(choiceItems)
                .subscribe(new SubscriberExtension<List<ChoiceItem>>() {
                    @Override
                    public void onCall(List<ChoiceItem> choiceItems) {

                    }
                });
    }

    /**
     * 用户详述
     */
    abstract class BaseUserInfoLayout {
        // 用户名 最大的 Size Content
        private static final int MAX_FONT_SIZE_USERNAME = 22;
        /**
         * Together with the maximum of 22, this bounds the username font size that TextViewHelper
         * may pick for the available width.
         */
        private static final int MIN_FONT_SIZE_USERNAME = 14;

        /**
         * Template run for every header: show the operate and search views, empty the card
         * container, inflate and bind the subclass card, attach clicks, fill the header, then
         * apply height and status bar. Binding must precede the click and header steps, because
         * they use the views it binds.
         */
        void setUserStatus(User user) {
            ViewHelper.setVisibility(View.VISIBLE, mOperateTv, mSearchIv);
            removeView();
            bindViews();
            setClickListener();
            setHeaderViews(user);
            changeHead();
        }

        abstract void setHeaderViews(User user);

        /**
         * Without emptying the container, each new header's inflated card would stack on top of
         * the previous one.
         */
        void removeView() {
            mProCardView.removeAllViews();
        }

        /**
         * Scales the background around its horizontal centre and a point a quarter down. Percent
         * 1.0 gives scale 1.4. Subclasses add translations of their own.
         */
        void pullScale(float percent, int offset) {
            float scale = 1 + percent * HEADER_SCALE_RATE;
            mHeaderBgIv.setPivotX(mHeaderBgIv.getWidth() / 2.0f);
            mHeaderBgIv.setPivotY(mHeaderBgIv.getHeight() / 4.0f);
            mHeaderBgIv.setScaleX(scale);
            mHeaderBgIv.setScaleY(scale);
        }

        /**
         * Header height is 176 dp plus the list's current top padding. It must run after
         * setHeaderViews has set that padding, which the call order in setUserStatus ensures.
         */
        void changeHead() {
            mTigerHeaderLayout.getLayoutParams().height = ConvertUtils.dp2px(176) + mRecyclerView.getPaddingTop();
            mTigerHeaderLayout.requestLayout();
        }

        void setClickListener() {

        }

        abstract void bindViews();

        /**
         * Records the chosen font in mStatusBarDarkFont, so the scroll listener compares against
         * it, and notifies the activity to match.
         */
        void setStatusBarColor(boolean darkFont) {
            if (mImmersionBar != null) {
                mStatusBarDarkFont = darkFont;
                mImmersionBar
                        .transparentBar()
                        .fullScreen(false)
                        .statusBarDarkFont(darkFont, 0.2f)
                        .navigationBarColor(ViewUtils.getNavigationBarColorRes())
                        .navigationBarDarkIcon(Global.DARK_MODE)
                        .init();
                // 提醒 Activity 也需要修改状态栏
                EventBus.getDefault().post(new Event("com.galnera.actions_main_status_bar_color"));
            }
        }

        /**
         * 根据可用宽度（屏幕宽度 - 边距 - 依赖 View 宽度之和）计算用户名字号并显示
         *
         * @param content      用户名文案
         * @param totalPadding 需要扣除的边距
         * @param dependencies 同一行的依赖 View
         */
        void showUsernameWithCalculate(String content, int totalPadding, View... dependencies) {
            // A null dependency aborts the whole call. When every dependency is laid out the size
            // is computed now; otherwise it waits for a layout pass.
            for (View view : dependencies) {
                if (view == null) {
                    return;
                }
            }

            boolean allLayout = true;
            for (View view : dependencies) {
                allLayout &= ViewCompat.isLaidOut(view);
            }
            if (allLayout) {
                showUsernameReal(content, totalPadding, dependencies);
            } else {
                showUsernameInternal(content, totalPadding, dependencies);
            }
        }

        /**
         * Listens on the first dependency's tree observer and removes itself only once every
         * dependency reports being laid out, so measured widths are valid.
         */
        private void showUsernameInternal(String content, int totalPadding, View... dependencies) {
            View first = dependencies[0];
            first.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    boolean allLayout = true;
                    for (View innerView : dependencies) {
                        allLayout &= ViewCompat.isLaidOut(innerView);
                    }
                    if (allLayout) {
                        first.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        showUsernameReal(content, totalPadding, dependencies);
                    }
                }
            });
        }

        /**
         * Available width is the screen width minus the padding and the dependencies' measured
         * widths. 1080 − 393 − 72 gives 687 px for the name.
         */
        private void showUsernameReal(String content, int totalPadding, View... dependencies) {
            int totalWidth = 0;
            for (View view : dependencies) {
                totalWidth += view.getMeasuredWidth();
            }
            final int availableWidth = ScreenUtils.getScreenWidth() - totalPadding - totalWidth;
            TextViewHelper helper = new TextViewHelper.Builder()
                    .setMaxFontSize(MAX_FONT_SIZE_USERNAME)
                    .setMinFontSize(MIN_FONT_SIZE_USERNAME)
                    .setAvailableRange(availableWidth)
                    .setTarget(mUserNameTv)
                    .build();
            helper.showText(content);

            // The margin depends on the height of the text as actually fitted, so it is set after
            // showText.
            setUsernameMarginTop(helper.getTextHeight());
        }

        /**
         * Like the size calculation, the margin waits for a layout of the name view if it has not
         * had one yet.
         */
        private void setUsernameMarginTop(float textHeight) {
            if (mSearchIv == null || mUserNameTv == null) {
                return;
            }
            if (ViewCompat.isLaidOut(mUserNameTv)) {
                setUsernameMarginTopReal(textHeight);
            } else {
                mUserNameTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mSearchIv == null || mUserNameTv == null) {
                            return;
                        }
                        if (ViewCompat.isLaidOut(mUserNameTv)) {
                            mUserNameTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            setUsernameMarginTopReal(textHeight);
                        }
                    }
                });
            }
        }

        /**
         * Vertically centres the name against the search icon, plus 3 dp. For example, 9 px + (72
         * − 50) / 2 gives a 20 px top margin.
         */
        private void setUsernameMarginTopReal(float textHeight) {
            if (mSearchIv == null || mUserNameTv == null) {
                return;
            }
            int marginTop = (int) (ConvertUtils.dp2px(3) + (mSearchIv.getMeasuredHeight() - textHeight) / 2);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mUserNameTv.getLayoutParams();
            layoutParams.topMargin = marginTop;
            mUserNameTv.requestLayout();
        }
    }

    /**
     * 游客未领取
     */
    class ZeroUserInfoLayout extends BaseUserInfoLayout {

        /**
         * Header with no card, since bindViews inflates nothing and leaves the container empty.
         * The list's top padding is 86 dp plus the status bar, and the status bar font follows
         * Global.DARK_MODE.
         */
        @Override
        void setHeaderViews(User user) {
            mHeaderBgIv.setBackgroundColor(ViewUtils.getColor(getContext(), R.color.dn_bg_12));
            ViewHelper.setText(R.string.join_black_card, new TextView[]{mOperateTv});
            mOperateTv.getLayoutParams().width = ConvertUtils.dp2px(73);

            ViewHelper.setVisibility(View.GONE, mDiamondIv, mBlackCardIv);
            ViewHelper.setVisibility(View.VISIBLE, mUserNameTv);
            ViewHelper.setTextColor(Color.WHITE, mUserNameTv);
            // Shows the login prompt for a null user and the formatted user name otherwise, fitted
            // beside the search icon with 131 dp of other space subtracted.
            showUsernameWithCalculate(user == null ? getString(R.string.please_login) : getString(R.string.choice_username, user.username), ConvertUtils.dp2px(131), mSearchIv);
            setRecyclerViewPaddingTop(ConvertUtils.dp2px(86) + mStatusBarHeight);
        }

        @Override
        void pullScale(float percent, int offset) {
            super.pullScale(percent, offset);
            // Name, operate button and search icon move down by the full pull offset, following
            // the header.
            ViewHelper.setTranslationY(offset, mUserNameTv, mOperateTv, mSearchIv);
        }

        @Override
        void changeHead() {
            super.changeHead();
            setStatusBarColor(Global.DARK_MODE);
        }

        @Override
        void bindViews() {

        }
    }

    /**
     * 游客领取大礼包
     */
    class ThirdUserInfoLayout extends FirstUserInfoLayout {
        /**
         * Same counters and clicks as FirstUserInfoLayout, but it inflates the unclaimed card and
         * adds a receive button. setUserStatus only selects it when trial_card_info is non-null,
         * which setUserStatus here reads.
         */
        View mReceiveTv;

        @Override
        void setUserStatus(User user) {
            super.setUserStatus(user);
            mDeepCaseNumberTv.setText(String.valueOf(mChoiceMain.trial_card_info.num_left_vip_article));
            mCompanyValueNumberTv.setText(String.valueOf(mChoiceMain.trial_card_info.num_left_company));
            mColumnNumberTv.setText(String.valueOf(mChoiceMain.trial_card_info.num_left_vip_column));
        }

        @Override
        void bindViews() {
            ButterKnife.bind(this,
                    LayoutInflater.from(getContext())
                            .inflate(R.layout.pro_card_unaccalimed, mProCardView, true));
        }

        @Override
        void setClickListener() {
            super.setClickListener();
            // super.setClickListener runs first, so the inherited counter clicks are bound before
            // the receive and copywriting clicks.
            ViewClick.clicks(mReceiveTv).subscribe(new SubscriberExtension<Void>() {
                @Override
                public void onCall(Void aVoid) {
                    gotoLoginOrReceiveProGiftPack();
                }
            });
            ViewClick.clicks(mProCopyWritingTv).subscribe(new SubscriberExtension<Void>() {
                @Override
                public void onCall(Void aVoid) {
                    gotoLoginOrVipRights();
                }
            });
        }

        @Override
        void pullScale(float percent, int offset) {
            float scale = 1 + percent * HEADER_SCALE_RATE;
            mHeaderBgIv.setPivotX(mHeaderBgIv.getWidth() / 2.0f);
            mHeaderBgIv.setPivotY(mHeaderBgIv.getHeight() / 4.0f);
            mHeaderBgIv.setScaleX(scale);
            mHeaderBgIv.setScaleY(scale);

            // pullScaleToY
            final int DES_Y = ConvertUtils.dp2px(36);
            float realScale = 0.7f;

            // The threshold is 36 dp / 0.7, about 51.4 dp. Below it the views move 0.3 px per pull
            // pixel; above it they continue one-to-one from that damped point. At 3x density the
            // threshold is about 154.3 px, so an offset of 100 gives 30 and an offset of 200 gives
            // about 46.3 + 45.7 = 92.
            float startAnimY = DES_Y / realScale;
            if (offset > startAnimY) {
                ViewHelper.setTranslationY(PULL_SCALE * startAnimY + offset - startAnimY, mUserNameTv, mOperateTv, mSearchIv, mProCardView);
            } else {
                ViewHelper.setTranslationY(offset * PULL_SCALE, mUserNameTv, mOperateTv, mSearchIv, mProCardView);
            }
        }
    }

    /**
     * 用户领取未开通Vip
     */
    class FirstUserInfoLayout extends BaseUserInfoLayout {
        /**
         * Trial header with a received card of three remaining-count entries. Each label and its
         * number open the same page. The list's top padding is 130 dp plus the status bar.
         */
        TextView mProCopyWritingTv;
        View mDeepCaseTv;
        TextView mDeepCaseNumberTv;
        View mCompanyValueTv;
        TextView mCompanyValueNumberTv;
        View mColumnTv;
        TextView mColumnNumberTv;

        @Override
        void setHeaderViews(User user) {
            mHeaderBgIv.setBackgroundColor(ViewUtils.getColor(getContext(), R.color.dn_bg_12));
            ViewHelper.setVisibility(View.GONE, mDiamondIv, mBlackCardIv);
            ViewHelper.setText(R.string.join_black_card, new TextView[]{mOperateTv});
            mOperateTv.getLayoutParams().width = ConvertUtils.dp2px(73);

            ViewHelper.setVisibility(View.VISIBLE, mUserNameTv);
            ViewHelper.setTextColor(Color.WHITE, mUserNameTv);
            showUsernameWithCalculate(user == null ? getString(R.string.please_login) : getString(R.string.choice_username, user.username), ConvertUtils.dp2px(131), mSearchIv);
            setRecyclerViewPaddingTop(ConvertUtils.dp2px(130) + mStatusBarHeight);

            // Reads trial_card_info without a null check. setUserStatus only picks this layout, or
            // its subclass, when the gift is non-null.
            mDeepCaseNumberTv.setText(String.valueOf(mChoiceMain.trial_card_info.num_left_vip_article));
            mCompanyValueNumberTv.setText(String.valueOf(mChoiceMain.trial_card_info.num_left_company));
            mColumnNumberTv.setText(String.valueOf(mChoiceMain.trial_card_info.num_left_vip_column));
        }

        @Override
        void pullScale(float percent, int offset) {
            super.pullScale(percent, offset);
            // Unlike Zero, the card container also moves with the pull offset.
            ViewHelper.setTranslationY(offset, mUserNameTv, mOperateTv, mSearchIv, mProCardView);
        }

        @Override
        void changeHead() {
            super.changeHead();
            setStatusBarColor(Global.DARK_MODE);
        }

        @Override
        void bindViews() {
            ButterKnife.bind(this,
                    LayoutInflater.from(getContext())
                            .inflate(R.layout.pro_card_received, mProCardView, true));
        }

        @Override
        void setClickListener() {
            ViewClick.clicks(mDeepCaseTv).subscribe(new SubscriberExtension<Void>() {
                @Override
                public void onCall(Void aVoid) {
                    gotoDeepCaseArticleList();
                }
            });
            ViewClick.clicks(mDeepCaseNumberTv).subscribe(new SubscriberExtension<Void>() {
                @Override
                public void onCall(Void aVoid) {
                    gotoDeepCaseArticleList();
                }
            });
            ViewClick.clicks(mCompanyValueTv).subscribe(new SubscriberExtension<Void>() {
                @Override
                public void onCall(Void aVoid) {
                    gotoCompanyList();
                }
            });
            ViewClick.clicks(mCompanyValueNumberTv).subscribe(new SubscriberExtension<Void>() {
                @Override
                public void onCall(Void aVoid) {
                    gotoCompanyList();
                }
            });
            ViewClick.clicks(mColumnTv).subscribe(new SubscriberExtension<Void>() {
                @Override
                public void onCall(Void aVoid) {
                    gotoColumnList();
                }
            });
            ViewClick.clicks(mColumnNumberTv).subscribe(new SubscriberExtension<Void>() {
                @Override
                public void onCall(Void aVoid) {
                    gotoColumnList();
                }
            });
            ViewClick.clicks(mProCopyWritingTv).subscribe(new SubscriberExtension<Void>() {
                @Override
                public void onCall(Void aVoid) {
                }
            });
        }
    }

    /**
     * 即将到期
     */
    class SecondUserInfoLayout extends BaseUserInfoLayout {
        /**
         * VIP header showing the rights hint. It is chosen only for a non-null VIP or diamond
         * user, which setHeaderViews needs because it dereferences user throughout.
         */
        TextView mProCopyWritingTv;

        @Override
        void setHeaderViews(User user) {
            mHeaderBgIv.setBackgroundResource(R.drawable.choice_bg_home);
            ViewHelper.setVisibility(user.isVip() ? View.VISIBLE : View.GONE, mBlackCardIv);
            ViewHelper.setVisibility(user.isDiamondVip() ? View.VISIBLE : View.GONE, mDiamondIv);
            if (user.isDiamondVip()) {
                // The diamond badge tucks under the black card: −15 dp when both badges show, −7
                // dp when only the diamond shows.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDiamondIv.getLayoutParams();
                layoutParams.leftMargin = ConvertUtils.dp2px(user.isVip() ? -15 : -7);
            }

            ViewHelper.setText(R.string.black_vip_recharge, new TextView[]{mOperateTv});
            mOperateTv.getLayoutParams().width = ConvertUtils.dp2px(48);

            ViewHelper.setText(user.rightsHintTime, new TextView[]{mProCopyWritingTv});
            String username = getString(R.string.choice_username, user.username);
            // Visible badges join the search icon as width dependencies, so the name only gets the
            // width they leave free.
            List<View> dependencies = new ArrayList<>();
            dependencies.add(mSearchIv);
            if (user.isVip()) {
                dependencies.add(mBlackCardIv);
            }
            if (user.isDiamondVip()) {
                dependencies.add(mDiamondIv);
            }

            View[] dependenciesArray = new View[dependencies.size()];
            dependencies.toArray(dependenciesArray);

            // Width subtracted besides the dependencies: 83 dp for both badges, 91 dp for diamond
            // only, 98 dp for VIP only, and 106 dp for neither.
            int padding = user.isVip() && user.isDiamondVip() ?
                    ConvertUtils.dp2px(83) :
                    !user.isVip() && user.isDiamondVip() ?
                            ConvertUtils.dp2px(91) :
                            user.isVip() && !user.isDiamondVip() ?
                                    ConvertUtils.dp2px(98) :
                                    ConvertUtils.dp2px(106);

            ViewHelper.setVisibility(View.VISIBLE, mUserNameTv);
            ViewHelper.setTextColor(ContextCompat.getColor(getContext(), R.color.gold_d2), mUserNameTv);
            showUsernameWithCalculate(username, padding, dependenciesArray);
            setRecyclerViewPaddingTop(ConvertUtils.dp2px(130) + mStatusBarHeight);
        }

        @Override
        void pullScale(float percent, int offset) {
            super.pullScale(percent, offset);
            LogUtil.i("jthou", "translationY : " + offset);
            // Badges move with the name, operate button, search icon and card.
            ViewHelper.setTranslationY(offset, mUserNameTv, mBlackCardIv, mDiamondIv, mOperateTv, mSearchIv, mProCardView);
        }

        @Override
        void changeHead() {
            super.changeHead();
            // Always starts with light status bar font. The scroll listener turns it dark after
            // scrolling past the padding, for this class and FourthUserInfoLayout alike.
            setStatusBarColor(false);
        }

        @Override
        void bindViews() {
            ButterKnife.bind(this,
                    LayoutInflater.from(getContext())
                            .inflate(R.layout.pro_card_expiring_soon, mProCardView, true));
        }

        @Override
        void setClickListener() {
            ViewClick.clicks(mProCopyWritingTv).subscribe(new SubscriberExtension<Void>() {
                @Override
                public void onCall(Void aVoid) {
                    gotoVipRights();
                }
            });
        }
    }

    /**
     * 正常开通
     */
    class FourthUserInfoLayout extends SecondUserInfoLayout {
        /**
         * Card for a normal active membership. Its setClickListener does not call super, so only
         * the view-rights button is wired and the inherited copywriting click is not.
         * setUserStatus selects it only when rightsHintTime is empty.
         */
        View mProViewRightsTv;

        @Override
        void setUserStatus(User user) {
            super.setUserStatus(user);
            // Overwrites the copywriting that SecondUserInfoLayout set from rightsHintTime, using
            // proIntroText or a default string when it is empty.
            String title = TextUtils.isEmpty(user.proIntroText) ? getString(R.string.buy_vip_hint_text_2) : user.proIntroText;
            ViewHelper.setText(title, new TextView[]{mProCopyWritingTv});
        }

        @Override
        void setClickListener() {
            ViewClick.clicks(mProViewRightsTv).subscribe(new SubscriberExtension<Void>() {
                @Override
                public void onCall(Void aVoid) {
                    gotoVipRights();
                }
            });
        }

        @Override
        void bindViews() {
            ButterKnife.bind(this,
                    LayoutInflater.from(getContext())
                            .inflate(R.layout.pro_card_already_opened, mProCardView, true));
        }
    }
}
