/*
 * Shows one news channel's feed in a RecyclerView wrapped by a MultiStateLayout, with optional
 * banner and moment headers above the items. init runs once the view exists, and under lazy
 * loading only after the page is also visible to the user; it builds the adapter and listeners,
 * then fetchData fills the list from the recommend cache, a channel cache check or the network.
 * fetchFeedData feeds handleOnDataResponseFetched, which replaces or appends items, places the
 * headers and picks the layout state. Pull-to-refresh from the parent container and load-more from
 * the adapter drive later requests. Visibility, resume state and Wi-Fi decide whether inline
 * videos play, and scroll-idle events trigger preloading, video checks and exposure logging.
 */
package com.galnera.ui.fragments;

import android.content.res.Configuration;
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
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.ActivityManager;
import com.galnera.component.analytics.business.ChannelAnalytics;
import com.galnera.component.baichuan.BcUtils;
import com.galnera.component.event.Event;
import com.galnera.component.event.subevent.ExposureEvent;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.PageViewTimer;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.extension.AbstractOnExposureListener;
import com.galnera.component.ha.extension.ManualPageView;
import com.galnera.component.ha.utils.GalreNiaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BannerItem;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.model.NewsFeedListWrapper;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.preloader.HXAnthologyPreLoader;
import com.galnera.component.preloader.HXExtraPreLoader;
import com.galnera.component.preloader.HXNewsArticlePreLoader;
import com.galnera.component.preloader.HXTimelinePreLoader;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.channal.ChannelNewTracker;
import com.galnera.component.videochecker.NewsListVideoChecker;
import com.galnera.component.viewbinder.NewsSlideBannerViewBinderNew;
import com.galnera.db.dislike.DislikeArticleStagingHeap;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.channel.ChannelActivity;
import com.galnera.module.news.AliveStatusChangedListener;
import com.galnera.module.news.IExposureFeature;
import com.galnera.module.news.ItemCount;
import com.galnera.module.news.NewsContainerFragment;
import com.galnera.module.news.NewsDataCacheManager;
import com.galnera.module.news.NewsDataRepo;
import com.galnera.module.news.NewsMomentInfo;
import com.galnera.module.news.ScrollTop;
import com.galnera.module.news.ViewPagerLazyLoad;
import com.galnera.module.news.controller.NewsMomentDataController;
import com.galnera.module.newsv2.NewsSmallImageViewHolder;
import com.galnera.module.newsv2.PaperViewHolder;
import com.galnera.module.newsv2.manger.NewsV2ContinuePlayManger;
import com.galnera.ui.adapter.NewsListAdapter;
import com.galnera.utils.ArticleJudge;
import com.galnera.utils.Global;
import com.galnera.utils.HXNetworkUtils;
import com.galnera.utils.LogUtil;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.exposure.ExposureUtils;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.galnera.widget.ultrarefreshlayout.HoleState;
import com.galnera.widget.ultrarefreshlayout.feature.NewsChildRefreshable;
import com.galnera.widget.ultrarefreshlayout.feature.NewsContainerRefreshable;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsV2Fragment extends BaseFragment implements NewsChildRefreshable, ScrollTop, ItemCount, IExposureFeature, ManualPageView, ViewPagerLazyLoad, AliveStatusChangedListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Header type keys for getAddHeaderViewIndex; the banner header always goes at index 0.
     */
    public static final int HEADER_VIEW_TYPE_BANNER = 0;//banner
    public static final int HEADER_VIEW_TYPE_MOMENT = 1;//随刻
    /**
     * Assigned by NewsV2Fragment$$ViewBinder.bind and set back to null by its unbind, which is why
     * callbacks that can run later check them for null.
     */
    MultiStateLayout mMultiStateLayout;
    RecyclerView mRecyclerView;

    /**
     * Set once setupViews and fetchData have run; init returns early while it is true, and
     * resetLazyLoadState clears it.
     */
    private boolean mInit;
    /**
     * Read from the arguments; when true, init waits until the view exists and the page is visible
     * to the user.
     */
    private boolean mSupportUiLazyLoad;
    private NewsListAdapter mAdapter;
    /**
     * Origin code chosen in setupViews by channel, then passed to the adapter and to the banner
     * binder.
     */
    private int mOrigin;
    private int mChannelId;
    /**
     * Lets setUserVisibleHint call init only after onViewCreated, because a visibility hint can
     * arrive before the view exists.
     */
    private boolean mIsViewCreated;
    private boolean mIsVisibleToUser;
    /**
     * True until the first refresh completes, so only later refreshes restart the page-view
     * timing.
     */
    private boolean mFirstLoadData = true;
    private boolean mIsOnResume;
    private HXNewsArticlePreLoader mPreLoader;
    private HXTimelinePreLoader mTimelinePreLoader;
    private HXExtraPreLoader mExtraPreLoader;
    private HXAnthologyPreLoader mAnthologyPreLoader;
    /**
     * Reports item exposures as the list scrolls; manualDoExposure also triggers it directly.
     */
    private AbstractOnExposureListener mOnExposureListener;
    private NewsSlideBannerViewBinderNew mNewsBannerViewBinderNew;
    private NewsListVideoChecker mVideoChecker;
    private NewsV2ContinuePlayManger mNewsV2ContinuePlayManger;
    /**
     * The pause and enable flags are kept here and forwarded to the banner header whenever one
     * exists.
     */
    private boolean mIsExposurePause;
    private boolean mIsExposureEnable;
    /**
     * True between manualPageViewRecordStart and manualPageViewRecordEnd, so neither call takes
     * effect twice in a row.
     */
    private boolean mInitializedPageView;
    /**
     * Drives the moment header on channel 1. It is created lazily and is null while that header is
     * absent or after it was removed.
     */
    private NewsMomentDataController mNewsMomentDataController;


    /**
     * Default instance: channel 1 with lazy UI loading enabled.
     */
    public static NewsV2Fragment newInstance() {
        return newInstance(1, true);
    }

    /**
     * parseArguments reads these values back under the same keys.
     */
    public static NewsV2Fragment newInstance(int id, boolean enableUiLazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_id", id);
        bundle.putBoolean("com.galnera.arg_lazy_load_enable", enableUiLazyLoad);
        NewsV2Fragment fragment = new NewsV2Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_news_v2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 处理 UI 是否需要初始化完毕时需要获取标识
        mIsViewCreated = true;
        // init may still do nothing here when lazy loading is on and the page is not yet visible;
        // setUserVisibleHint retries it later.
        init();
    }

    private void init() {
        // Prevents the adapter and listeners from being built twice, since both onViewCreated and
        // setUserVisibleHint call init.
        if (mInit) {
            return;
        }
        // Arguments are parsed again on every attempt until initialization succeeds.
        parseArguments();
        if (!mSupportUiLazyLoad) {
            setupViews();
            fetchData();
            mInit = true;
        } else if (mIsVisibleToUser) {
            setupViews();
            fetchData();
            mInit = true;
            if (mChannelId != 1) {
                ChannelAnalytics.getInstance().trackHomePageChannelPv(this, mChannelId);
            }
        }
    }

    private void parseArguments() {
        // Missing keys default to channel 1 and no lazy loading. With no arguments at all, the
        // fields keep their defaults of 0 and false.
        if (getArguments() != null) {
            mChannelId = getArguments().getInt("com.galnera.arg_id", 1);
            mSupportUiLazyLoad = getArguments().getBoolean("com.galnera.arg_lazy_load_enable", false);
        }
    }

    public String getChannelId() {
        return String.valueOf(mChannelId);
    }


    public boolean isNewsAlive() {
        // Alive means the fragment is resumed, visible to the user and not inside a hidden parent
        // fragment; all three must hold for videos to continue.
        return mIsOnResume && mIsVisibleToUser && (getParentFragment() == null || !getParentFragment().isHidden());
    }

    @Override
    public void onVideoAliveStatusChanged() {
        // Acts only on Wi-Fi; on other networks, playing videos are neither continued nor paused
        // here.
        if (HXNetworkUtils.isWifiConnected()) {
            if (mAdapter == null) {
                return;
            }
            if (mRecyclerView == null || mRecyclerView.getLayoutManager() == null) {
                return;
            }

            // The manager is created in fetchData, so before the first data fetch this method does
            // nothing.
            if (mNewsV2ContinuePlayManger == null) {
                return;
            }

            // Called after visibility and lifecycle changes, so each change either continues
            // playback with argument 0 or pauses every visible video.
            if (isNewsAlive()) {
                mNewsV2ContinuePlayManger.continuePlayVideo(0L);
                LogUtil.i("NewsV2VisibleHint", this + "continuePlayVideo--->>-->>");
            } else {
                mNewsV2ContinuePlayManger.pauseAllVisibleVideo();
                LogUtil.i("NewsV2VisibleHint", this + "pauseAllVisibleVideo--->>-->>");
            }

        }
    }


    /**
     * The layout creates its state views on demand, so the retry click handler is attached as each
     * error view is built.
     */
    private void initMultiStateLayout() {
        if (mMultiStateLayout == null) {
            return;
        }
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View stateView, int state) {
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    stateView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A retry shows the loading state and refetches only when online;
                            // offline, the layout stays on the network-error view.
                            if (NetworkUtils.isConnected()) {
                                setMultiStateLayoutState(MultiStateLayout.State.LOADING);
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


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reads the stored hint after the super call; the stay-time tracker runs only when the
        // page becomes visible.
        if (getUserVisibleHint()) {
            ChannelNewTracker.getInstance().channelPageStayTime();
            LogUtil.i("kadhfkasdhfjkashdf", "setUserVisibleHint = 我是 setUserVisibleHint");

        }

        // Stored before onVideoAliveStatusChanged so that isNewsAlive sees the new visibility.
        this.mIsVisibleToUser = isVisibleToUser;
        LogUtil.i("NewsV2VisibleHint", this + "setUserVisibleHint--->>是否可见-->>" + mIsVisibleToUser);

        onVideoAliveStatusChanged();

        // 保证先执行 onViewCreated 方法
        if (isVisibleToUser && mIsViewCreated) {
            init();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        mIsOnResume = true;
        // When ChannelActivity hosts the fragment, the page counts as visible on every resume, so
        // isNewsAlive can become true without a visibility hint.
        if (getActivity() instanceof ChannelActivity) {
            mIsVisibleToUser = true;
        }
        onVideoAliveStatusChanged();
        // Moment data is refreshed only on channel 1, only with the isNewsListShow24 setting on,
        // and only once the feed has items.
        if (mChannelId == 1 && PersistenceUtils.isNewsListShow24()) {
            if (mAdapter != null && !ObjectUtils.isEmpty(mAdapter.getData())) {
                initNewsMomentDataController();
                mNewsMomentDataController.onResume();
                mNewsMomentDataController.fetchNewestMoment(true);
            }
        }
        //删除动画
        App.getMainHandler().postDelayed(this::dislikeAnimate, 500);
    }

    /**
     * Keeps a single controller. If neither a BaseActivity host nor a stack-top activity is found,
     * or the adapter is not built yet, the field stays null.
     */
    private void initNewsMomentDataController() {
        if (mNewsMomentDataController != null) {
            return;
        }
        BaseActivity baseActivity = null;
        if (getActivity() instanceof BaseActivity) {
            baseActivity = (BaseActivity) getActivity();
        } else {
            baseActivity = ActivityManager.getInstance().getStackTopActivity();
        }
        if (baseActivity != null && mAdapter != null) {
            mNewsMomentDataController = new NewsMomentDataController(baseActivity);
            mNewsMomentDataController.setNewsListAdapter(mAdapter, true);
            // Placed after the banner when one exists; see getAddHeaderViewIndex.
            mNewsMomentDataController.setAddHeaderViewIndex(getAddHeaderViewIndex(HEADER_VIEW_TYPE_MOMENT));
        }
    }


    /**
     * Hides articles staged as disliked. Each consumed id marks its first matching feed item GONE,
     * then either animates the row's on-screen holder or, when the row is off screen, writes the
     * item back to the adapter.
     */
    private void dislikeAnimate() {
        LinkedHashSet<String> aidSet = DislikeArticleStagingHeap.get().consume();
        if (ObjectUtils.isEmpty(aidSet)) {
            return;
        }

        if (mAdapter == null || ObjectUtils.isEmpty(mAdapter.getData())) {
            return;
        }
        List<FeedItem> dataList = mAdapter.getData();
        for (String aid : aidSet) {
            for (int i = 0, size = dataList.size(); i < size; i++) {
                FeedItem feedItem = dataList.get(i);
                if (feedItem != null && feedItem.aid != null && TextUtils.equals(feedItem.aid, aid)) {
                    if (mRecyclerView != null) {
                        feedItem.visibility = View.GONE;
                        // Layout positions include headers, so the data index is shifted; with two
                        // headers, data item 3 is looked up at position 5.
                        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(i + mAdapter.getHeaderLayoutCount());
                        // A missing holder means the row is off screen, so the item is written
                        // back and will bind with its GONE visibility later.
                        if (holder == null) {
                            mAdapter.setData(i, feedItem);
                        }
                        if (holder instanceof PaperViewHolder) {
                            ((PaperViewHolder) holder).animate(false);
                        }
                        if (holder instanceof NewsSmallImageViewHolder) {
                            ((NewsSmallImageViewHolder) holder).animate(false);
                        }
                    }
                    // Only the first item with this id is handled.
                    break;
                }
            }
        }

        // The parallax ad position is recalculated over the data after the items have changed.
        BcUtils.recalculateParallaxADPosition(mChannelId, mAdapter.getData());

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before onVideoAliveStatusChanged so that, on Wi-Fi, videos pause when the page
        // leaves the screen.
        mIsOnResume = false;
        onVideoAliveStatusChanged();
        if (mNewsMomentDataController != null) {
            mNewsMomentDataController.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNewsMomentDataController != null) {
            mNewsMomentDataController.onDestroy();
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event == null) return;

        // Actions are matched in turn. The first two return after handling; the last two fall
        // through to the checks below them.
        if ("com.galnera.action.refreshnewslistitem".equals(event.getAction())) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            return;
        }

        if ("com.galnera.actions_collection_article".equals(event.getAction())) {
            Bundle bundle = event.getBundle();
            String articleId = bundle.getString("com.galnera.arg_id");
            boolean isFavorite = bundle.getBoolean("com.galnera.arg_boolean");
            if (TextUtils.isEmpty(articleId) || mAdapter == null) {
                return;
            }
            for (FeedItem item : mAdapter.getData()) {
                if (articleId.equals(item.aid)) {
                    // An unchanged favorite state leaves the count alone. Otherwise the state
                    // flips and fav_num moves by one, for example 10 becomes 11 when an article is
                    // favorited.
                    if (item.is_favorite == isFavorite) {
                        break;
                    }
                    item.is_favorite = isFavorite;
                    if (item.is_favorite) {
                        item.fav_num += 1;
                    } else {
                        item.fav_num -= 1;
                    }

                    // 更新显示
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
            return;
        }
        if ("com.galnera.actions_click_bottom_tab".equals(event.getAction())) {
            // Any nonzero tab code pauses the visible videos; code 0 does nothing here.
            if (event.getBundle().getInt("com.galnera.arg_code") != 0) {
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
        }
        if ("com.galnera.actions_hole_mode_change".equals(event.getAction())) {
            boolean isOpenMode = event.getBundle().getBoolean("com.galnera.arg_boolean");
            if (mNewsBannerViewBinderNew != null) {
                // The banner stops playing while hole mode is open and plays again when it closes.
                mNewsBannerViewBinderNew.setBannerPlaying(!isOpenMode);
            }
        }
    }

    private void setupViews() {
        initMultiStateLayout();
        // The load-more footer is 64dp plus the status bar height tall.
        HXLoadMoreView loadMoreView = new HXLoadMoreView();
        loadMoreView.setHeight(ConvertUtils.dp2px(64) + BarUtils.getStatusBarHeight());
        mAdapter = new NewsListAdapter();
        mAdapter.setLoadMoreView(loadMoreView);
        // Load-more is requested once the list scrolls to within 5 items of its end.
        mAdapter.setPreLoadNumber(5);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The two channel branches differ only in the origin code and the channel type in the
        // adapter arguments; exposure is enabled in both.
        if (mChannelId != 1) {
            // 其余频道
            mOrigin = 7024;
            mAdapter.setOrigin(mOrigin);

            setExposureEnable(true);
            Bundle bundle = new Bundle();
            bundle.putInt("com.galnera.arg_origin", mOrigin);
            bundle.putInt("com.galnera.arg_channel_id", mChannelId);
            bundle.putInt("com.galnera.arg_channel_type", 2);
            mAdapter.setArguments(bundle);
        } else {
            // 推荐频道
            mOrigin = 6008;
            mAdapter.setOrigin(mOrigin);

            setExposureEnable(true);
            Bundle bundle = new Bundle();
            bundle.putInt("com.galnera.arg_origin", mOrigin);
            bundle.putInt("com.galnera.arg_channel_id", mChannelId);
            bundle.putInt("com.galnera.arg_channel_type", 0);
            mAdapter.setArguments(bundle);
        }

        // The colour follows Global.DARK_MODE at setup; onDarkModeChange later replaces this
        // divider with one in the current colour.
        RecyclerViewDivider divider =
                new RecyclerViewDivider.Builder(getContext())
                        .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                        .setColorRes(Global.DARK_MODE ? R.color.dn_gary_bg_1 : R.color.dn_gary_bg_1_night)
                        .setStartSkipCount(1) // 跳过第一个 Item 的绘制
                        .setSize(1).build(); // 分割线 1dp
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Preloading and video checks run only when scrolling stops, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动结束时，根据当前展示的item来进行预埋
                    checkVisibleItemToPreload();

                    // videoView
                    checkVideo();
                }
            }
        });
        mOnExposureListener = new AbstractOnExposureListener(mRecyclerView) {
            @Override
            public void onItemExposed(int position) {
                try {
                    GalreNiaUtils.d("fuckerman", "曝光位置: " + position);
                    if (getContext() == null) {
                        return;
                    }
                    // Exposure positions include headers. With 1 header, position 4 gives data
                    // index 3 and the article position string "4".
                    int realPosition = position - mAdapter.getHeaderLayoutCount();
                    String articleId = String.valueOf(realPosition + 1);
                    // Header and footer rows fall outside the data range and are not logged.
                    if (realPosition < 0 || realPosition >= mAdapter.getData().size()) {
                        return;
                    }
                    FeedItem feedItem = mAdapter.getItem(realPosition);
                    if (feedItem == null) {
                        return;
                    }

                    // The page type is 1 for channel 1 and 3 otherwise; only type-3 logs carry the
                    // channel as referId.
                    int currentPageType = 3;
                    if (mChannelId == 1) {
                        currentPageType = 1;
                    }

                    try {
                        GalreNia log = ExposureUtils.transformV2FromHomePage(getContext(), feedItem, currentPageType, null, articleId);
                        if (log == null) {
                            return;
                        }
                        if (currentPageType == 3) {
                            log.referId = mChannelId;
                        }
                        HaAgent.onEvent(log);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    /**
                     * 时间轴曝光统计
                     */
                    if (feedItem.getItemType() == FeedItem.ITEM_ANTHOLOGY || feedItem.getItemType() == FeedItem.ITEM_ANTHOLOGY_LIST || feedItem.getItemType() == FeedItem.ITEM_TIMELINE_LIST) {
                        // Anthology and timeline items also post an ExposureEvent carrying the raw
                        // adapter position, headers included.
                        EventBus.getDefault().post(new ExposureEvent(position, currentPageType, mChannelId));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mRecyclerView.addOnScrollListener(mOnExposureListener);

        //预加载
        mPreLoader = new HXNewsArticlePreLoader(this);
        // The preloaders are created here and recreated on demand in checkVisibleItemToPreload if
        // they are null.
        mExtraPreLoader = new HXExtraPreLoader(this);
        mAnthologyPreLoader = new HXAnthologyPreLoader(this);
        mTimelinePreLoader = new HXTimelinePreLoader(this);
    }

    /**
     * Collects the ids of visible items by type and hands each non-empty list to its preloader.
     * This runs only on 4G or Wi-Fi.
     */
    private void checkVisibleItemToPreload() {
        if (mRecyclerView == null || mRecyclerView.getLayoutManager() == null) {
            return;
        }

        if (!NetworkUtils.is4G() && !HXNetworkUtils.isWifiConnected()) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> timelineIds = new ArrayList<>();
        ArrayList<String> anthologyIds = new ArrayList<>();
        ArrayList<String> extraIds = new ArrayList<>();
        ArrayList<String> choices = new ArrayList<>();
        for (; firstVisibleItemPosition <= lastVisibleItemPosition; firstVisibleItemPosition++) {
            // The visible range also covers headers and the footer; those positions map outside
            // the data and are skipped.
            int realPosition = firstVisibleItemPosition - mAdapter.getHeaderLayoutCount();
            if (realPosition < 0 || realPosition >= mAdapter.getData().size()) {
                continue;
            }
            FeedItem feedItem = mAdapter.getData().get(realPosition);
            if (ArticleJudge.isArticle(feedItem)) {
                ids.add(feedItem.aid);

                choices.add(feedItem.title);
            }
            // Choice items add their linked article ids to the same article preload list.
            if (feedItem != null && feedItem.getItemType() == FeedItem.ITEM_CHOICE && !ObjectUtils.isEmpty(feedItem.getChoiceArticleIdList())) {
                ids.addAll(feedItem.getChoiceArticleIdList());
            }

            if (feedItem != null && feedItem.getItemType() == FeedItem.ITEM_EXTRA && !ObjectUtils.isEmpty(feedItem.event_id)) {
                extraIds.add(String.valueOf(feedItem.event_id));

            }

            // Both single timeline items and timeline lists feed the timeline preloader; the
            // anthology types below work the same way.
            if (feedItem != null && (feedItem.getItemType() == FeedItem.ITEM_TIMELINE || feedItem.getItemType() == FeedItem.ITEM_TIMELINE_LIST) && !ObjectUtils.isEmpty(feedItem.getTimelineIdList())) {
                timelineIds.addAll(feedItem.getTimelineIdList());
            }

            if (feedItem != null && (feedItem.getItemType() == FeedItem.ITEM_ANTHOLOGY || feedItem.getItemType() == FeedItem.ITEM_ANTHOLOGY_LIST) && !ObjectUtils.isEmpty(feedItem.getAnthologyIdList())) {
                anthologyIds.addAll(feedItem.getAnthologyIdList());
            }
        }
        if (!ObjectUtils.isEmpty(ids)) {
            if (mPreLoader == null) {
                mPreLoader = new HXNewsArticlePreLoader(this);
            }
            mPreLoader.load(ids);
        }

        if (!ObjectUtils.isEmpty(extraIds)) {
            if (mExtraPreLoader == null) {
                mExtraPreLoader = new HXExtraPreLoader(this);
            }
            mExtraPreLoader.load(extraIds);
        }
        if (!ObjectUtils.isEmpty(timelineIds)) {
            if (mTimelinePreLoader == null) {
                mTimelinePreLoader = new HXTimelinePreLoader(this);
            }
            mTimelinePreLoader.load(timelineIds);
        }
        if (!ObjectUtils.isEmpty(anthologyIds)) {
            if (mAnthologyPreLoader == null) {
                mAnthologyPreLoader = new HXAnthologyPreLoader(this);
            }
            mAnthologyPreLoader.load(anthologyIds);
        }
    }

    /**
     * Builds the video helpers, then picks the first data source. On channel 1, a cached recommend
     * list is shown at once and refreshed if online; otherwise the channel cache check decides
     * between loading and the network-error view.
     */
    private void fetchData() {
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            mVideoChecker = new NewsListVideoChecker(mRecyclerView, layoutManager, mAdapter);
            mNewsV2ContinuePlayManger = new NewsV2ContinuePlayManger(layoutManager, mAdapter, mVideoChecker);

            /*
             * 1、首页强制读取预加载缓存数据
             * 2、其他频道则是先判断本地缓存，如果有则进行初始化，无则请求网络进行初始化
             */
            // 初始化首页缓存
            if (mChannelId == 1) {
                NewsFeedListWrapper preLoadData = NewsDataCacheManager.getInstance().getCacheRecommendNewsData();
                if (preLoadData != null) {
                    NewsDataCacheManager.getInstance().consumeRecommendNewsData();
                    handleOnDataResponseFetched(true, preLoadData);

                    // 这里已经使用缓存优化加载起时间， 此时如果存在网络，则发起请求刷新数据
                    if (NetworkUtils.isConnected()) {
                        fetchFeedData(true, true);
                    }
                    // Returning here skips the channel cache check below.
                    return;
                }
            }

            NewsDataCacheManager.getInstance().getQueryCacheObservable(mChannelId)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new SubscriberExtension<Boolean>() {
                        @Override
                        public void onCall(Boolean hasCache) {
                            // With no cache and no connection, the network-error view appears; in
                            // every other case the loading state shows and a refresh is requested.
                            if (!hasCache && !NetworkUtils.isConnected()) {// 无缓存无网络连接
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                                return;
                            }
                            setMultiStateLayoutState(MultiStateLayout.State.LOADING);
                            fetchFeedData(true, true);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            if (NetworkUtils.isConnected()) {
                                setMultiStateLayoutState(MultiStateLayout.State.LOADING);
                                fetchFeedData(true, true);
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
        }
    }

    /**
     * pullToRefresh requests a fresh first page that replaces the list, while false appends the
     * next page. Callers pass muteEnable true for initial loads and retries and false for pulls
     * and load-more; when true, the parent's refresh indicator is left untouched.
     */
    private void fetchFeedData(final boolean pullToRefresh, boolean muteEnable) {
        if (mAdapter == null) {
            return;
        }

        // The current items are passed to the repository along with the channel. Results arrive on
        // the main thread and are dropped once the fragment is destroyed.
        NewsDataRepo.newInstance().reqGetFeedListWithAD(mChannelId, pullToRefresh, false, mAdapter.getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<NewsFeedListWrapper>() {
                    @Override
                    public void onNext(NewsFeedListWrapper feedListWrapper) {
                        handleOnDataResponseFetched(pullToRefresh, feedListWrapper);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mAdapter == null) {
                            return;
                        }
                        // After a failed refresh, an empty list shows the network error and a
                        // non-empty list keeps its content; in both cases the parent indicator
                        // closes unless muted. A failed load-more marks the footer as failed.
                        if (pullToRefresh && ObjectUtils.isEmpty(mAdapter.getData())) {
                            if (mMultiStateLayout != null) {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                            NewsContainerRefreshable refreshable = getParentRefreshable();
                            // 处理下拉刷新取消问题
                            if (refreshable != null && !muteEnable) {
                                refreshable.refreshComplete();
                            }
                        } else if (pullToRefresh && !ObjectUtils.isEmpty(mAdapter.getData())) {
                            NewsContainerRefreshable refreshable = getParentRefreshable();
                            // 处理下拉刷新取消问题
                            if (refreshable != null && !muteEnable) {
                                refreshable.refreshComplete();
                            }
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        NewsContainerRefreshable refreshable = getParentRefreshable();
                        // 处理下拉刷新取消问题
                        if (refreshable != null && refreshable.isRefreshing() && !muteEnable) {
                            refreshable.refreshComplete();
                        }
                        // Only refreshes trigger the page-view restart and the delayed preload and
                        // exposure pass.
                        if (pullToRefresh && mRecyclerView != null) {
                            if (mFirstLoadData) {
                                mFirstLoadData = false;
                            } else {
                                resetPageView();
                            }
                            // Runs 600 ms later, and only if the activity still exists and is not
                            // finishing.
                            mRecyclerView.postDelayed(() -> {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    checkVisibleItemToPreload();
                                    manualDoExposure();
                                }
                            }, 600);
                        }
                    }
                });
    }

    /**
     * Applies one response. On a refresh it adds, updates or removes the banner and moment
     * headers; it then replaces or appends feed items and sets the footer and layout state.
     */
    private void handleOnDataResponseFetched(boolean pullToRefresh, NewsFeedListWrapper wrapper) {

        // 缓存数据只用于填充空列表
        if (wrapper == null || wrapper.isFromCache() && !ObjectUtils.isEmpty(mAdapter.getData())) {
            return;
        }
        if (pullToRefresh) {
            List<BannerItem> bannerItemList = wrapper.getBannerItemList();
            Response<HttpResponse<NewsMomentInfo>> newestMomentList = wrapper.getNewestMomentList();
            // An empty banner list removes an existing banner header. A non-empty list creates the
            // header once at index 0, then refreshes its exposure flag, origin and data.
            if (ObjectUtils.isEmpty(bannerItemList)) {
                //移除添加过的banner
                if (mNewsBannerViewBinderNew != null && mNewsBannerViewBinderNew.getView() != null) {
                    mAdapter.removeHeaderView(mNewsBannerViewBinderNew.getView());
                    mNewsBannerViewBinderNew = null;
                }
            } else {
                if (mNewsBannerViewBinderNew == null) {
                    mNewsBannerViewBinderNew = new NewsSlideBannerViewBinderNew();
                    Bundle bundle = new Bundle();
                    bundle.putInt("com.galnera.arg_channel_id", mChannelId);
                    mNewsBannerViewBinderNew.setArguments(bundle);
                    mAdapter.addHeaderView(
                            mNewsBannerViewBinderNew.inflate(getActivity(), R.layout.layout_news_slide_banner_new, null),
                            getAddHeaderViewIndex(HEADER_VIEW_TYPE_BANNER)
                    );
                }
                mNewsBannerViewBinderNew.setExposureEnable(isExposureEnable());
                mNewsBannerViewBinderNew.setOrigin(mOrigin);
                mNewsBannerViewBinderNew.setData(bannerItemList);
            }
            // The moment header follows the same remove rule on channel 1. It is filled only when
            // the isNewsListShow24 setting is on, and its index is recomputed because the banner
            // may just have been added or removed.
            if (ObjectUtils.isEmpty(newestMomentList)) {
                if (mNewsMomentDataController != null && mChannelId == 1 && mNewsMomentDataController.getView() != null) {
                    mAdapter.removeHeaderView(mNewsMomentDataController.getView());
                    mNewsMomentDataController = null;
                }
            } else {
                if (mChannelId == 1 && PersistenceUtils.isNewsListShow24()) {
                    // Errors while creating or filling the moment header are printed and skipped,
                    // so the feed items below still load.
                    try {
                        if (mNewsMomentDataController == null) {
                            initNewsMomentDataController();
                        }
                        mNewsMomentDataController.setAddHeaderViewIndex(getAddHeaderViewIndex(HEADER_VIEW_TYPE_MOMENT));
                        mNewsMomentDataController.setData(newestMomentList);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        List<FeedItem> items = wrapper.getFeedItemList();


        // Replacement follows the wrapper's own flag, not the pullToRefresh argument. A refresh
        // replaces the list; otherwise an empty page ends load-more and a non-empty page is
        // appended.
        if (wrapper.isPullToRefresh()) {
            mAdapter.setNewData(items);
            mAdapter.loadMoreComplete();
        } else {
            if (ObjectUtils.isEmpty(items)) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(items);
                mAdapter.loadMoreComplete();
            }
        }
        // A response with no further pages ends load-more, even right after a replace or append.
        if (!wrapper.hasMore()) {
            mAdapter.loadMoreEnd();
        }

        // For network data, a refresh with no items shows EMPTY, a refresh with items shows
        // CONTENT after 500 ms, and load-more shows CONTENT at once; cached data shows CONTENT
        // directly.
        if (!wrapper.isFromCache()) { // 来自网络时按数据情况更新状态视图
            if (pullToRefresh && ObjectUtils.isEmpty(mAdapter.getData())) {
                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
            } else if (pullToRefresh) {
                mMultiStateLayout.postDelayed(() -> {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (mMultiStateLayout != null) {
                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                    }
                }, 500);
            } else {
                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
            }
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Offline, the footer fails immediately and no request is sent.
        if (!NetworkUtils.isConnected()) {
            Toasts.showShort(R.string.generic_check);
            mAdapter.loadMoreFail();
            return;
        }
        fetchFeedData(false, false);
    }

    @Override
    public boolean isScrollTop() {
        // A list that does not exist yet counts as being at the top.
        if (mRecyclerView == null) {
            return true;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Position 0 is the first row, headers included. -1 means no row is fully visible, for
            // example a tall header; the header's Y then decides, and 0 or more counts as top.
            int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (firstVisiblePosition == 0) {
                return true;
            } else if (firstVisiblePosition == -1) {
                return mAdapter != null && mAdapter.getHeaderLayout() != null ? mAdapter.getHeaderLayout().getY() >= 0 : true;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Scrolls to the top in steps, then starts the parent's refresh. A far position first
        // jumps to 1, after 32 ms a smooth scroll covers the rest, and 64 ms after that the
        // refresh runs.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Captured before the jump, so a value of 7 still selects smoothScrollToPosition(0) in the
        // delayed step.
        final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // 直接滚到顶部，不执行刷新
        if (firstVisibleItemPosition > 1) {
            mRecyclerView.scrollToPosition(1);
        }

        mRecyclerView.postDelayed(() -> {
            if (mRecyclerView == null || getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (firstVisibleItemPosition == 0) { // 说明可以执行平滑滚动
                // 根据当前头部 dy 将其平滑的滑到头部
                // 完成平滑滑动后执行刷新
                View view = layoutManager.findViewByPosition(0);
                if (view == null) {
                    return;
                }
                // The first row's top is negative when it is partly scrolled off; scrolling by
                // that value, for example -120, brings the row back to the top edge.
                int dy = view.getTop();
                mRecyclerView.smoothScrollBy(0, dy);
            } else if (firstVisibleItemPosition > 0) {
                mRecyclerView.smoothScrollToPosition(0);
            }
            mRecyclerView.postDelayed(() -> {
                if (mRecyclerView == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                NewsContainerRefreshable refreshable = getParentRefreshable();
                if (refreshable != null) {
                    refreshable.onRefresh();
                }
            }, 64);
        }, 32);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The banner and the list both rebind after a configuration change.
        if (mNewsBannerViewBinderNew != null) {
            mNewsBannerViewBinderNew.refreshAdapter();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        HoleState holeState = getParentHoleState();
        NewsContainerRefreshable refreshable = getParentRefreshable();
        if (holeState != null && holeState.isHoleOpened()) { // 说明是 Hole 模式，不支持该操作
            if (refreshable != null) {
                refreshable.refreshComplete(); // 关闭刷新状态
            }
            return;
        }

        // Offline, the indicator closes with a toast; an empty list still requests data so that
        // the failure path can show the network-error view.
        if (!NetworkUtils.isConnected()) {
            Toasts.showShort(R.string.generic_check);
            if (refreshable != null) {
                refreshable.refreshComplete();
            }
            if (mAdapter != null && ObjectUtils.isEmpty(mAdapter.getData())) {
                fetchFeedData(true, false);
            }
            return;
        }
        fetchFeedData(true, false);
    }

    @Override
    public void onRefresh(boolean justErrorPage) {
        // The error-page variant reloads only when the adapter reports zero items, and it never
        // touches the parent's indicator; otherwise it behaves like a normal refresh.
        if (justErrorPage) {
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                if (!NetworkUtils.isConnected()) {
                    mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    return;
                }
                setMultiStateLayoutState(MultiStateLayout.State.LOADING);
                fetchFeedData(true, true);
            }
        } else {
            onRefresh();
        }
    }

    private void setMultiStateLayoutState(int status) {
        // Skips setState when the layout already shows the requested state.
        if (mMultiStateLayout != null && mMultiStateLayout.getState() != status) {
            mMultiStateLayout.setState(status);
        }
    }


    private HoleState getParentHoleState() {
        // A parent other than NewsContainerFragment, or a failed cast, yields null, and callers
        // then skip the hole check.
        try {
            if (getParentFragment() instanceof NewsContainerFragment) {
                return (HoleState) getParentFragment();
            }
        } catch (Exception e) {

        }
        return null;
    }

    private NewsContainerRefreshable getParentRefreshable() {
        // The parent fragment is preferred; the activity is used only when the parent is not a
        // NewsContainerFragment.
        try {
            if (getParentFragment() instanceof NewsContainerFragment) {
                return (NewsContainerRefreshable) getParentFragment();
            } else if (getActivity() instanceof NewsContainerRefreshable) {
                return ((NewsContainerRefreshable) getActivity());
            }
        } catch (Exception e) {
        }
        return null;
    }


    @Override
    public int getItemCount() {
        // Counts every adapter row, headers included, and returns 0 before setupViews has run.
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }


    /**
     * 加上headerView占的数量
     */
    public int getAddHeaderViewIndex(int headerViewType) {
        // The banner always goes at index 0. The moment header goes at 1 when a banner view exists
        // and at 0 otherwise; unknown types map to 0.
        int count = 0;
        switch (headerViewType) {
            case HEADER_VIEW_TYPE_MOMENT:
                if (mNewsBannerViewBinderNew != null && mNewsBannerViewBinderNew.getView() != null) {
                    count = 1;
                } else {
                    count = 0;
                }
                break;
            case HEADER_VIEW_TYPE_BANNER:
            default:
                count = 0;
                break;

        }
        return count;
    }

    /**
     * 检查埋视频
     */
    private void checkVideo() {
        // Does nothing until fetchData creates the checker, or while the checker reports that
        // checks are disabled.
        if (mVideoChecker != null && mVideoChecker.isCheckEnable()) {
            mVideoChecker.check();
        }
    }


    @Override
    public boolean isExposureEnable() {
        return mIsExposureEnable;
    }

    @Override
    public void setExposureEnable(boolean enable) {
        // The flag is stored and forwarded to an existing banner; a banner created later receives
        // it in handleOnDataResponseFetched.
        mIsExposureEnable = enable;
        if (mNewsBannerViewBinderNew != null) {
            mNewsBannerViewBinderNew.setExposureEnable(enable);
        }
    }

    @Override
    public boolean isExposurePause() {
        return mIsExposurePause;
    }

    @Override
    public void setExposurePause(boolean pause) {
        mIsExposurePause = pause;
        // The pause state is always stored but is forwarded to the banner only while exposure is
        // enabled.
        if (isExposureEnable()) {
            if (mNewsBannerViewBinderNew != null) {
                mNewsBannerViewBinderNew.setExposurePause(pause);
            }
        }
    }

    @Override
    public void manualDoExposure() {
        // Reports the currently visible items without waiting for a scroll, and only while
        // exposure is enabled.
        if (mRecyclerView != null && mOnExposureListener != null && isExposureEnable()) {
            mOnExposureListener.reportExposure(mRecyclerView, true);
        }
    }

    @Override
    public void onDarkModeChange(boolean result) {
        super.onDarkModeChange(result);
        // Clears pooled holders so that every row is rebuilt with the new theme, then swaps the
        // divider for one in the current divider colour.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
        ViewUtils.traversingHeaderView(mAdapter);
        if (mRecyclerView != null) {
            ViewUtils.removeItemDecoration(mRecyclerView);
            RecyclerViewDivider divider =
                    new RecyclerViewDivider.Builder(getContext())
                            .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                            .setColorRes(ViewUtils.getDividerColorRes())
                            .setStartSkipCount(1) // 跳过第一个 Item 的绘制
                            .setSize(1).build(); // 分割线 1dp
            mRecyclerView.addItemDecoration(divider);
        }

        if (mNewsBannerViewBinderNew != null) {
            mNewsBannerViewBinderNew.darkModeChangeRefresh();
        }

        if (mNewsMomentDataController != null) {
            mNewsMomentDataController.darkModeChange(result);
        }
    }

    @Override
    public void resetLazyLoadState() {
        // The next init call from a visibility hint or from onViewCreated then builds the views
        // and fetches again.
        mInit = false;
    }

    @Override
    public void resetPageView() {
        // Ends the current page-view record and starts a new one; fetchFeedData calls this after
        // every completed refresh except the first.
        try {
            manualPageViewRecordEnd();
            // manualPageViewRecordEnd clears mInitializedPageView after ending. Clearing it here
            // as well lets the following start record a new page view instead of being skipped.
            mInitializedPageView = false;
            manualPageViewRecordStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void manualPageViewRecordStart() {
        try {
            LogUtil.e(NewsV2Fragment.class.getName(), "manualPageViewRecordStart");
            // A second start without an end in between is ignored.
            if (!mInitializedPageView) {
                PageViewTimer.startFragment(this);
                mInitializedPageView = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void manualPageViewRecordEnd() {
        try {
            LogUtil.e(NewsV2Fragment.class.getName(), "manualPageViewRecordEnd");
            // Ending reports the duration through onPageViewEnd and allows the next start.
            if (mInitializedPageView) {
                PageViewTimer.endFragmentWithCallback(this, this::onPageViewEnd);
                mInitializedPageView = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageViewEnd(long duration) {
        super.onPageViewEnd(duration);
        try {
            // The page name becomes "channel_detail" inside ChannelActivity. refer is 1 for
            // channel 1 and 3 otherwise, and referId always carries the channel id.
            String pageType = getCurrentPageName();
            if (getActivity() instanceof ChannelActivity) {
                pageType = "channel_detail";
            }
            String fromPageType = getPreviousPageName();
            GalreNia log = GalreNiaFactory.createPageViewLog(pageType, fromPageType, Param.createPageViewingTimeParams(duration));

            if (mChannelId != 1) {
                log.refer = 3;
            } else {
                log.refer = 1;
            }
            log.referId = mChannelId;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page analytics are on, timed manually through the record start and end methods, and use the
     * parent's analytics config.
     */
    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public boolean isManualPageViewModeEnable() {
        return true;
    }

    @Override
    public boolean useParentAnalyticsConfig() {
        return true;
    }
}
