/*
 * Shows a paged feed of moments in a RecyclerView wrapped by a MultiStateLayout. A refresh starts
 * from the listener returned by getOnRefreshListener, or from refreshLocalCacheNewData. It zips
 * the first feed page with side requests and hands the result to handlePullToRefreshData. Later
 * pages come through the adapter's load-more callback and handleLoadMoreData. The adapter's data
 * list is the shared state: bus events in onEvent, network callbacks, exposure tracking and
 * jump-to-moment scrolling all read or change it, adding the header count to turn data indexes
 * into adapter positions. Lifecycle callbacks start and stop a five-minute polling timer and close
 * page-view timing.
 */
package com.galnera.module.moment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenvabex.bc.model.BCData;
import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.baichuan.BcJumpUtils;
import com.galnera.component.baichuan.BcModel;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.PageViewTimer;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.extension.AbstractOnExposureListener;
import com.galnera.component.moment.MomentCache;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.LocalMoment;
import com.galnera.component.net.model.MomentResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.screenshot.IVideoScreenshot;
import com.galnera.component.video.player.VideoInfo;
import com.galnera.component.videochecker.MomentListVideoChecker;
import com.galnera.db.DraftsDatabaseManager;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.moment.adapter.MomentAdapter;
import com.galnera.module.moment.container.MomentContainerFragment;
import com.galnera.module.moment.controller.MomentPublishEvent;
import com.galnera.module.moment.controller.MomentSyncController;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.info.MomentFeedWrapper;
import com.galnera.module.moment.info.MomentLiveResponse;
import com.galnera.module.moment.info.MomentSubscribeUserUpdate;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.utils.LogUtil;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.exposure.ExposureUtils;
import com.galnera.utils.helper.AnimHelper;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.ultrarefreshlayout.IUIRefreshing;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MomentListFragment extends BaseFragment implements
        BaseQuickAdapter.RequestLoadMoreListener, IVideoScreenshot, IUIRefreshing, ICheckContentCanBePulledDown {
    private final String TAG = MomentListFragment.class.getSimpleName();
    RecyclerView mRecyclerView;
    MultiStateLayout mMultiStateLayout;
    public LinearLayoutManager layoutManager;
    private View itemHeaderView;
    private ImageView topImage;
    private RelativeLayout headerAdAll;
    private TextView topAdLabel;
    /**
     * Load-more asks for page currentPage + 1, and every non-empty refresh or load-more page
     * increments it.
     */
    private int currentPage = 0;
    public MomentAdapter mAdapterList;
    /**
     * Id of a moment to jump to once data arrives. Zero means no pending jump. It is popped from
     * MomentCache when the view is created, or set when a requested moment is not in the list, and
     * zeroed once the jump event is posted.
     */
    private int scrollMomentId;
    /**
     * True until the first non-empty refresh, which then schedules a single delayed checkVideo.
     */
    private boolean firstLocalData = true;
    private DraftsDatabaseManager dataBaseManager;
    private MomentSyncController mSynCommentController;
    private MomentPublishEvent mMomentPublishEvent;
    /**
     * Set the first time load-more gets an empty or failed page; only that first time fades the
     * list in.
     */
    private boolean mLoadDataSuccess;
    private MomentListVideoChecker mVideoChecker;
    /**
     * Cleared by the comment-dialog event so that the next onPause and onResume skip
     * set24HourPageAliveListener; onResume sets it back to true.
     */
    private boolean mNeedCheckVideo = true;

    /**
     * Serves both as the adapter's load-more preload count and as the row distance from a jump
     * target at which handleScrollAction lands before smooth scrolling.
     */
    private static final int OFFSET_POSITION_WHEN_SCROLLING = 5;
    /**
     * Set when a jump to a moment starts; the scroll listener clears it on idle and then aligns
     * the row at mPositionByMomentId, an adapter position that includes headers.
     */
    private boolean mSmoothMove;
    private int mPositionByMomentId;
    /**
     * 轮询间隔（分钟）
     */
    private final long mTimeInterval = 5;
    /**
     * Holds the polling interval. startTimerSubscribe cancels it before replacing it, and
     * unSubscribe cancels and nulls it, so at most one interval runs.
     */
    private Subscription mSubscription;
    /**
     * True only between onResume and onPause; is24HourAlive reads it.
     */
    private boolean mIsOnResume;
    private boolean mIsVisibleToUser;
    /**
     * Makes the first-visible exposure report happen only once.
     */
    private boolean mUserVisibleHintInitialized;

    /**
     * Read by handleScrollAction to jump to within 3000 px of the top before animating the rest of
     * the way.
     */
    private int mScrollOffsetY;

    public MomentListFragment() {
    }

    public static MomentListFragment newInstance() {
        return new MomentListFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_moment;
    }

    public boolean getScreenshotEnable() {
        return true;
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    /**
     * Manual mode goes with the explicit PageViewTimer start and end calls in setUserVisibleHint
     * and onStop.
     */
    @Override
    public boolean isManualPageViewModeEnable() {
        return true;
    }

    @Override
    public String getCurrentPageName() {
        return "24_newest";
    }

    /**
     * The order matters. parseArguments takes the pending jump id before any data loads. initView
     * builds the adapter and controllers that later steps use, and stored drafts are marked before
     * a refresh reads them. With a network the parent is asked to auto-refresh. Without one the
     * network-error state is shown, and its click handler retries.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parseArguments();
        initView();
        handleErrorPublishStatus();
        initMultiStateLayout();
        if (NetworkUtils.isConnected()) {
            if (getParentFragment() instanceof MomentContainerFragment) {
                ((MomentContainerFragment) getParentFragment()).autoRefresh();
            }
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * Hiding cancels polling; showing runs one poll at once and then restarts the interval.
     */
    public void onCustomHiddenChanged(boolean hidden) {
        if (hidden) {
            unSubscribe();
        } else {
            reqLoopData();
            startTimerSubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling restarts only when the fragment was not already marked resumed; onPause always
        // clears the mark.
        if (!mIsOnResume) {
            onCustomHiddenChanged(false);
        }
        if (mNeedCheckVideo) {
            set24HourPageAliveListener();
        }
        // Resetting the flag after the check means a cleared flag skips only one resume.
        mNeedCheckVideo = true;
        mIsOnResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is cleared before the alive check so is24HourAlive already reports false here;
        // polling stops afterwards.
        mIsOnResume = false;
        if (mNeedCheckVideo) {
            set24HourPageAliveListener();
        }
        onCustomHiddenChanged(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onCustomHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (null != mSynCommentController) {
            unregisterEventRoute(mSynCommentController);
        }
        if (null != mMomentPublishEvent) {
            unregisterEventRoute(mMomentPublishEvent);
        }
    }

    private void parseArguments() {
        scrollMomentId = MomentCache.get().pop();
    }

    public void set24HourPageAliveListener() {

    }

    /**
     * Alive only while resumed, marked visible by the user-visible hint, and with no parent
     * fragment or a parent that is not hidden.
     */
    public boolean is24HourAlive() {
        return mIsOnResume && mIsVisibleToUser && (null == getParentFragment() || !getParentFragment().isHidden());
    }

    /**
     * Sends the viewing duration as a page-view log with the current and previous page names; any
     * exception while building or sending it is only printed.
     */
    @Override
    public void onPageViewEnd(long duration) {
        super.onPageViewEnd(duration);
        try {
            HaAgent.onEvent(
                    GalreNiaFactory.createPageViewLog(
                            getCurrentPageName(),
                            getPreviousPageName(),
                            Param.createPageViewingTimeParams(duration)
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Page-view timing is guarded by the base class's initialized flag: becoming visible
        // starts the timer, and the first hide after the list exists ends it, calls onPageViewEnd
        // and sets the flag, so later calls skip both branches.
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.i("24Hour", "MomentListFragment--isVisibleToUser-->>" + isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        set24HourPageAliveListener();
        checkFirstVisibleExposure(isVisibleToUser);

        if (isVisibleToUser && !isInitializedPageView()) {
            PageViewTimer.startFragment(this);
        }

        // mRecyclerView is null before view binding, so a hint change before then does not end
        // timing.
        if (!isVisibleToUser && !isInitializedPageView() && mRecyclerView != null) {
            PageViewTimer.endFragmentWithCallback(this, this::onPageViewEnd);
            setInitializedPageView(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the page clears momentStart, as the bottom-tab event does when its state is not
        // 1.
        if (momentStart != null && momentStart.intValue() != 0) {
            long time = System.currentTimeMillis();
            long timer = time - momentStart;
            momentStart = null;
        }
        // Closes page-view timing on stop when it is still open and the page is visible, using the
        // same once-only flag as setUserVisibleHint.
        if (isAnalyticsEnable() && !isInitializedPageView() && getUserVisibleHint()) {
            PageViewTimer.endFragmentWithCallback(this, this::onPageViewEnd);
            setInitializedPageView(true);
        }
        unSubscribe();
    }

    /**
     * Makes the error and network-error views tap-to-retry: with a network the parent
     * auto-refreshes, otherwise the network-error state is set again.
     */
    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NetworkChecker.isNetworkAvailable(getContext())) {
                                if (getParentFragment() instanceof MomentContainerFragment) {
                                    ((MomentContainerFragment) getParentFragment()).autoRefresh();
                                }
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Only state 1 acts. Every moment that was trying to play, or had videoStatus 1, gets
     * videoStatus 2, and then the whole list rebinds.
     */
    public void onNetworkConnected(final int state) {
        if (1 == state) {
            for (int i = 0; i < mAdapterList.getData().size(); i++) {
                if (mAdapterList.getData().get(i) instanceof Moment) {
                    Moment moment = mAdapterList.getData().get(i);
                    if (null != moment && (moment.tryPlaying || moment.videoStatus == 1)) {
                        moment.videoStatus = 2;
                    }
                }
            }
            mAdapterList.notifyDataSetChanged();
        }
    }

    /**
     * Applies the same videoStatus change as onNetworkConnected, on every call.
     */
    public void onNetworkDisconnected() {
        for (int i = 0; i < mAdapterList.getData().size(); i++) {
            Moment moment = mAdapterList.getData().get(i);
            if (null != moment && (moment.tryPlaying || moment.videoStatus == 1)) {
                moment.videoStatus = 2;
            }
        }
        mAdapterList.notifyDataSetChanged();
    }

    /**
     * The controllers are created and registered before initList, which wires them only when they
     * are non-null. setupViews needs the layout manager and adapter that initList creates.
     */
    private void initView() {
        mSynCommentController = new MomentSyncController();
        registerEventRoute(mSynCommentController);
        mMomentPublishEvent = new MomentPublishEvent(getActivity());
        registerEventRoute(mMomentPublishEvent);
        dataBaseManager = new DraftsDatabaseManager(getContext());
        initList();
        setupViews();
    }

    /**
     * With a network, a pull starts a full refresh unless the adapter or a bound view is still
     * null, and exceptions are printed. Without a network, the parent's refresh indicator is
     * closed at once and a check-network toast is shown.
     */
    private void initRefreshHandler() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected()) {
                    if (null == mAdapterList || null == mRecyclerView || null == mMultiStateLayout) {
                        return;
                    }
                    try {
                        reqMomentFeedData(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (getParentFragment() instanceof MomentContainerFragment) {
                        ((MomentContainerFragment) getParentFragment()).refreshComplete();
                    }
                    Toasts.showShort(R.string.generic_check);
                }
            }
        };
    }

    private void setupViews() {
        mVideoChecker = new MomentListVideoChecker(mRecyclerView, layoutManager, mAdapterList);
        initRefreshHandler();
    }

    /**
     * Builds the vertical list and its adapter and shares them with the sync and publish
     * controllers. It also adds the scroll listener that finishes moment jumps and the exposure
     * listener.
     */
    private void initList() {
        layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Rows created without explicit params fill the list's width and height.
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The same origin value 6001 goes to the adapter and to both controllers.
        mAdapterList = new MomentAdapter(String.valueOf(6001));
        mRecyclerView.setAdapter(mAdapterList);
        if (null != mSynCommentController) {
            mSynCommentController.setContext(getContext());
            mSynCommentController.setRecyclerView(mRecyclerView);
            mSynCommentController.setAdapter(mAdapterList);
            mSynCommentController.setOrigin(String.valueOf(6001));
        }
        if (null != mMomentPublishEvent) {
            mMomentPublishEvent.setOrigin(6001);
            mMomentPublishEvent.setMomentAdapter(mAdapterList);
            mMomentPublishEvent.setLayoutManager(layoutManager);
        }
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setRemoveDuration(150);
        mRecyclerView.setItemAnimator(itemAnimator);
        ViewUtils.initRvDivider(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On idle, a pending jump is finished by aligning the target row with the top.
                // Clearing mSmoothMove first keeps the idle that follows that alignment scroll
                // from repeating it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mSmoothMove) {
                        mSmoothMove = false;
                        handleSmoothScrollByWhenIdle();
                    }
                    checkVideo();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 跟踪滑动偏移量, 不需要获取精确数值
                mScrollOffsetY += dy;
            }
        });
        initExposureComponent();
    }

    /**
     * Turns the target's adapter position into an index among the visible children and scrolls by
     * that child's top, so the row lands at the list's top edge. Example: first visible 10, last
     * 14, target 12 gives index 2, so getChildAt(2). If the target is not visible, nothing
     * scrolls; exceptions are printed.
     */
    private void handleSmoothScrollByWhenIdle() {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (null == layoutManager) {
                return;
            }

            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

            int index = -1;
            for (int i = 0; i < lastVisibleItemPosition - firstVisibleItemPosition + 1; i++) {
                int actualPosition = firstVisibleItemPosition + i;
                if (mPositionByMomentId == actualPosition) {
                    index = i;
                }
            }
            if (index >= 0) {
                View child = mRecyclerView.getChildAt(index);
                int top = child.getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after each non-empty refresh. The header is inflated and sized only once: the banner
     * spans the screen width minus 16 dp per side, with a 16:9 height. Example: a 1080 px screen
     * at density 3 gives 1080 - 96 = 984 px wide and 553 px high. Load-more wiring and banner data
     * are reapplied on every call.
     */
    private void initAdHead() {
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.setFocusable(false);
        if (null == itemHeaderView) {
            itemHeaderView = View.inflate(getActivity(), R.layout.header_four_list, null);
            topImage = itemHeaderView.findViewById(R.id.top_image);
            topAdLabel = itemHeaderView.findViewById(R.id.top_ad_label);

            headerAdAll = itemHeaderView.findViewById(R.id.header_ad_all);
            int screenWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(16) * 2;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerAdAll.getLayoutParams();
            params.width = screenWidth;
            float scale = 9 / 16f;
            params.height = (int) (screenWidth * scale);
            headerAdAll.setLayoutParams(params);
        }

        // The click reads mBCData when the tap happens, so it follows later initAd reloads.
        itemHeaderView.setOnClickListener(v -> BcJumpUtils.launch(getActivity(), mBCData));
        mAdapterList.setLoadMoreView(new HXLoadMoreView());
        // Load-more is requested while that many rows remain before the end.
        mAdapterList.setPreLoadNumber(OFFSET_POSITION_WHEN_SCROLLING);
        mAdapterList.setOnLoadMoreListener(this, mRecyclerView);
        initAd();
    }

    @Override
    public void onLoadMoreRequested() {
        // Without a network the adapter is told the load failed and no request is sent.
        if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
            Toasts.showShort(R.string.generic_check);
            mAdapterList.loadMoreFail();
            return;
        }
        reqMomentFeedData(false);
    }

    /**
     * Handles bus events by action string. Most cases search mAdapterList.getData() and add
     * getHeaderLayoutCount() to a data index before notifying, because adapter positions include
     * header rows.
     */
    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.getAction() == null) {
            return;
        }
        switch (event.getAction()) {
            case "com.adapter.MomentAdapter.del":
                mAdapterList.delMomentByMomentId(event.getBundle().getInt("com.galnera.arg_id"));
                break;
            case "com.galnera.action.notify_list_adapter":
                // -1 rebinds every row; any other value is used directly as an adapter position.
                int position = event.getBundle().getInt("com.galnera.arg_id");
                if (position != -1) {
                    mAdapterList.notifyItemChanged(position);
                } else {
                    mAdapterList.notifyDataSetChanged();
                }
                break;
            case "com.galnera.actions_notity_reward_switch":
                Bundle bundle = event.getBundle();
                String mid = bundle.getString("com.galnera.largess_arg_content_id");
                boolean switchStatus = bundle.getBoolean("com.galnera.largess_arg_boolean");
                // Only the first moment whose id matches gets the reward status "1" or "0" from
                // the switch; then all rows rebind.
                for (Moment item : mAdapterList.getData()) {
                    if (item != null && mid != null && mid.equals(String.valueOf(item.moment_id))) {
                        item.reward_status = switchStatus ? "1" : "0";
                        mAdapterList.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case "com.galnera.actions_moment_detail_video_destroy":
                VideoInfo videoInfo = (VideoInfo) event.getBundle().getSerializable("com.galnera.arg_data");
                // A missing adapter or video info ends onEvent here rather than just this case.
                if (mAdapterList == null || videoInfo == null) {
                    return;
                }
                int id = videoInfo.id;
                for (int i = 0; i < mAdapterList.getData().size(); i++) {
                    Moment moment = mAdapterList.getData().get(i);
                    // When playback is marked to continue, the first matching moment is flagged
                    // tryPlaying and its video gets the play time before its row rebinds.
                    if (moment != null && moment.moment_id == id && videoInfo.isContinue) {
                        moment.tryPlaying = true;
                        if (null != moment.video) {
                            moment.video.playTime = videoInfo.playTime;
                        }
                        mAdapterList.notifyItemChanged(mAdapterList.getHeaderLayoutCount() + i);
                        break;
                    }
                }
                break;
            case "com.galnera.action.loginsuccess":
                loginSuccessEvent();
                break;
            case "com.galnera.action.logoutsuccess":
                // Logout drops the rows that isBelongUserType(1) selects, clears subscribe rows
                // and reloads the pinned lives. A failure while removing is printed, and the other
                // steps still run.
                try {
                    removeByLocalId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null != mAdapterList) {
                    mAdapterList.removeSubscribe();
                    mAdapterList.notifyDataSetChanged();
                }
                reqTopList();
                break;
            case "com.galnera.action.switchtotab24":
                handleScrollAction(event.getBundle());
                break;
            case "com.galnera.actions_by_position_notify_24_list":
                // Rebinds the first moment whose id matches; an id of -1 stops at the match
                // without rebinding.
                int momentId = event.getBundle().getInt("com.galnera.arg_id");
                for (int i = 0; i < mAdapterList.getData().size(); i++) {
                    if (mAdapterList.getData().get(i) instanceof Moment) {
                        Moment moment = mAdapterList.getData().get(i);
                        if (null != moment && momentId == moment.moment_id) {
                            if (momentId == -1) {
                                break;
                            } else {
                                mAdapterList.notifyItemChanged(mAdapterList.getHeaderLayoutCount() + i);
                            }
                            break;
                        }
                    }
                }
                break;

            case "com.galnera.actions_sync_largess_status": {
                // Clears reward status on every moment by the given user, then rebinds all rows;
                // an empty uid returns from onEvent.
                String uid = event.getBundle().getString("com.galnera.arg_id");
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                for (int i = 0; i < mAdapterList.getData().size(); i++) {
                    if (mAdapterList.getData().get(i) instanceof Moment) {
                        Moment moment = mAdapterList.getData().get(i);
                        if (null != moment && uid.equals(moment.user_info.uid)) {
                            moment.reward_status = "0";
                        }
                    }
                }
                mAdapterList.notifyDataSetChanged();
            }
            break;

            case "com.galnera.actions_sync_single_largess_status": {
                // Like the per-user case, but for the first moment whose id string matches, after
                // which the loop stops.
                String moment_id = event.getBundle().getString("com.galnera.arg_id");
                if (TextUtils.isEmpty(moment_id)) {
                    return;
                }
                for (int i = 0; i < mAdapterList.getData().size(); i++) {
                    if (mAdapterList.getData().get(i) instanceof Moment) {
                        Moment moment = mAdapterList.getData().get(i);
                        if (null != moment && String.valueOf(moment.moment_id).equals(moment_id)) {
                            moment.reward_status = "0";
                            mAdapterList.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
            }

            case "com.galnera.actions_moment_list_comment_dialog":
                // The next onPause and onResume skip set24HourPageAliveListener.
                mNeedCheckVideo = false;
                LogUtil.i("MomentVideo", "mNeedCheckVideo---->>" + false);
                break;

            case "com.galnera.actions_click_bottom_tab":
                // State 1 records when the tab was entered; any other state clears momentStart.
                int state = event.getBundle().getInt("com.galnera.arg_code");
                if (1 == state) {//进入页面
                    if (momentStart == null) {
                        momentStart = 0L;
                    }
                    momentStart = System.currentTimeMillis();

                } else {//离开页面
                    if (momentStart != null && momentStart.intValue() != 0) {
                        long time = System.currentTimeMillis();
                        long timer = time - momentStart;
                        momentStart = null;
                    }
                }
                break;
            case "com.galnera.actions_moment_list_new_move_top":
                // Jumps to the first position without animation.
                if (layoutManager != null)
                    layoutManager.scrollToPosition(0);
                break;
        }
    }

    /**
     * Time in milliseconds when the tab was last entered; null when it is not being timed.
     */
    private Long momentStart;

    /**
     * Hands the row's card view to the parent to collapse, hides the row and removes its data
     * item. The adapter position becomes a data index by subtracting headers: pos 3 with one
     * header removes item 2. Nothing happens when the row is off screen, has no card, or the
     * parent is of another type.
     */
    private void collapseLiveItem(int pos, String liveId) {
        if (layoutManager == null || mAdapterList == null) {
            return;
        }
        View findViewByPosition = layoutManager.findViewByPosition(pos);
        if (findViewByPosition != null) {
            CardView view = findViewByPosition.findViewById(R.id.card_root);
            if (view != null && getParentFragment() instanceof MomentContainerFragment) {
                ((MomentContainerFragment) getParentFragment()).setLiveReserveCollapse(view, liveId);
                findViewByPosition.setVisibility(View.INVISIBLE);

                int realPos = pos - mAdapterList.getHeaderLayoutCount();
                mAdapterList.remove(realPos);
            }
        }
    }

    /**
     * Needs a logged-in user with a uid. It marks stored drafts first, then inserts that user's
     * drafts at the top of the list, and requests subscribe updates and pinned lives. Index or
     * null errors while inserting are printed, and both requests still run.
     */
    private void loginSuccessEvent() {
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        if (UserManager.getInstance().getUid() == null) {
            return;
        }
        handleErrorPublishStatus();
        if (UserManager.getInstance() != null && UserManager.getInstance().getUid() != null) {
            List<Moment> momentList = dataBaseManager.get24DraftsListByUid(UserManager.getInstance().getUid());
            try {
                if (momentList != null && momentList.size() > 0) {
                    mAdapterList.addData(0, momentList);
                } else {
                    mAdapterList.notifyDataSetChanged();
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        reqMySubscribeUpdateData();
        reqTopList();
    }

    /**
     * Fetches the live feed, tags every item as MOMENT_LIVE and passes the list to the adapter; a
     * missing or empty list changes nothing. The subscription ends when the view is destroyed.
     */
    private void reqTopList() {
        MomentModel model = new MomentModel();
        model.reqLiveFeedData(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<MomentLiveResponse>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MomentLiveResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MomentLiveResponse>> stringResponse) {
                        if (stringResponse != null && stringResponse.body() != null && stringResponse.body().data != null && stringResponse.body().data.datalist != null
                                && stringResponse.body().data.datalist.size() > 0 && mAdapterList != null) {
                            for (Moment m : stringResponse.body().data.datalist) {
                                m.object_type = ObjectType.MOMENT_LIVE;
                            }
                            mAdapterList.refreshTopLiveData(stringResponse.body().data.datalist);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Adds subscribe updates only when the returned list is non-empty; it is tied to the view's
     * lifetime like reqTopList.
     */
    private void reqMySubscribeUpdateData() {
        MomentModel model = new MomentModel();
        model.reqSubscribeUserUpdateList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<List<MomentSubscribeUserUpdate>>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<List<MomentSubscribeUserUpdate>>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<List<MomentSubscribeUserUpdate>>> stringResponse) {
                        if (stringResponse != null && stringResponse.body() != null && ObjectUtils.isNotEmpty(stringResponse.body().data)) {
                            mAdapterList.addSubscribe(stringResponse.body().data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Rewrites every stored local draft of the current user with publish status 3 by sending its
     * JSON through Moment and back, then saves them all. It does nothing without a uid or drafts.
     */
    private void handleErrorPublishStatus() {
        String uid = UserManager.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        DraftsDatabaseManager dataBaseManager = new DraftsDatabaseManager(getContext());
        List<LocalMoment> localMoments = dataBaseManager.get24LocalDraftsListByUid(uid);
        if (ObjectUtils.isEmpty(localMoments)) {
            return;
        }
        Gson gson = new Gson();
        for (LocalMoment localMoment : localMoments) {
            Moment moment = gson.fromJson(localMoment.getMomentJson(), Moment.class);
            moment.setPublishStatus(3);
            localMoment.setMomentJson(gson.toJson(moment));
        }
        dataBaseManager.insertOrReplace(localMoments);
    }

    /**
     * Matching rows are collected first and removed together, so removals do not shift the indexes
     * of the scan.
     */
    private void removeByLocalId() throws NullPointerException, IndexOutOfBoundsException {
        int size = mAdapterList.getData().size();
        List<Moment> removeList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Moment listMoment = mAdapterList.getData().get(i);
            if (null != listMoment) {
                if (listMoment.isBelongUserType(1)) {
                    removeList.add(listMoment);
                }
            }
        }
        mAdapterList.getData().removeAll(removeList);
        mAdapterList.notifyDataSetChanged();
    }

    /**
     * 查询 moment 在列表中的位置
     *
     * @return -1 ： 没有 -2 ： 没有在列表中
     */
    private int getPositionByMomentId(int momentId) {
        if (momentId == 0) {
            return -1;
        }

        if (ObjectUtils.isEmpty(mAdapterList.getData())) {
            return -1;
        }

        List<Moment> data = mAdapterList.getData();
        for (int i = 0; i < data.size(); i++) {
            if (null != data.get(i) && momentId == data.get(i).moment_id) {
                return i + mAdapterList.getHeaderLayoutCount();
            }
        }

        return -2;
    }

    /**
     * True if any moment has videoStatus 1.
     */
    @Override
    public boolean isVideoShowing() {
        for (int i = 0; i < mAdapterList.getData().size(); i++) {
            Moment moment = mAdapterList.getData().get(i);
            if (null != moment && moment.videoStatus == 1) {
                return true;
            }
        }
        return false;
    }

    public void refreshLocalCacheNewData() {
        reqMomentFeedData(true);
    }

    /**
     * A refresh gathers the first feed page with the user's moments under review, the pinned lives,
     * the subscribe updates and the local drafts (the side requests may fail alone); a load-more asks
     * for the page after the last row.
     */
    private void reqMomentFeedData(boolean mPullDataOptions) {
        final MomentModel model = new MomentModel();
        if (!mPullDataOptions) {
            // Load-more sends the next page number and the adapter's last date line as cursor; a
            // failure marks load-more as failed.
            model.reqMomentFeed(false, currentPage + 1, mAdapterList.getLastDateLine())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Response<HttpResponse<MomentResponse>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<MomentResponse>>>() {
                        @Override
                        public void onNext(Response<HttpResponse<MomentResponse>> response) {
                            handleLoadMoreData(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mAdapterList.loadMoreFail();
                        }
                    });
            return;
        }
        // Only an error from the main feed fails the zip; each side source turns its error into
        // null, which the combiner passes straight into the wrapper.
        Observable.zip(model.reqMomentFeed(false, 1, 0),
                model.reqMomentFeed(true, 1, 0).onErrorReturn(e -> null),
                model.reqLiveFeedData(false).onErrorReturn(e -> null),
                model.reqSubscribeUserUpdateList().onErrorReturn(e -> null),
                (moments, authorCheck, lives, updates) -> {
                    MomentFeedWrapper wrapper = new MomentFeedWrapper(moments, lives);
                    wrapper.setAuthorCheckFeed(authorCheck);
                    wrapper.setUpdateSubscribeUserList(updates);
                    wrapper.setDraftData(model.getDraftsData(false, 0));
                    return wrapper;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<MomentFeedWrapper>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<MomentFeedWrapper>() {
                    @Override
                    public void onNext(MomentFeedWrapper wrapper) {
                        handlePullToRefreshData(wrapper);
                    }

                    // Shows the error state, then calls onCompleted itself to close the parent's
                    // refresh indicator, since RxJava does not call onCompleted after onError.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                        onCompleted();
                    }

                    @Override
                    public void onCompleted() {
                        if (getParentFragment() instanceof MomentContainerFragment) {
                            ((MomentContainerFragment) getParentFragment()).refreshComplete();
                        }
                    }
                });
    }

    public void reqLoopData() {

    }

    /**
     * Cancels any running interval first so only one exists, then calls reqLoopData on the main
     * thread every mTimeInterval minutes, with the first tick one interval after the start. An
     * error restarts the timer.
     */
    private void startTimerSubscribe() {
        unSubscribe();
        Subscriber<Long> subscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                startTimerSubscribe();
            }

            @Override
            public void onNext(Long aLong) {
                reqLoopData();
            }
        };
        mSubscription = Observable.interval(mTimeInterval, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void unSubscribe() {
        if (null != mSubscription) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    private void checkVideo() {

    }

    /**
     * Builds the listener on first request if initView has not built it yet.
     */
    @Override
    public OnRefreshListener getOnRefreshListener() {
        if (null == mOnRefreshListener) {
            initRefreshHandler();
        }
        return mOnRefreshListener;
    }

    @Override
    public boolean isUIRefreshing() {
        return false;
    }

    /**
     * Pull-down is allowed only when adapter position 0, the header when there is one, is fully
     * visible.
     */
    @Override
    public boolean checkContentCanBePulledDown() {
        if (null != mRecyclerView && null != mRecyclerView.getLayoutManager()) {
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            return manager.findFirstCompletelyVisibleItemPosition() == 0;
        }
        return false;
    }

    /**
     * Far down the list it first jumps to position 1, so the animation stays short. 32 ms later it
     * scrolls to the top, by row 0's top offset when row 0 was already first. 64 ms after that it
     * asks the parent to auto-refresh. Both delayed steps stop if the list or activity is gone.
     */
    @Override
    public void smoothScrollToTop() {
        if (null != mRecyclerView && null != mRecyclerView.getLayoutManager()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (null == layoutManager) {
                return;
            }

            final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            // firstVisibleItemPosition is captured before this jump, so the delayed step picks its
            // branch from the original position.
            if (firstVisibleItemPosition > 1) {
                mRecyclerView.scrollToPosition(1);
            }

            mRecyclerView.postDelayed(() -> {

                if (null == mRecyclerView || null == getActivity() || getActivity().isFinishing()) {
                    return;
                }

                if (firstVisibleItemPosition == 0) {
                    View view = layoutManager.findViewByPosition(0);
                    int top = view != null ? view.getTop() : 0;
                    mRecyclerView.smoothScrollBy(0, top);
                } else if (firstVisibleItemPosition > 0) {
                    mRecyclerView.smoothScrollToPosition(0);
                }

                // 需要请求数据
                mRecyclerView.postDelayed(() -> {
                    if (null == mRecyclerView || null == getActivity() || getActivity().isFinishing()) {
                        return;
                    }

                    if (getParentFragment() instanceof MomentContainerFragment) {
                        ((MomentContainerFragment) getParentFragment()).autoRefresh();
                    }
                }, 64);
            }, 32);
            UMEvent.eventMap(App.getInstance(), "app_24hours", "双击24小时tab回到列表顶部并刷新的数量");
        }
    }

    @Override
    public boolean hasContent() {
        return null != mAdapterList && !ObjectUtils.isEmpty(mAdapterList.getData());
    }

    /**
     * Clears recycled views so no cached row is reused, rebinds headers and rows, and replaces the
     * divider.
     */
    @Override
    public void onDarkModeChange(boolean darkMode) {
        super.onDarkModeChange(darkMode);
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.traversingHeaderView(mAdapterList);
        ViewUtils.notifyDataSetChanged(mAdapterList);

        ViewUtils.removeItemDecoration(mRecyclerView);
        ViewUtils.initRvDivider(mRecyclerView);
    }

    /**
     * Requires non-null mBCData. With a banner image it loads the image, shows or hides the label
     * from subscript, and adds the header while the adapter has no header layout. Without an
     * image, only the label is updated.
     */
    private void setupHeaderView() {
        if (mBCData.content != null && mBCData.content.fileName != null) {
            Options options = new Options()
                    .scaleType(0)
                    .placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes());
            if (topImage != null) {
                ImageLoader.displayImage(getContext(), topImage, mBCData.content.fileName, options);
            }
            if (TextUtils.isEmpty(mBCData.subscript)) {
                topAdLabel.setVisibility(View.GONE);
            } else {
                topAdLabel.setVisibility(View.VISIBLE);
                topAdLabel.setText(mBCData.subscript);
            }
            if (null != mAdapterList && null == mAdapterList.getHeaderLayout() && null != itemHeaderView) {
                mAdapterList.addHeaderView(itemHeaderView);
            }
            return;
        }
        if (TextUtils.isEmpty(mBCData.subscript)) {
            topAdLabel.setVisibility(View.GONE);
        } else {
            topAdLabel.setVisibility(View.VISIBLE);
            topAdLabel.setText(mBCData.subscript);
        }
    }

    /**
     * Reloads the banner data; when it is null all headers are removed, and a removal failure is
     * printed.
     */
    public void initAd() {
        mBCData = new BcModel().getMomentBannerBcData();
        if (mBCData != null) {
            setupHeaderView();
        } else {
            if (null != mAdapterList) {
                try {
                    mAdapterList.removeAllHeaderView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void handleScrollAction(Bundle bundle) {
        // 跳转 24小时列表
        try {
            // Code 7000 returns to the top; code 7001 locates a moment by id.
            if (7000 == bundle.getInt("com.galnera.arg_code")) {
                // Far from the top, the list first jumps to 3000 px below the top, so
                // smoothScrollToPosition(0) animates only that stretch; an offset of 8000 scrolls
                // up by 5000 first.
                if (mScrollOffsetY >= 3000) {
                    mRecyclerView.scrollBy(0, -(mScrollOffsetY - 3000));
                }
                mRecyclerView.smoothScrollToPosition(0);
            }

            if (7001 == bundle.getInt("com.galnera.arg_code")) {
                // 定位24小时列表到指定位置
                int momentId = bundle.getInt("com.galnera.arg_id");
                if (momentId != 0) {
                    int positionByMomentId = this.getPositionByMomentId(momentId);
                    LogUtils.i("24 小时定位", "momentId >> " + momentId + ",positionByMomentId >> " + positionByMomentId);
                    // A target already on screen is aligned at once. Otherwise the list jumps to
                    // OFFSET_POSITION_WHEN_SCROLLING rows on the near side of the target when it
                    // is farther than that, smooth-scrolls, and the idle listener aligns it.
                    // Example: first visible 30 and target 10 gives value 20 > 5, so it jumps to
                    // 15, then smooth-scrolls to 10. A result of -1 does nothing.
                    if (positionByMomentId >= 0) {
                        // 目标条目在列表中
                        mSmoothMove = true;
                        mPositionByMomentId = positionByMomentId;
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                        if (positionByMomentId >= firstVisibleItemPosition && positionByMomentId <= lastVisibleItemPosition) {
                            handleSmoothScrollByWhenIdle();
                        } else {
                            // 目标条目不在可视区域, 先快速滚动到附近再平滑滚动
                            int value = firstVisibleItemPosition - positionByMomentId;
                            if (value > OFFSET_POSITION_WHEN_SCROLLING) {
                                mRecyclerView.scrollToPosition(positionByMomentId + OFFSET_POSITION_WHEN_SCROLLING);
                            } else if (value < -OFFSET_POSITION_WHEN_SCROLLING) {
                                mRecyclerView.scrollToPosition(positionByMomentId - OFFSET_POSITION_WHEN_SCROLLING);
                            }
                            mRecyclerView.smoothScrollToPosition(positionByMomentId);
                        }
                    } else if (positionByMomentId == -2) {
                        // 不在列表中, 回到顶部并刷新
                        if (mScrollOffsetY >= 3000) {
                            mRecyclerView.scrollBy(0, -(mScrollOffsetY - 3000));
                        }
                        mRecyclerView.smoothScrollToPosition(0);
                        // The moment is not loaded, so its id is kept for handlePullToRefreshData,
                        // which posts this same event again after the refresh started 100 ms
                        // later.
                        scrollMomentId = momentId;
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getParentFragment() instanceof MomentContainerFragment) {
                                    ((MomentContainerFragment) getParentFragment()).autoRefresh();
                                }
                            }
                        }, 100);
                    }
                }
            }

            // A video check runs 500 ms after every action, whatever the code.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkVideo();
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Banner data from BcModel; null means no header.
     */
    private BCData mBCData;
    private OnRefreshListener mOnRefreshListener;
    private boolean mFirstCreate = true;

    private AbstractOnExposureListener mOnExposureListener;

    /**
     * Runs once: the first visible hint after the list exists reports the rows on screen 600 ms
     * later. Hidden hints, or a null list, leave it pending.
     */
    private void checkFirstVisibleExposure(boolean visible) {
        if (mUserVisibleHintInitialized) {
            return;
        }

        if (visible && null != mRecyclerView) {
            mUserVisibleHintInitialized = true;
            manualDoExposure();
        }
    }

    /**
     * The delayed report is skipped when the activity is gone or the exposure listener is not
     * built.
     */
    private void manualDoExposure() {
        mRecyclerView.postDelayed(() -> {
            if (!ActivityUtils.isActivityAlive(getActivity())) {
                return;
            }

            if (null == mOnExposureListener) {
                return;
            }

            mOnExposureListener.reportExposure(mRecyclerView, true);
        }, 600);
    }

    /**
     * Exposures count only while the fragment has the user-visible hint, and the adapter position
     * becomes a data index by subtracting headers.
     */
    private void initExposureComponent() {
        mOnExposureListener = new AbstractOnExposureListener(mRecyclerView) {
            @Override
            public void onItemExposed(int position) {
                if (!getUserVisibleHint()) {
                    return;
                }
                int realPosition = position - mAdapterList.getHeaderLayoutCount();
                trackOnExposureItem(realPosition);
            }
        };
        mRecyclerView.addOnScrollListener(mOnExposureListener);
    }

    /**
     * Subscribe rows go to trackExposure. Other rows with a non-zero object id are sent with a
     * one-based adapter position and page code "45" for live rows or "46" otherwise. Example: data
     * index 2 with one header sends "4". An out-of-range index is caught and printed.
     */
    private void trackOnExposureItem(int position) {
        try {
            Context context = getContext();
            if (context == null) {
                return;
            }
            Moment item = mAdapterList.getData().get(position);
            if (item == null) {
                return;
            }
            // 订阅用户更新条目
            if (item.getItemType() == Moment.SUBSCRIBE) {
                trackExposure();
                return;
            }
            final int objectId = item.getObjectId();
            final int objectType = item.object_type;
            if (objectId == 0) {
                return;
            }
            final String temPos = String.valueOf(position + 1 + mAdapterList.getHeaderLayoutCount());
            String page_code;
            if (item.object_type == ObjectType.MOMENT_LIVE) {
                page_code = "45";
            } else {
                page_code = "46";
            }
            HaAgent.onEvent(ExposureUtils.transformV2(context, objectId, objectType, page_code, temPos));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSubscribeUserUpdate(List<MomentSubscribeUserUpdate> list) {

    }

    /**
     * A successful non-empty page is appended, the page counter advanced and the banner reloaded.
     * Anything else ends load-more, and the first such end fades the list in.
     */
    private void handleLoadMoreData(Response<HttpResponse<MomentResponse>> stringResponse) {
        if (stringResponse != null && stringResponse.body() != null && stringResponse.body().success && stringResponse.body().data != null
                && stringResponse.body().data.datalist != null
                && stringResponse.body().data.datalist.size() > 0) {
            currentPage++;
            mAdapterList.addData(new ArrayList<>(stringResponse.body().data.datalist), false);
            mAdapterList.loadMoreComplete();
            initAd();
        } else {
            mAdapterList.loadMoreEnd();
            if (!mLoadDataSuccess) {
                AnimHelper.fadeIn(mRecyclerView);
            }
            mLoadDataSuccess = true;
        }
    }

    /**
     * Passes a non-empty feed to the adapter with true and installs the header and load-more, then
     * shows content; an empty or missing feed shows the network-error state.
     */
    private void handlePullToRefreshData(MomentFeedWrapper wrapper) {
        List<Moment> momentFeed = wrapper.getMomentFeed();
        if (momentFeed != null && momentFeed.size() > 0) {
            // Subscribe updates are added only with a non-empty feed, as a synthetic SUBSCRIBE
            // row at index 0.
            if (ObjectUtils.isNotEmpty(wrapper.getSubscribeUserUpdateList())) {
                Moment moment = new Moment();
                moment.itemType = Moment.SUBSCRIBE;
                moment.subscribeUserUpdates = wrapper.getSubscribeUserUpdateList();
                momentFeed.add(0, moment);
            }
            mAdapterList.addData(momentFeed, true);
            currentPage++;
            initAdHead();
            //刷新首次加载数据
            if (firstLocalData) {
                // Only the first non-empty refresh schedules this delayed video check, and only if
                // the layout is attached and has a handler.
                if (null != mMultiStateLayout && null != mMultiStateLayout.getHandler()) {
                    mMultiStateLayout.postDelayed(() -> {
                        if (null == getActivity() || getActivity().isFinishing()) {
                            return;
                        }
                        checkVideo();
                    }, 1000);
                }
                firstLocalData = false;
            }

            mRecyclerView.postDelayed(() -> {
                if (null == getActivity() || getActivity().isFinishing()) {
                    return;
                }

                // A pending jump is re-posted on the bus as a 7001 switch event, which onEvent
                // passes to handleScrollAction once the rows exist.
                if (scrollMomentId != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("com.galnera.arg_id", scrollMomentId);
                    bundle.putInt("com.galnera.arg_code", 7001);
                    EventBus.getDefault().post(new Event("com.galnera.action.switchtotab24", bundle));
                    // Zeroing the id stops later refreshes from repeating the jump.
                    scrollMomentId = 0;
                }
            }, 1000);

            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void trackExposure() {

    }
}
