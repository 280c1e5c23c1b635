/*
 * Shows one channel's video feed as a paged list: it loads pages from the network, autoplays
 * videos, and reports page views and item exposure. init runs from onViewCreated or
 * setUserVisibleHint. It reads the arguments, builds the adapter and the scroll and orientation
 * listeners, then fetches the first page; with lazy load it waits until the fragment is visible.
 * fetchFeedData passes results to handleFetchDataInternal and its callbacks, which move the
 * MultiStateLayout between loading, content, empty and error. The lifecycle callbacks share
 * mIsOnResume, mIsVisibleToUser and mPageStop, which decide whether videos continue, pause or get
 * an autoplay check.
 */
package com.galnera.module.channel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.analytics.business.ChannelAnalytics;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.PageViewTimer;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.extension.AbstractOnExposureListener;
import com.galnera.component.ha.extension.ManualPageView;
import com.galnera.component.ha.utils.GalreNiaUtils;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.model.FeedList;
import com.galnera.component.net.model.VideoBean;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.component.video.player.VideoPlayerFullActivity;
import com.galnera.component.videochecker.ChannelVideoListVideoChecker;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.news.AliveStatusChangedListener;
import com.galnera.module.news.IExposureFeature;
import com.galnera.module.news.NewsContainerFragment;
import com.galnera.module.news.NewsDataRepo;
import com.galnera.module.news.ScrollTop;
import com.galnera.module.news.ViewPagerLazyLoad;
import com.galnera.module.news.holder.ChannelVideoViewHolder;
import com.galnera.module.newsv2.manger.NewsV2ContinuePlayManger;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.adapter.VideoChannelAdapter;
import com.galnera.utils.ArticleJudge;
import com.galnera.utils.Global;
import com.galnera.utils.HXNetworkUtils;
import com.galnera.utils.LogUtil;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.exposure.ExposureUtils;
import com.galnera.widget.base.DnRecyclerView;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.player.OrientationEventListenerCore;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.galnera.widget.ultrarefreshlayout.feature.NewsChildRefreshable;
import com.galnera.widget.ultrarefreshlayout.feature.NewsContainerRefreshable;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChannelVideoListFragment extends BaseFragment implements
        NewsChildRefreshable,
        ViewPagerLazyLoad, ScrollTop, IExposureFeature, ManualPageView, AliveStatusChangedListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned by the generated view binder; both are null before binding and after unbind.
     */
    MultiStateLayout mMultiStateLayout;
    DnRecyclerView mRecyclerView;

    /**
     * Set once setupViews and fetchData have run, so later calls to init return at once;
     * resetLazyLoadState clears it.
     */
    private boolean mInit;
    /**
     * Read from the arguments; when true, init delays setup and loading until mIsVisibleToUser is
     * true.
     */
    private boolean mSupportUiLazyLoad;

    /**
     * These three flags feed isNewsAlive, which decides whether visible videos continue or pause.
     */
    private boolean mIsVisibleToUser;
    private boolean mIsViewCreated;
    private boolean mIsOnResume;
    /**
     * Channel id from the arguments, sent with every feed request and every analytics event; it
     * stays 0 when no arguments were set.
     */
    private int mChannelId;
    /**
     * Cleared after returning from the full-screen player or the article page, so the next
     * checkFeedVideo skips one autoplay check instead of overriding the resumed video.
     */
    private boolean mShouldCheck = true;
    private VideoChannelAdapter mAdapter;

    private NewsV2ContinuePlayManger mNewsV2ContinuePlayManger;
    private ChannelVideoListVideoChecker mVideoChecker;
    private AbstractOnExposureListener mOnExposureListener;
    /**
     * Time of the last visibility change or resume; checkToFullScreen needs more than 3000 ms
     * since then.
     */
    private long mFromTime;
    /**
     * True from onPause until the next resume or visibility change; while true, checkVideo and
     * checkToFullScreen do nothing.
     */
    private boolean mPageStop;
    private OrientationEventListenerCore mOrientationEventListenerCore;
    /**
     * Only the first completed first-page load skips resetPageView; every later refresh restarts
     * the page-view timer.
     */
    private boolean mFirstLoadData = true;
    /**
     * Article id queued by playTopOfArticleId when the list is not ready; it is replayed after the
     * next first-page load and cleared when any request ends.
     */
    private String mArticleId;
    /**
     * True while a manual page-view timer runs, so Start and End stay paired even when called
     * repeatedly.
     */
    private boolean mInitializedPageView;
    /**
     * Becomes true when the first request ends, whether it succeeds or fails; until then
     * playTopOfArticleId only queues its id.
     */
    private boolean mReqData;

    public static ChannelVideoListFragment newInstance(int id) {
        return newInstance(id, false);
    }

    public static ChannelVideoListFragment newInstanceSupportUiLazyLoad(int id) {
        return newInstance(id, true);
    }

    /**
     * The argument keys must match the ones parseArguments reads; the lazy-load flag is what
     * separates the two public factories.
     */
    private static ChannelVideoListFragment newInstance(int id, boolean supportUiLazyLoad) {
        Bundle args = new Bundle();
        args.putInt("com.galnera.arg_id", id);
        args.putBoolean("com.galnera.arg_lazy_load_enable", supportUiLazyLoad);
        ChannelVideoListFragment fragment = new ChannelVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Marks the view as created so that a later setUserVisibleHint(true) may also call init; init
     * itself skips repeats.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsViewCreated = true;
        init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_news_v2;
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public boolean isExposureEnable() {
        return true;
    }

    @Override
    public void setExposureEnable(boolean enable) {

    }

    @Override
    public boolean isExposurePause() {
        return false;
    }

    @Override
    public void setExposurePause(boolean pause) {

    }

    @Override
    public boolean useParentAnalyticsConfig() {
        return true;
    }

    @Override
    public boolean isManualPageViewModeEnable() {
        return true;
    }

    /**
     * Receives the measured viewing time when the timer ends and logs a page-view event with this
     * channel as referrer. Inside ChannelActivity the page name is replaced by channel_detail.
     */
    @Override
    public void onPageViewEnd(long pageViewingTime) {
        super.onPageViewEnd(pageViewingTime);
        try {
            String pageName = getCurrentPageName();
            if (getActivity() instanceof ChannelActivity) {
                pageName = "channel_detail";
            }
            GalreNia log = GalreNiaFactory.createPageViewLog(
                    pageName,
                    getPreviousPageName(),
                    Param.createPageViewingTimeParams(pageViewingTime)
            );
            log.refer = 3;
            log.referId = mChannelId;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the running page view, which logs it through onPageViewEnd, and starts a new one.
     * Clearing the flag in between lets the new start go ahead.
     */
    @Override
    public void resetPageView() {
        try {
            manualPageViewRecordEnd();
            mInitializedPageView = false;
            manualPageViewRecordStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void manualPageViewRecordStart() {
        try {
            LogUtil.e(ChannelVideoListFragment.class.getName(), "manualPageViewRecordStart");
            // Repeated starts are ignored until End clears this flag.
            if (!mInitializedPageView) {
                PageViewTimer.startFragment(this);
                mInitializedPageView = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only ends a timer that Start began; the callback hands the elapsed time to onPageViewEnd.
     */
    @Override
    public void manualPageViewRecordEnd() {
        try {
            LogUtil.e(ChannelVideoListFragment.class.getName(), "manualPageViewRecordEnd");
            if (mInitializedPageView) {
                PageViewTimer.endFragmentWithCallback(this, this::onPageViewEnd);
                mInitializedPageView = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the fragment is shown again inside a NewsContainerFragment whose current page is the
     * video channel, it repeats the autoplay check.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            if (getParentFragment() instanceof NewsContainerFragment) {
                final boolean isVideo = ((NewsContainerFragment) getParentFragment()).isChannelVideoFragmentCurrent();
                if (isVideo && !hidden) {
                    checkFeedVideo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pager visibility: resets the stay timer and the pause flag, and lets the continue-play
     * manager resume or pause. On show it runs init (if the view exists) and the autoplay check;
     * on hide it pauses playing videos and marks them.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Must be set before onVideoAliveStatusChanged, which reads it through isNewsAlive.
        mIsVisibleToUser = isVisibleToUser;
        mFromTime = System.currentTimeMillis();
        mPageStop = false;
        onVideoAliveStatusChanged();
        if (isVisibleToUser) {
            if (mIsViewCreated) {
                init();
            }
            checkFeedVideo();
        } else {
            pauseAllPlayingVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before onVideoAliveStatusChanged so isNewsAlive sees the resumed state;
        // checkFeedVideo may then skip one check if a result just set mShouldCheck to false.
        mIsOnResume = true;
        onVideoAliveStatusChanged();
        mFromTime = System.currentTimeMillis();
        mPageStop = false;
        checkFeedVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both flags change before the notification, so isNewsAlive is false and visible videos
        // pause.
        mPageStop = true;
        mIsOnResume = false;
        onVideoAliveStatusChanged();
    }

    /**
     * Both handlers run for every result; each one acts only on its own request code and when the
     * adapter exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResultFromArticleDetail(requestCode, data);
        handleActivityResultFromFullVideoPlayer(requestCode, data);
    }

    /**
     * 8888 is the request code checkToFullScreen uses to open the full-screen player. The returned
     * VideoBean carries the position at which the list video resumes; a missing or wrong-typed
     * extra is ignored.
     */
    private void handleActivityResultFromFullVideoPlayer(int requestCode, Intent data) {
        if (requestCode == 8888 && data != null && mAdapter != null) {
            if (!(data.getSerializableExtra("com.galnera.arg_data") instanceof VideoBean)) {
                return;
            }
            // Skips the next autoplay check so it does not start a different video over the
            // resumed one.
            mShouldCheck = false;
            VideoBean videoBean = (VideoBean) data.getSerializableExtra("com.galnera.arg_data");
            mAdapter.continuePlayWithProgress(videoBean.currentPlayPosition);
        }
    }

    /**
     * For request code 8889, resumes the list video at the returned progress, which defaults to 0
     * when the extra is absent.
     */
    private void handleActivityResultFromArticleDetail(int requestCode, Intent data) {
        if (requestCode == 8889 && data != null && mAdapter != null) {
            mShouldCheck = false;
            long progress = data.getLongExtra("com.galnera.arg_progress", 0);
            mAdapter.continuePlayWithProgress(progress);
        }
    }

    /**
     * Does nothing while the list is empty. A cleared mShouldCheck absorbs exactly one call and is
     * then set again, so the call after it checks normally.
     */
    private void checkFeedVideo() {
        if (mAdapter != null && !ObjectUtils.isEmpty(mAdapter.getData())) {
            if (!mShouldCheck) {
                mShouldCheck = true;
                return;
            }
            checkVideo();
        }
    }

    private void pauseAllPlayingVideo() {
        if (mAdapter != null) {
            mAdapter.pauseAllPlayingVideoMarkPlayingVideo();
        }
    }

    /**
     * Without arguments the defaults stay: channel 0 and no lazy load.
     */
    private void parseArguments() {
        if (getArguments() == null) {
            return;
        }
        mChannelId = getArguments().getInt("com.galnera.arg_id");
        mSupportUiLazyLoad = getArguments().getBoolean("com.galnera.arg_lazy_load_enable", false);
    }

    /**
     * Builds the adapter, divider and listeners. It must run after view binding and before
     * fetchData, because the fetch callbacks use mAdapter and mMultiStateLayout.
     */
    private void setupViews() {
        initMultiStateLayout();
        HXLoadMoreView loadMoreView = new HXLoadMoreView();
        // The load-more footer is 64 dp plus the status bar height.
        loadMoreView.setHeight(ConvertUtils.dp2px(64) + BarUtils.getStatusBarHeight());
        mAdapter = new VideoChannelAdapter();
        Bundle arguments = new Bundle();
        // The adapter gets this channel's id and channel type 1.
        arguments.putInt("com.galnera.arg_channel_id", mChannelId);
        arguments.putInt("com.galnera.arg_channel_type", 1);
        mAdapter.setArguments(arguments);
        mAdapter.setLoadMoreView(loadMoreView);
        // Load-more is asked for while 5 items still remain ahead of the end, not only at the last
        // row.
        mAdapter.setPreLoadNumber(5);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(getContext())
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(Global.DARK_MODE ? R.color.dn_bg_white : R.color.dn_bg_white_night)
                .setSize(8)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(mAdapter);
        // Receives adapter positions; subtracting the header count gives the data index. For
        // example, with one header, position 3 maps to item 2, and positions in the header or
        // footer are ignored.
        mOnExposureListener = new AbstractOnExposureListener(mRecyclerView) {
            @Override
            public void onItemExposed(int position) {
                try {
                    GalreNiaUtils.d("fuckerman", "曝光位置: " + position);
                    final int realPosition = position - mAdapter.getHeaderLayoutCount();
                    if (realPosition < 0 || realPosition >= mAdapter.getData().size()) {
                        return;
                    }
                    final FeedItem item = mAdapter.getItem(realPosition);
                    if (item == null) {
                        return;
                    }
                    // Each exposed item is sent twice: once as the transformed feed exposure and
                    // once as the article exposure from trackOnExposureItem.
                    HaAgent.onEvent(ExposureUtils.transform(item, 8, 3, mChannelId));
                    trackOnExposureItem(realPosition, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mRecyclerView.addOnScrollListener(mOnExposureListener);

        // The checker and the continue-play manager exist only with a LinearLayoutManager; without
        // them, checkVideo and onVideoAliveStatusChanged do nothing.
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            mVideoChecker = new ChannelVideoListVideoChecker(mRecyclerView, (LinearLayoutManager) mRecyclerView.getLayoutManager(), mAdapter);
            mNewsV2ContinuePlayManger = new NewsV2ContinuePlayManger((LinearLayoutManager) mRecyclerView.getLayoutManager(), mAdapter, mVideoChecker);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Chooses a video to autoplay only when scrolling comes to rest, not on each
                    // scroll step.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        checkVideo();
                    }
                }
            });
        }
        setOrientationEventListener();
    }

    /**
     * Logs an article exposure with a 1-based position, so data index 0 is reported as "1"; the
     * article id is also parsed into objectId.
     */
    private void trackOnExposureItem(int realPosition, FeedItem item) {
        try {
            GalreNia log = GalreNiaFactory.createExposureLog(
                    HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createPvParams(
                            "4",
                            String.valueOf(realPosition + 1),
                            item.aid
                    )
            );
            log.refer = 3;
            log.referId = mChannelId;
            log.objectId = HaUtils.parseInt(item.aid);
            log.objectType = ObjectType.ARTICLE;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Central autoplay entry used after scrolling, loading and resuming; it is skipped while
     * mPageStop is set or when the checker reports it disabled.
     */
    private void checkVideo() {
        if (mVideoChecker != null && mVideoChecker.isCheckEnable() && !mPageStop) {
            mVideoChecker.check();
        }
    }

    /**
     * Makes the error and network-error views tap-to-retry: when connected it shows loading and
     * refetches the first page, otherwise it stays on network error.
     */
    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtils.isConnected()) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                fetchFeedData(true, true);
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
     * Without lazy load it sets up at once. With lazy load it sets up only while visible and then
     * also reports the channel page view. When neither applies, mInit stays false so a later
     * visible call tries again.
     */
    private void init() {
        if (mInit) {
            return;
        }
        parseArguments();
        if (!mSupportUiLazyLoad) {
            setupViews();
            fetchData();
            mInit = true;
            return;
        }
        if (mIsVisibleToUser) {
            setupViews();
            fetchData();
            mInit = true;

            ChannelAnalytics.getInstance().trackHomePageChannelPv(this, mChannelId);
        }
    }

    /**
     * Creates the orientation listener only once and registers it on the host activity; rotation
     * values 2 and 3 lead to checkToFullScreen. onDestroyView disables it.
     */
    private void setOrientationEventListener() {
        if (mOrientationEventListenerCore == null) {
            mOrientationEventListenerCore = OrientationEventListenerCore.newInstance();
        }
        mOrientationEventListenerCore
                .setListener(new OrientationEventListenerCore.IRotationDegreesScreenListener() {
                    @Override
                    public void call(int rotation) {
                        if (rotation == 2
                                || rotation == 3) {
                            checkToFullScreen();
                        }
                    }
                })
                .register(getActivity());
    }

    /**
     * Opens the playing or paused list video full screen, but only when the fragment is visible
     * and not paused, has a host activity, and the video is not taller than it is wide.
     */
    private void checkToFullScreen() {
        if (!isVisibleToUser()) {
            return;
        }
        // The check is strict: a gap of exactly 3000 ms still counts as too short. For example,
        // rotating 2500 ms after becoming visible does nothing, while 3500 ms goes on.
        boolean isStayTooShort = (System.currentTimeMillis() - mFromTime > 3000) ? false : true;
        // 进入页未停留 3s 横屏不自动播放
        if (isStayTooShort) {
            return;
        }
        if (mPageStop) {
            return;
        }
        VideoBean video = getPlayingAndPauseVideo();
        if (video != null) {
            if (getActivity() == null) {
                return;
            }
            //横向视频启动全屏
            if (video.height > video.width) {
                return;
            }
            video.autoJmp = true;
            Intent intent = VideoPlayerFullActivity.getStartIntent(getActivity(), video, "home_list");
            // Started from the activity with request code 8888, the code that
            // handleActivityResultFromFullVideoPlayer matches.
            getActivity().startActivityForResult(intent, 8888);
        }
    }

    /**
     * Returns the video of the first item marked try-playing. When that row's holder is on screen,
     * it first copies the holder's progress into currentPlayPosition; otherwise the stored
     * position is kept. Returns null when no item plays.
     */
    private VideoBean getPlayingAndPauseVideo() {
        if (mAdapter == null) {
            return null;
        }
        List<FeedItem> data = mAdapter.getData();
        for (FeedItem item :
                data) {
            if (item.isTryPlaying() && item.video != null) {
                //当前视频在列表中的位置
                int index = data.indexOf(item);

                // The data index is used directly as the adapter position.
                RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(index);
                if (viewHolder instanceof ChannelVideoViewHolder) {
                    //播放的进度
                    ChannelVideoViewHolder holder = (ChannelVideoViewHolder) viewHolder;
                    if (item.getVideo() == null) {
                        return null;
                    }
                    item.getVideo().currentPlayPosition = holder.getCurrentProgress();
                }
                return item.getVideo();
            }
        }
        return null;
    }

    /**
     * First load: shows loading and fetches the first page muted, or shows the network-error state
     * when offline.
     */
    private void fetchData() {
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            fetchFeedData(true, true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * clear=true asks for the first page (dateline 0) and replaces the list; clear=false pages on
     * from the dateline of the last normal item. mute stops the parent's refreshComplete call in
     * the error and completion callbacks. The read-status fill runs on the io thread inside map,
     * results arrive on the main thread, and delivery stops at DESTROY.
     */
    private void fetchFeedData(final boolean clear, final boolean mute) {
        long dateline = 0;
        if (!clear) {
            // Reads mAdapter, so paging needs setupViews to have run; only onLoadMoreRequested
            // passes clear=false.
            dateline = ArticleJudge.getLastNormalFeedDateline(mAdapter.getData());
        }
        new NewsDataRepo()
                .reqGetChannelNormalArticleFeedList(mChannelId, dateline)
                .map(response -> {
                    // Marks already-read articles synchronously before the list reaches the main
                    // thread; responses without items pass through unchanged.
                    if (response != null && response.body() != null && response.body().data != null
                            && ObjectUtils.isNotEmpty(response.body().data.datalist)) {
                        HxReadRecorder recorder = HxReadRecorder.newInstance(App.getInstance());
                        response.body().data.datalist = recorder.fillArticleReadStatusSync(response.body().data.datalist);
                    }
                    return response;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<FeedList>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<FeedList>> response) {
                        handleFetchDataInternal(clear, response);
                    }

                    // Clears any queued article and marks the request as done. A failed first page
                    // with no data shows network error; with data already shown it only ends the
                    // parent refresh; a failed next page shows the load-more retry footer.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mArticleId = null;
                        mReqData = true;
                        if (mAdapter == null) {
                            return;
                        }
                        if (clear && ObjectUtils.isEmpty(mAdapter.getData())) {
                            if (mMultiStateLayout != null) {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                            final NewsContainerRefreshable refreshable = getParentRefreshable();
                            if (refreshable != null && !mute) {
                                refreshable.refreshComplete();
                            }
                        } else if (clear && !ObjectUtils.isEmpty(mAdapter.getData())) {
                            final NewsContainerRefreshable refreshable = getParentRefreshable();
                            if (refreshable != null && !mute) {
                                refreshable.refreshComplete();
                            }
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    // Runs after onNext only on success. For a first page it ends the parent
                    // refresh unless muted and restarts the page view (except the first time). If
                    // the activity is still alive 600 ms later, it reports exposure for the new
                    // rows.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mArticleId = null;
                        mReqData = true;
                        if (clear) {
                            final NewsContainerRefreshable refreshable = getParentRefreshable();
                            if (refreshable != null && !mute) {
                                refreshable.refreshComplete();
                            }
                            if (mFirstLoadData) {
                                mFirstLoadData = false;
                            } else {
                                resetPageView();
                            }
                            if (mRecyclerView == null) {
                                return;
                            }
                            mRecyclerView.postDelayed(() -> {
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }
                                manualDoExposure();
                            }, 600);
                        }
                    }
                });
    }

    /**
     * Offline: shows a toast and marks load-more failed so the footer offers a retry. Otherwise it
     * fetches the next page, not muted.
     */
    @Override
    public void onLoadMoreRequested() {
        if (!NetworkUtils.isConnected()) {
            Toasts.showShort(R.string.generic_check);
            if (mAdapter != null) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        fetchFeedData(false, false);
    }

    /**
     * With needRefresh it loads only when the adapter has no items: offline it shows network
     * error, online it shows loading (if not already) and fetches muted. Without it, it acts as a
     * user refresh.
     */
    @Override
    public void onRefresh(boolean needRefresh) {
        if (needRefresh) {
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                if (!NetworkUtils.isConnected()) {
                    mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                } else {
                    setMultiStateLayoutState(MultiStateLayout.State.LOADING);
                    fetchFeedData(true, true);
                }
            }
        } else {
            onRefresh();
        }
    }

    /**
     * Offline, it ends the parent refresh at once because no request will end it. Online, the
     * fetch callbacks end it.
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtils.isConnected()) {
            Toasts.showShort(R.string.generic_check);
            final NewsContainerRefreshable refreshable = getParentRefreshable();
            if (refreshable != null) {
                refreshable.refreshComplete();
            }
            return;
        }
        fetchFeedData(true, false);
    }

    /**
     * A missing or empty list shows the empty state for a first page or ends load-more for a later
     * page. Otherwise it updates the host title from feedList.name, then replaces the data and
     * plays any queued article, or appends the data. After that the list shows content.
     */
    private void handleFetchDataInternal(boolean clear, Response<HttpResponse<FeedList>> response) {
        if (response == null || response.body() == null || response.body().data == null || ObjectUtils
                .isEmpty(response.body().data.datalist)) {
            if (clear) {
                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
            } else {
                mAdapter.loadMoreEnd();
            }
            return;
        }

        FeedList feedList = response.body().data;
        List<FeedItem> datalist = feedList.datalist;
        if (ObjectUtils.isNotEmpty(feedList.name)) {
            handleParentTitleBarText(feedList.name);
        }
        if (clear) {
            mAdapter.setNewData(datalist);
            // A successful first page clears the channel-video red point, both in persistence and
            // by an event to listeners.
            PersistenceUtils.setChannelVideoMessage(true);
            EventBus.getDefault().post(new Event("com.galnera.actions_clear_channel_video_red_point"));
            if (ObjectUtils.isNotEmpty(mArticleId)) {
                // Needed because mReqData is otherwise set only in onCompleted, which runs after
                // this; without it, playTopOfArticleId would just queue the id again.
                mReqData = true;
                playTopOfArticleId(mArticleId);
            }
        } else {
            mAdapter.addData(datalist);
        }
        // The view's handler is null while it is detached, so the delayed autoplay check is posted
        // only when attached and runs 1 s later if the activity is alive.
        if (mMultiStateLayout != null && mMultiStateLayout.getHandler() != null) {
            mMultiStateLayout.postDelayed(() -> {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                checkVideo();
            }, 1000);
        }
        mAdapter.loadMoreComplete();
        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
    }

    private void handleParentTitleBarText(String text) {
        if (getActivity() instanceof ChannelActivity) {
            ((ChannelActivity) getActivity()).setTitleBarText(text);
        }
    }

    /**
     * Prefers the parent fragment, then the activity; returns null when neither refreshes or the
     * lookup throws.
     */
    private NewsContainerRefreshable getParentRefreshable() {
        try {
            if (getParentFragment() instanceof NewsContainerRefreshable) {
                return (NewsContainerRefreshable) getParentFragment();
            } else if (getActivity() instanceof NewsContainerRefreshable) {
                return (NewsContainerRefreshable) getActivity();
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Skips setState when the layout is missing or already in that state.
     */
    private void setMultiStateLayoutState(int state) {
        if (mMultiStateLayout == null || mMultiStateLayout.getState() == state) {
            return;
        }
        mMultiStateLayout.setState(state);
    }

    /**
     * True with no list or no layout manager, or when row 0 is fully visible. When no row is fully
     * visible, it is true if there is no header or the header's y is still at least 0.
     */
    @Override
    public boolean isScrollTop() {
        if (mRecyclerView == null) {
            return true;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (firstVisibleItemPosition == 0) {
                return true;
            } else if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                if (mAdapter != null && mAdapter.getHeaderLayout() != null) {
                    return mAdapter.getHeaderLayout().getY() >= 0;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    // 滚动到顶部后触发父容器刷新
    @Override
    public void scrollToTopAndRefresh() {
        // firstVisibleItemPosition is captured before the jump. For example, at 20 the list first
        // jumps to row 1; after 32 ms it smooth-scrolls to 0, and 64 ms after that it asks the
        // parent to refresh.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItemPosition > 1) {
            mRecyclerView.scrollToPosition(1);
        }
        mRecyclerView.postDelayed(() -> {
            if (mRecyclerView == null ||
                    getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (firstVisibleItemPosition == 0) {
                View first = layoutManager.findViewByPosition(0);
                if (first == null) {
                    return;
                }
                // top is zero or negative when row 0 is partly scrolled off, so scrolling by it
                // brings the row flush with the top.
                int top = first.getTop();
                mRecyclerView.smoothScrollBy(0, top);
            } else if (firstVisibleItemPosition > 0) {
                mRecyclerView.smoothScrollToPosition(0);
            }
            mRecyclerView.postDelayed(() -> {
                if (mRecyclerView == null ||
                        getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                final NewsContainerRefreshable refreshable = getParentRefreshable();
                if (refreshable == null) {
                    return;
                }
                refreshable.onRefresh();
            }, 64);
        }, 32);
    }

    /**
     * Drops recycled holders and rebinds all rows and headers so they redraw in the new theme,
     * then replaces the divider with a newly built one.
     */
    @Override
    public void onDarkModeChange(boolean darkModeState) {
        super.onDarkModeChange(darkModeState);
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
        ViewUtils.traversingHeaderView(mAdapter);
        if (mRecyclerView != null) {
            ViewUtils.removeItemDecoration(mRecyclerView);
            RecyclerViewDivider divider = new RecyclerViewDivider.Builder(getContext())
                    .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                    .setColorRes(Global.DARK_MODE ? R.color.dn_bg_white : R.color.dn_bg_white_night)
                    .setSize(8)
                    .build();
            mRecyclerView.addItemDecoration(divider);
        }
    }

    /**
     * Lets init run its setup again on the next view creation or visibility change.
     */
    @Override
    public void resetLazyLoadState() {
        mInit = false;
    }

    /**
     * Forces an exposure report of the rows now visible, for example after a refresh.
     */
    @Override
    public void manualDoExposure() {
        if (mRecyclerView != null && mOnExposureListener != null && isExposureEnable()) {
            mOnExposureListener.reportExposure(mRecyclerView, true);
        }
    }

    /**
     * Stops orientation callbacks once the view is gone, so checkToFullScreen no longer runs.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mOrientationEventListenerCore != null) {
            mOrientationEventListenerCore.disable();
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Sets the flag of only the first item with a matching aid to the event's value and, when
        // it changes, moves fav_num by one in the same direction.
        if ("com.galnera.actions_collection_article".equals(event.getAction())) {
            Bundle bundle = event.getBundle();
            String aid = bundle.getString("com.galnera.arg_id");
            boolean isFavorite = bundle.getBoolean("com.galnera.arg_boolean");
            if (TextUtils.isEmpty(aid) || mAdapter == null) {
                return;
            }
            List<FeedItem> data = mAdapter.getData();
            for (FeedItem feedItem :
                    data) {
                if (aid.equals(feedItem.aid)) {
                    // When the item is already in the requested state, the count stays unchanged,
                    // so a repeated event cannot count twice.
                    if (feedItem.is_favorite == isFavorite) {
                        break;
                    }
                    feedItem.is_favorite = isFavorite;
                    if (feedItem.is_favorite) {
                        feedItem.fav_num ++;
                    } else {
                        feedItem.fav_num --;
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // A bottom-tab click with a non-zero code pauses every visible video; code 0 is ignored.
        if ("com.galnera.actions_click_bottom_tab".equals(event.getAction())) {
            Bundle bundle = event.getBundle();
            int tabCode = bundle.getInt("com.galnera.arg_code");
            if (tabCode == 0) {
                return;
            }
            if (mAdapter == null) {
                return;
            }
            if (mRecyclerView == null || mRecyclerView.getLayoutManager() == null) {
                return;
            }
            if (mNewsV2ContinuePlayManger == null) {
                return;
            }
            mNewsV2ContinuePlayManger.pauseAllVisibleVideo();
        }
        // Plays the article at the top of the list, or queues it until data arrives.
        if ("com.galnera.actions_play_video_by_aid".equals(event.getAction())) {
            Bundle bundle = event.getBundle();
            String articleId = bundle.getString("com.galnera.arg_article_id");
            playTopOfArticleId(articleId);
        }
    }

    /**
     * Alive means resumed and visible, and either hosted by ChannelActivity or inside a parent
     * fragment that is not hidden; with no parent, the parent counts as shown.
     */
    public boolean isNewsAlive() {
        final boolean isChannelActivity = getActivity() instanceof ChannelActivity;
        boolean parentVisible;
        if (getParentFragment() != null) {
            parentVisible = !getParentFragment().isHidden();
        } else {
            parentVisible = true;
        }
        return mIsOnResume && isVisibleToUser() && (isChannelActivity || parentVisible);
    }

    /**
     * Inside ChannelActivity the fragment always counts as visible, whatever the pager hint says.
     */
    private boolean isVisibleToUser() {
        return getActivity() instanceof ChannelActivity || mIsVisibleToUser;
    }

    /**
     * Acts only on Wi-Fi and only after setupViews built the manager. It continues playback when
     * alive and pauses visible videos otherwise; off Wi-Fi nothing changes here.
     */
    @Override
    public void onVideoAliveStatusChanged() {
        if (HXNetworkUtils.isWifiConnected()) {
            if (mAdapter == null) {
                return;
            }
            if (mRecyclerView == null || mRecyclerView.getLayoutManager() == null) {
                return;
            }
            if (mNewsV2ContinuePlayManger == null) {
                return;
            }
            if (isNewsAlive()) {
                mNewsV2ContinuePlayManger.continuePlayVideo(0);
                LogUtil.i("NewsV2VisibleHint", this + "continuePlayVideo--->>-->>");
            } else {
                mNewsV2ContinuePlayManger.pauseAllVisibleVideo();
                LogUtil.i("NewsV2VisibleHint", this + "pauseAllVisibleVideo--->>-->>");
            }
        }
    }

    /**
     * Before the first response or while the list is empty, it only stores the id so that
     * handleFetchDataInternal can replay it. Otherwise it releases all players, scrolls the
     * article's row to the top and plays it.
     */
    public void playTopOfArticleId(String articleId) {
        if (mAdapter == null || ObjectUtils.isEmpty(mAdapter.getData()) || !mReqData) {
            mArticleId = articleId;
            return;
        }
        mArticleId = null;
        int position = mAdapter.getItemPositionOfArticleId(articleId);
        mAdapter.releaseAllVideo();
        // When the article is not in the list (position -1) or the list cannot be scrolled this
        // way, its detail page opens instead.
        if (position == -1 || mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            ArticleDetailActivity.startArticle(getActivity(), articleId);
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
        mAdapter.playVideoOfPosition(position);
    }
}
