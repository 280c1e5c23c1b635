/*
 * Shows a live moment feed, either the newest list or the hot list as chosen by the live_type
 * argument, in a RecyclerView wrapped by a MultiStateLayout. requestDataApi fetches a page and, on
 * a first newest-list load, prepends local drafts; loadLiveListData then fills the adapter and
 * reports refresh results to the host through OnFragmentLoadDataListener. After a newest-list
 * refresh yields a cursor, a 30 second interval poll fetches newer items into mLiveDataAddList,
 * and they stay there until scrollTopLoadNewestData merges them. The poll starts from onResume or
 * a refresh and stops in onPause. Resume state combined with the visible hint decides video play
 * or pause, scroll-idle video checks and manual exposure reporting.
 */
package com.galnera.module.moment.live;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.event.Event;
import com.galnera.component.ha.extension.LiveMomentListOnExposureListener;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.MomentResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.net.responses.MomentConfig;
import com.galnera.component.video.player.VideoInfo;
import com.galnera.component.videochecker.MomentListVideoChecker;
import com.galnera.module.moment.Constant;
import com.galnera.module.moment.adapter.MomentAdapter;
import com.galnera.module.moment.controller.MomentContinuePlayManger;
import com.galnera.module.moment.controller.MomentLiveDetailMarkHandlerEvent;
import com.galnera.module.moment.controller.MomentPublishEvent;
import com.galnera.module.moment.controller.MomentSyncController;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.utils.Check;
import com.galnera.utils.Global;
import com.galnera.utils.HXNetworkUtils;
import com.galnera.utils.LogUtil;
import com.galnera.utils.Settings;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 24Hour对应的fragment 根据tab-组件的type类型
 */

public class MomentLiveFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String LIVE_ID = "live_id";
    public static final String LIVE_TYPE = "live_type";
    //全部
    public static final int LIVE_TYPE_NEW = 0;
    //热门
    public static final int LIVE_TYPE_HOT = 1;
    /**
     * Assigned by MomentLiveFragment$$ViewBinder from R.id.live_multi_state_layout and
     * R.id.rv_live.
     */
    MultiStateLayout mMultiStateLayout;
    RecyclerView mLiveRv;
    public MomentAdapter mLiveAdapter;
    //最后一条数据的pageSort
    private long mLastDateLine;
    /**
     * Holds the last refreshed page; the adapter gets a new ArrayList copy, so clearing this list
     * on the next refresh leaves that copy untouched.
     */
    private List<Moment> mLiveDataList = new ArrayList<>();
    /**
     * Items fetched by the poll but not yet shown; each batch is inserted at the front so the
     * newest stays at index 0.
     */
    private List<Moment> mLiveDataAddList = new ArrayList<>();
    /**
     * One-based page number, reset to 1 on refresh and advanced after each non-empty page.
     */
    private int mCurrentPage = 1;
    /**
     * Poll period in milliseconds; Observable.interval also waits one full period before its first
     * tick.
     */
    private long mTimeInterval = 30000;
    private MomentListVideoChecker mVideoChecker;
    private int mLiveId;
    private int mLiveType;
    /**
     * Host callback, set in onAttach and cleared in onDetach.
     */
    private OnFragmentLoadDataListener mFragmentLoadDataListener;
    private MomentSyncController mMomentSyncController;
    public MomentPublishEvent mMomentPublishEvent;
    /**
     * Count of queued poll items; scrollLastTime adds it to mLastPosition to locate the row that
     * was on top before a merge.
     */
    private int mGoLastSize;
    /**
     * pageSort used as the poll cursor; the poll only starts while this is above 0.
     */
    private long mNewDateLine;
    /**
     * Non-null while a poll runs; startSubscribe checks it so a second poll is not started.
     */
    private Subscription mSubscription;
    /**
     * Adapter position and pixel top of the first visible child, saved just before polled items
     * are merged.
     */
    private int mLastPosition;
    private int mLastOffset;
    /**
     * Sum of the total field of poll responses since the last merge, shown to the host as the
     * new-message count.
     */
    private int mTotal;
    /**
     * While true, setLiveAliveListener neither plays nor pauses; onResume clears it.
     */
    private boolean mIsGo24FullActivity;
    private boolean mIsVisibleToUser;
    private boolean mIsOnResume;
    private MomentContinuePlayManger mMomentContinuePlayManger;
    private MomentLiveDetailMarkHandlerEvent mMomentLiveDetailMarkHandlerEvent;

    private LiveMomentListOnExposureListener mOnExposureListener;
    /**
     * Makes checkFirstVisibleExposure report exposure once per fragment instance.
     */
    private boolean mUserVisibleHintInitialized;

    /**
     * Called only for refreshes: true when items arrived, false on an empty or failed result;
     * liveType tells the host which list reported.
     */
    public interface OnFragmentLoadDataListener {
        void onFragmentLoadData(boolean isSuccess, int liveType);
    }

    public MomentLiveFragment() {
        // Required empty public constructor
    }

    public static MomentLiveFragment newInstance(int liveType, int liveId) {
        MomentLiveFragment fragment = new MomentLiveFragment();
        Bundle args = new Bundle();
        args.putInt(LIVE_ID, liveId);
        args.putInt(LIVE_TYPE, liveType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentLoadDataListener) {
            mFragmentLoadDataListener = (OnFragmentLoadDataListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentLoadDataListener = null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_moment_live;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        mLiveId = getArguments().getInt(LIVE_ID);
        mLiveType = getArguments().getInt(LIVE_TYPE);
        // 同步操作
        mMomentSyncController = new MomentSyncController();
        mMomentSyncController.setContext(getActivity());
        mMomentSyncController.setOrigin(String.valueOf(6102));
        // 发表
        if (mLiveType == LIVE_TYPE_NEW) {
            mMomentPublishEvent = new MomentPublishEvent(getActivity());
            registerEventRoute(mMomentPublishEvent);
        }
        registerEventRoute(mMomentSyncController);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMultiStateLayout();
        initAdapter();
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            requestDataApi(false);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mLiveAdapter != null) {
            //刷新列表
            mLiveAdapter.notifyDataSetChanged();
        }
    }

    public void setGo24FullActivity(boolean go24FullActivity) {
        this.mIsGo24FullActivity = go24FullActivity;
        LogUtil.i("24HourLive", this + "setGo24FullActivity------>>" + mIsGo24FullActivity);

    }

    /**
     * Play or pause decision, called from setUserVisibleHint, onResume and onPause. It does
     * nothing while a full-screen player is open, off Wi-Fi, with auto-play disabled, or before
     * initAdapter has created the play manager. For example, onPause clears mIsOnResume first, so
     * is24HourAlive is false here and visible videos pause.
     */
    public void setLiveAliveListener() {
        if (mIsGo24FullActivity) {
            return;
        }
        //连接wifi时 并且开启自动播放视频功能
        if (HXNetworkUtils.isWifiConnected() && Settings.getAutoVideoPlayerStatus()) {
            if (mLiveAdapter == null) {
                return;
            }

            if (mMomentContinuePlayManger == null) {
                return;
            }
            if (is24HourAlive()) {
                LogUtil.i("24HourLive", this + "setLiveAliveListener-->>is24HourAlive-->>true-->>startContinuePlay");
                mMomentContinuePlayManger.startContinuePlay(null, 0);
            } else {
                LogUtil.i("24HourLive", this + "setLiveAliveListener-->>is24HourAlive-->>false-->>pauseAllVisibleVideo");
                mMomentContinuePlayManger.pauseAllVisibleVideo();
            }
        }
    }

    /**
     * Both flags are needed: the visible hint can be true while paused, and a hidden fragment can
     * still be resumed.
     */
    public boolean is24HourAlive() {
        //添加fragment是否可见
        return mIsOnResume && mIsVisibleToUser;
    }

    /**
     * 初始化recyclerView
     */
    private void initAdapter() {
        // The hot list uses origin 6103 and every other type 6102; the publish event keeps 6102 in
        // both cases.
        int adapterOrigin = mLiveType == LIVE_TYPE_HOT ? 6103 : 6102;
        mLiveAdapter = new MomentAdapter(String.valueOf(adapterOrigin));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        // The publish event exists only for the newest list and shares this layout manager and
        // adapter.
        if (mMomentPublishEvent != null) {
            mMomentPublishEvent.setLayoutManager(linearLayoutManager);
            mMomentPublishEvent.setMomentAdapter(mLiveAdapter);
            mMomentPublishEvent.setOrigin(6102);
        }

        if ( mMomentSyncController != null ) {
            mMomentSyncController.setAdapter(mLiveAdapter);
            mMomentSyncController.setOrigin(String.valueOf(adapterOrigin));
            mMomentSyncController.setRecyclerView(mLiveRv);
        }

        mLiveRv.setLayoutManager(linearLayoutManager);
        mLiveRv.setAdapter(mLiveAdapter);
        mLiveRv.setItemAnimator(null);
        initRvDivider();
        HXLoadMoreView loadMoreView = new HXLoadMoreView();
        if (mLiveType == LIVE_TYPE_HOT) {
            //设置最后被展示view
            loadMoreView.setEndString(getString(R.string.hot_content_end));
        }
        mLiveAdapter.setLoadMoreView(loadMoreView);
        // The hot list never pages, so any load-more ends at once; the newest list requests the
        // next page, or marks the load failed when offline.
        mLiveAdapter.setOnLoadMoreListener(() -> {
            if (mLiveType == LIVE_TYPE_HOT) {
                mLiveAdapter.loadMoreEnd();
            } else {
                if (NetworkUtils.isConnected()) {
                    requestDataApi(true);
                } else {
                    mLiveAdapter.loadMoreFail();
                }
            }
        }, mLiveRv);
        //滚动停止时检测视频播放
        mLiveRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVideo();
                }
            }
        });
        // setLiveAliveListener returns early until the play manager below exists.
        mVideoChecker = new MomentListVideoChecker(mLiveRv, linearLayoutManager, mLiveAdapter);
        mMomentContinuePlayManger = new MomentContinuePlayManger(linearLayoutManager, mLiveAdapter, mVideoChecker);
        initExposureComponent();
    }

    private void initRvDivider() {
        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(getContext())
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(Global.DARK_MODE ? R.color.dn_gary_bg_1 : R.color.dn_gary_bg_1_night)
                .setSize(5.0F)
                .build();
        mLiveRv.addItemDecoration(divider);
    }

    private void initMultiStateLayout() {
        // Only error and network-error views get a retry click, which reloads from page 1 when
        // connected.
        mMultiStateLayout.setOnStateViewCreatedListener((stateView, state) -> {
            switch (state) {
                case MultiStateLayout.State.ERROR:
                case MultiStateLayout.State.NETWORK_ERROR:
                    stateView.setOnClickListener(v -> {
                        if (NetworkUtils.isConnected()) {
                            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                            requestDataApi(false);
                        } else {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        }
                    });
                    break;
            }
        });
    }

    /**
     * 请求直播动态列表
     */
    public void requestDataApi(boolean isLoadMore) {
        if (!isLoadMore) {
            mCurrentPage = 1;
            mLastDateLine = 0;
        }
        MomentModel momentModel = new MomentModel();
        // The fourth argument is empty for the newest list and "hot" otherwise; the last is "0"
        // here and "1" in the poll.
        momentModel.reqMomentLiveList(String.valueOf(mLiveId), mCurrentPage, mLastDateLine, mLiveType == LIVE_TYPE_NEW ? "" : "hot", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .map(response -> {
                    if (response != null && response.body() != null && response.body().success) {
                        if (response.body().data != null && response.body().data.datalist != null && mLiveType == LIVE_TYPE_NEW && !isLoadMore) {
                            List<Moment> draftsData = momentModel.getDraftsData(true, mLiveId);
                            if (draftsData != null && draftsData.size() > 0) {
                                response.body().data.datalist.addAll(0, draftsData);
                            }
                        }
                    }
                    return response;
                })
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MomentResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MomentResponse>> response) {
                        if (response != null && response.body() != null && response.body().data != null && response.body().success) {
                            List<Moment> list = response.body().data.datalist;
                            loadLiveListData(list, isLoadMore);
                        } else {
                            setLoadDataError(isLoadMore);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setLoadDataError(isLoadMore);
                    }
                });
    }

    /**
     * 加载数据
     *
     * @param list       数据
     * @param isLoadMore 是否是加载更多操作
     */
    private void loadLiveListData(List<Moment> list, boolean isLoadMore) {
        // Skips the update when the views or adapter are unavailable.
        if (mMultiStateLayout == null || mLiveAdapter == null) {
            return;
        }
        //如果是加载更多或者刷新对于暂无数据处理方式不一样
        if (ObjectUtils.isEmpty(list)) {
            // An empty refresh shows the empty state and reports failure; an empty load-more ends
            // paging.
            if (!isLoadMore) {
                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                //回传结果
                if (mFragmentLoadDataListener != null) {
                    mFragmentLoadDataListener.onFragmentLoadData(false, mLiveType);
                }
            } else {
                mLiveAdapter.loadMoreEnd();
            }
        } else {
            if (mLiveType == LIVE_TYPE_NEW && !isLoadMore) {
                //获取最新的时间戳，轮询使用
                for (int i = 0; i < list.size(); i++) {
                    // Pinned items are skipped, so for [pinned, A, B] the cursor becomes A's
                    // pageSort; if every item is pinned the cursor keeps its old value.
                    if (!list.get(i).is_top) {
                        mNewDateLine = list.get(i).pageSort;
                        break;
                    }
                }
                // Starts the poll only if none runs and the cursor is above 0.
                startSubscribe();
            }
            //获取最后一条数据的pageSort数值
            mLastDateLine = list.get(list.size() - 1).pageSort;
            //刷新操作
            if (!isLoadMore) {
                mLiveDataList.clear();
                mLiveDataList.addAll(list);
                // 传入新的列表
                mLiveAdapter.setNewData(new ArrayList<>(mLiveDataList));
                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                //回传结果
                if (mFragmentLoadDataListener != null) {
                    mFragmentLoadDataListener.onFragmentLoadData(true, mLiveType);
                }
                // 延迟检测视频
                mMultiStateLayout.postDelayed(() -> {
                    // Runs 1 s later and is skipped if the activity has been destroyed by then.
                    if (!Utils.isActivityDestroyed(getActivity())) {
                        checkVideo();
                    }
                }, 1000);
                // 手动曝光一次
                manualDoExposure();
            } else {
                mLiveAdapter.addData(list);
                mLiveAdapter.loadMoreComplete();
            }
            // The page advances only after a non-empty result, so a failed load-more retries the
            // same page.
            mCurrentPage++;
        }
    }

    /**
     * A failed refresh reports false and shows the network-error view with its retry click; a
     * failed load-more only marks the footer failed.
     */
    private void setLoadDataError(boolean isLoadMore) {
        if (!isLoadMore) {
            if (mFragmentLoadDataListener != null) {
                mFragmentLoadDataListener.onFragmentLoadData(false, mLiveType);
            }
            if (mMultiStateLayout != null) {
                //加载失败
                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
            }
        } else {
            if (mLiveAdapter != null) {
                mLiveAdapter.loadMoreFail();
            }
        }
    }

    /**
     * Cancels any running poll first, so at most one interval is active. Errors end the poll
     * silently. Each tick fetches newer items and, inside MomentLiveActivity, also refreshes the
     * live detail.
     */
    private void startSubscribeReqApi() {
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
                //获取最新动态列表
                reqMomentNewDataListApi();
                //刷新直播详情
                if (getActivity() instanceof MomentLiveActivity) {
                    ((MomentLiveActivity) getActivity()).reqMomentLiveDetailApi(true);
                }
            }
        };
        mSubscription = Observable.interval(mTimeInterval, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取轮询请求最新动态列表
     */
    private void reqMomentNewDataListApi() {
        MomentModel momentModel = new MomentModel();
        momentModel.reqMomentLiveList(String.valueOf(mLiveId), 1, mNewDateLine, "", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MomentResponse>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<MomentResponse>> response) {
                        if (response != null && response.body() != null && response.body().data != null && response.body().success) {
                            List<Moment> list = response.body().data.datalist;
                            if (ObjectUtils.isEmpty(list)) {
                                return;
                            }
                            // Unlike a refresh, the cursor here comes from the first item, with
                            // pinned items not skipped.
                            mNewDateLine = list.get(0).pageSort;
                            mLiveDataAddList.addAll(0, list);
                            mGoLastSize = mLiveDataAddList.size();
                            int total = response.body().data.total;
                            mTotal += total;
                            // Nothing is shown while the summed total is zero or less.
                            if (mTotal <= 0) {
                                return;
                            }
                            if (getActivity() instanceof MomentLiveActivity) {
                                ((MomentLiveActivity) getActivity()).updateLiveNumStatus(mTotal + getString(R.string.moment_live_new_message), 0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 滑动到顶部并加载最新的数据
     */
    public void scrollTopLoadNewestData(boolean isLoadNewData) {
        if (Check.isNull(mLiveRv, mLiveAdapter)) {
            return;
        }
        if (isLoadNewData) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mLiveRv.getLayoutManager();
            if (layoutManager != null) {
                View topView = layoutManager.getChildAt(0);
                if (topView != null) {
                    mLastOffset = topView.getTop();
                    mLastPosition = layoutManager.getPosition(topView);
                }
            }
        }
        MomentConfig momentConfig = getMomentConfig();
        if (momentConfig != null) {
            int permissionLevel = momentConfig.permission_level;
        }
        int topSize = 0;
        LogUtil.i("MomentLive", "topSize-->>" + topSize);
        if (isLoadNewData && Check.isNotEmpty(mLiveDataAddList)) {
            // E.g. with 4 items queued and 4 reported as added, mGoLastSize drops to 0.
            int topNewMomentSize = mLiveAdapter.addDataLoopData(mLiveDataAddList, topSize);
            mGoLastSize -= topNewMomentSize;
            mLiveDataAddList.clear();
            mTotal = 0;
        }
        if (mLiveAdapter.getData().size() > 1) {
            mLiveRv.scrollToPosition(1);
            //让最新数据显示动画
            mLiveRv.smoothScrollToPosition(0);
        } else {
            mLiveRv.smoothScrollToPosition(0);
        }
    }

    /**
     * Prefers Constant.mMomentConfig, otherwise parses the JSON from Settings.getPublishCounts; a
     * parse error is printed and null returned.
     */
    private MomentConfig getMomentConfig() {
        MomentConfig momentConfig = Constant.mMomentConfig;
        if (momentConfig == null) {
            try {
                String publishCounts = Settings.getPublishCounts();
                momentConfig = new Gson().fromJson(publishCounts, MomentConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return momentConfig;
    }

    /**
     * Restores the row that was on top before a merge: position 3 at offset -40 with mGoLastSize 2
     * scrolls to 5 at -40. A negative index is ignored.
     */
    public void scrollLastTime() {
        if (Check.isNull(mLiveRv)) {
            return;
        }
        int index = mLastPosition + mGoLastSize;
        if (mLiveRv.getLayoutManager() != null && index >= 0) {
            ((LinearLayoutManager) mLiveRv.getLayoutManager()).scrollToPositionWithOffset(index, mLastOffset);
        }
    }

    private void startSubscribe() {
        if (mSubscription == null && mNewDateLine > 0) {
            startSubscribeReqApi();
        }
    }

    private void unSubscribe() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    /**
     * The mark handler is created and registered on the first call only, then updated on every
     * call; onDestroy unregisters it.
     */
    public void setLiveInfo(LiveInfo liveInfo) {
        if (mMomentLiveDetailMarkHandlerEvent == null) {
            mMomentLiveDetailMarkHandlerEvent = new MomentLiveDetailMarkHandlerEvent(getActivity());
            registerEventRoute(mMomentLiveDetailMarkHandlerEvent);
        }
        mMomentLiveDetailMarkHandlerEvent.setLiveType(mLiveType);
        mMomentLiveDetailMarkHandlerEvent.setLiveInfo(liveInfo);
    }

    /**
     * 检查视频
     */
    private void checkVideo() {
        if (!is24HourAlive()) {
            return;
        }
        if (mVideoChecker != null && mVideoChecker.isCheckEnable()) {
            LogUtil.i("24HourLive", this + "checkVideo---->>检测视频播放!!!!");
            mVideoChecker.check();
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event == null || event.getAction() == null) {
            return;
        }
        final int ACTIONS_LOGIN_SUCCESS = 0;
        final int ACTIONS_LOGOUT_SUCCESS = 1;
        final int ACTIONS_OPEN_MAX_SCREEN = 2;
        final int ACTIONS_VIDEO_MAX_SCREEN_DESTROY = 3;
        int action = -1;
        switch (event.getAction()) {
            case "com.galnera.action.loginsuccess":
                action = ACTIONS_LOGIN_SUCCESS;
                break;
            case "com.galnera.action.logoutsuccess":
                action = ACTIONS_LOGOUT_SUCCESS;
                break;
            case "com.galnera.actions_video_open_max_screen":
                action = ACTIONS_OPEN_MAX_SCREEN;
                break;
            case "com.galnera.actions_video_max_screen_destroy":
                action = ACTIONS_VIDEO_MAX_SCREEN_DESTROY;
                break;
        }
        switch (action) {
            case ACTIONS_LOGIN_SUCCESS:
            case ACTIONS_LOGOUT_SUCCESS:
                //更新刷新操作
                requestDataApi(false);
                break;
            case ACTIONS_VIDEO_MAX_SCREEN_DESTROY: {
                Bundle bundle = event.getBundle();
                VideoInfo videoInfo = (VideoInfo) bundle.getSerializable("com.galnera.arg_data");
                if (videoInfo == null) {
                    return;
                }
                LogUtil.i("24HourLive", this + "大屏播放器关闭----from-->>" + videoInfo.from);
            }
            break;
            case ACTIONS_OPEN_MAX_SCREEN:
                setGo24FullActivity(true);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsVisibleToUser = isVisibleToUser;
        LogUtil.i("24HourLive", this + "fragment是否可见-->>" + "--mIsVisibleToUser---->>" + mIsVisibleToUser);

        //true. 执行播放
        //false.停止播放器视频
        setLiveAliveListener();
        checkFirstVisibleExposure(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mIsOnResume = true;
        //true.执行播放
        //false.停止播放
        setLiveAliveListener();
        setGo24FullActivity(false);
        startSubscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mIsOnResume = false;
        //true.执行播放
        //false.停止播放
        setLiveAliveListener();
        unSubscribe();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMomentPublishEvent != null) {
            unregisterEventRoute(mMomentPublishEvent);
        }
        if (mMomentSyncController != null) {
            unregisterEventRoute(mMomentSyncController);
        }
        if (mMomentLiveDetailMarkHandlerEvent != null) {
            unregisterEventRoute(mMomentLiveDetailMarkHandlerEvent);
        }
    }

    @Override
    public void onDarkModeChange(boolean isNightMode) {
        super.onDarkModeChange(isNightMode);
        ViewUtils.clearRecycledViewPool(mLiveRv);
        ViewUtils.notifyDataSetChanged(mLiveAdapter);
        ViewUtils.traversingHeaderView(mLiveAdapter);
        ViewUtils.removeItemDecoration(mLiveRv);
        initRvDivider();
    }


    /**
     * Throws a NullPointerException if called before the view is bound.
     */
    public RecyclerView.LayoutManager getLayoutManger(){
        return  mLiveRv.getLayoutManager();
    }

    public MomentContinuePlayManger getMomentContinuePlayManger(){
        return mMomentContinuePlayManger;
    }

    /**
     * Exposure callbacks are ignored while hidden or outside MomentLiveActivity; any exception in
     * tracking is caught and printed.
     */
    private void initExposureComponent() {
        mOnExposureListener = new LiveMomentListOnExposureListener(mLiveRv) {
            @Override
            public void onExposure(int position) {
                try {
                    if (!getUserVisibleHint()) {
                        return;
                    }
                    if (!(getActivity() instanceof MomentLiveActivity)) {
                        return;
                    }

                    LiveInfo liveInfo = ((MomentLiveActivity) getActivity()).getLiveInfo();
                    trackOnExposureItem(position, liveInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mLiveRv.addOnScrollListener(mOnExposureListener);
    }

    /**
     * 仅第一次setUserVisibleHint()时进行手动上报曝光操作
     */
    private void checkFirstVisibleExposure(boolean isVisibleToUser) {
        // The flag is set only when visible with the list present, so an earlier hint without a
        // view still allows the report later.
        if (mUserVisibleHintInitialized) {
            return;
        }
        if (isVisibleToUser && mLiveRv != null) {
            mUserVisibleHintInitialized = true;
            manualDoExposure();
        }
    }

    /**
     * Fires after 600 ms, and only if the activity is still alive and the exposure listener
     * exists; callers must ensure mLiveRv is set.
     */
    private void manualDoExposure() {
        mLiveRv.postDelayed(() -> {
            if (!ActivityUtils.isActivityAlive(getActivity())) {
                return;
            }

            if (mOnExposureListener == null) {
                return;
            }
            mOnExposureListener.manualDoExposure(mLiveRv);
        }, 600L);
    }

    private void trackOnExposureItem(int adapterItemPosition, LiveInfo liveInfo) {
    }
}
