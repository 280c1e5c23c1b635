/*
 * Shows the hottest topics in a two-column staggered grid with paging, exposure tracking and
 * page-view timing, while a parent container drives pull-to-refresh. All loading goes through
 * fetchData. A refresh (from onViewCreated or the refresh listener) restarts at page 1 with no
 * cursor, while load-more sends mPage plus the last row's pageSort and the pinned row from the
 * adapter. The response callbacks move the multi-state layout between loading, content, empty and
 * network-error, and tell the parent container when a refresh has ended. mFirst keeps that notice
 * back for the first load unless the stored config has is_choice_hot_moment set, and
 * mScrollOffsetY accumulates scroll distance for smoothScrollToTop.
 */
package com.galnera.module.moment.hottest;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.PageViewTimer;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.extension.AbstractOnExposureListener;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.net.responses.MomentConfig;
import com.galnera.component.preloader.HXMomentHottestTopicPreLoader;
import com.galnera.module.moment.ICheckContentCanBePulledDown;
import com.galnera.module.moment.container.MomentContainerFragment;
import com.galnera.module.moment.hottest.bean.MomentHottestTopic;
import com.galnera.module.moment.hottest.bean.MomentHottestTopicResponse;
import com.galnera.utils.HXNetworkUtils;
import com.galnera.utils.Settings;
import com.galnera.utils.UMEvent;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.exposure.ExposureUtils;
import com.galnera.widget.loadmore.HXMomentTopicLoadMoreView;
import com.galnera.widget.ultrarefreshlayout.IUIRefreshing;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MomentHottestListFragment extends BaseFragment implements IUIRefreshing, ICheckContentCanBePulledDown {

    private static final int STATE_OVERLAY_NOTIFICATION = 1024;

    /**
     * Assigned by the view binder by id, so these three must stay non-private.
     */
    RecyclerView mRecyclerView;

    MultiStateLayout mMultiStateLayout;
    FrameLayout mStickyFl;

    private OnRefreshListener mOnRefreshListener;
    private AbstractOnExposureListener mOnExposureListener;
    private MomentHottestListAdapter mAdapter;
    private MomentTopicStickyViewBinder mMomentTopicStickyViewBinder;
    /**
     * Running sum of vertical scroll deltas, in pixels from the top; smoothScrollToTop reads it to
     * choose between an instant jump and a smooth scroll.
     */
    private int mScrollOffsetY;
    private HXMomentHottestTopicPreLoader mTopicPreLoader;
    /**
     * Set the first time the page becomes visible with a view, so the manual exposure in
     * checkFirstVisibleExposure runs once per instance.
     */
    private boolean mUserVisibleHintInitialized;
    /**
     * Next page to request; reset to 1 by a refresh and incremented only after a non-empty
     * response.
     */
    private int mPage = 1;
    /**
     * While true, refresh completion is not reported to the parent container; cleared by the first
     * onError or onCompleted, whichever arrives.
     */
    private boolean mFirst = true;


    public static MomentHottestListFragment newInstance() {
        return new MomentHottestListFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_moment_hottest;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // Offline, nothing is fetched here; the network-error view's tap handler from
        // initMultiStateLayout offers the retry.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            fetchData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
        // The stored config is JSON; when is_choice_hot_moment is true, mFirst becomes false, so
        // the first load's completion is also reported to the parent. This runs after fetchData
        // was started, but the callbacks arrive later on the main thread.
        String publishCounts = Settings.getPublishCounts();
        if (!TextUtils.isEmpty(publishCounts)) {
            MomentConfig momentConfig = new Gson().fromJson(publishCounts, MomentConfig.class);
            if (momentConfig != null) {
                mFirst = !momentConfig.is_choice_hot_moment;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds every row so items re-read values that depend on the new configuration.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    private void setupViews() {
        // The state-view listener is registered here, before onViewCreated sets any state, so the
        // first state view created already gets its tap handler.
        initMultiStateLayout();
        // Two spans; with gap handling off, the grid does not move items around to fill gaps after
        // scrolling.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MomentHottestListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // 上拉加载更多
        mAdapter.setLoadMoreView(new HXMomentTopicLoadMoreView());
        // Load-more reuses fetchData with pullToRefresh false, so it appends using the current
        // mPage, the last row's pageSort and the pinned row.
        mAdapter.setOnLoadMoreListener(() -> {
            fetchData(false);
        }, mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down, so the sum tracks distance from the top;
                // e.g. scrolling 500 down then 200 up leaves 300.
                mScrollOffsetY += dy;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        initExposureComponent();
        initRefreshHandler();
        mMomentTopicStickyViewBinder = new MomentTopicStickyViewBinder();
        mMomentTopicStickyViewBinder.attachView(mStickyFl);
        mMomentTopicStickyViewBinder.attachRecyclerView(mRecyclerView);
    }

    private void initExposureComponent() {
        mOnExposureListener = new AbstractOnExposureListener(mRecyclerView) {
            @Override
            public void onItemExposed(int position) {
                // Exposures are dropped while this page is not the visible one;
                // checkFirstVisibleExposure and manualDoExposure report the visible items later.
                if (!getUserVisibleHint()) {
                    return;
                }
                // 曝光埋点
                trackOnExposureItem(position);
            }
        };
        mRecyclerView.addOnScrollListener(mOnExposureListener);
    }

    /**
     * Maps an adapter position to a data row and sends one exposure event. Any exception,
     * including a position past the data such as the load-more footer, is printed and swallowed,
     * so tracking cannot break scrolling.
     */
    private void trackOnExposureItem(int position) {
        try {
            Context context = getContext();
            if (context == null) {
                return;
            }
            int headerLayoutCount = mAdapter.getHeaderLayoutCount();
            // Header rows shift adapter positions; with one header, position 0 becomes -1 and is
            // skipped, and position 3 becomes data index 2.
            position -= headerLayoutCount;
            if (position <= -1) {
                return;
            }
            MomentHottestTopic data = mAdapter.getData().get(position);
            if (data == null || TextUtils.isEmpty(data.id)) {
                return;
            }
            int topicId = HaUtils.parseInt(data.id);
            // The reported location is 1-based, so data index 2 is sent as "3".
            int i = position + 1;
            // 曝光位置
            String location = String.valueOf(i);
            // Video-live and image-text-live topics use entry source 24 with event "45"; all
            // others use 22 with event "47".
            int entrySource = data.isVideoLive() || data.isImageTextLive() ? 24 : 22;
            String eventId = entrySource == 22 ? "47" : "45";
            HaAgent.onEvent(ExposureUtils.transformV2(context, topicId, entrySource, eventId, location));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRefreshHandler() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Offline, a toast is shown and the parent container is told the refresh is
                // complete, since no request is made and no callback would end it.
                if (!NetworkUtils.isConnected()) {
                    Toasts.showShort(R.string.generic_check);
                    if (getParentFragment() instanceof MomentContainerFragment) {
                        ((MomentContainerFragment) getParentFragment()).refreshComplete();
                    }
                    return;
                }
                fetchData(true);
            }
        };
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // Only the empty, error and network-error views get a tap handler. Online, a tap
                // asks the parent container to auto refresh; offline, it stays on network-error.
                if (state == MultiStateLayout.State.EMPTY ||
                        state == MultiStateLayout.State.ERROR ||
                        state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean connected = NetworkUtils.isConnected();
                            if (connected) {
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

    private void fetchData(boolean pullToRefresh) {
        // Returns before setupViews has created the adapter, since the cursor is read from it.
        if (mAdapter == null) {
            return;
        }
        // Load-more cursor taken from the loaded rows; a refresh replaces it with page 1, sort 0
        // and no pinned row, so the repo filters nothing.
        int pageSort = mAdapter.getPageSort();
        MomentHottestTopic topData = mAdapter.getTopData();
        if (pullToRefresh) {
            mPage = 1;
            pageSort = 0;
            topData = null;
        }
        // Runs the request on the io scheduler and delivers results on the main thread,
        // unsubscribing when the view is destroyed so callbacks do not touch released views.
        new MomentHottestRepo()
                .getMomentHottestTopicList(mPage, pageSort, topData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<com.lzy.okgo.model.Response<HttpResponse<MomentHottestTopicResponse>>>() {
                    @Override
                    public void onNext(com.lzy.okgo.model.Response<HttpResponse<MomentHottestTopicResponse>> response) {
                        try {
                            // A missing body or empty list clears the grid on refresh, and
                            // onCompleted then shows the empty state. On load-more it ends paging
                            // instead.
                            if (response == null || response.body() == null || response.body().data == null || ObjectUtils.isEmpty(response.body().data.datalist)) {
                                if (pullToRefresh) {
                                    mAdapter.setNewData(null);
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                                return;
                            }
                            List<MomentHottestTopic> datalist = response.body().data.datalist;
                            if (pullToRefresh) {
                                mAdapter.setNewData(datalist);
                            } else {
                                mAdapter.addData(datalist);
                                mAdapter.loadMoreComplete();
                            }
                            // When the rows do not fill the screen, load-more is switched off so
                            // it does not fire straight away.
                            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            // e.g. after a refresh with rows, mPage becomes 2 for the next
                            // load-more; an empty page leaves it unchanged.
                            mPage++;
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        try {
                            // A failed refresh shows the network-error state even if rows are on
                            // screen. A failed load-more only marks the load-more footer as
                            // failed.
                            if (pullToRefresh) {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                                // The parent is told the refresh ended unless this is the
                                // still-flagged first load.
                                if (getParentFragment() instanceof MomentContainerFragment && !mFirst) {
                                    ((MomentContainerFragment) getParentFragment()).refreshComplete();
                                }
                            } else {
                                mAdapter.loadMoreFail();
                            }
                            mFirst = false;
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        try {
                            if (pullToRefresh) {
                                // After a refresh, unless this is the first load while mFirst is
                                // set, the parent is told it ended, resetPageView runs, and the
                                // visible items are reported again.
                                if (getParentFragment() instanceof MomentContainerFragment && !mFirst) {
                                    ((MomentContainerFragment) getParentFragment()).refreshComplete();
                                    resetPageView();
                                    manualDoExposure();
                                }
                            }
                            // Cleared whether or not data arrived, so only the first load is
                            // exempt from the completion notice.
                            mFirst = false;
                            // Rx calls onCompleted after onNext, so a refresh that cleared the
                            // list ends here in the empty state.
                            if (ObjectUtils.isEmpty(mAdapter.getData())) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public OnRefreshListener getOnRefreshListener() {
        // Built on demand when the parent asks before setupViews has run.
        if (mOnRefreshListener == null) {
            initRefreshHandler();
        }
        return mOnRefreshListener;
    }

    @Override
    public boolean isUIRefreshing() {
        return false;
    }

    @Override
    public boolean checkContentCanBePulledDown() {
        // Returns false without a view or layout manager, so the parent never starts a pull on a
        // missing list.
        if (mRecyclerView == null || mRecyclerView.getLayoutManager() == null) {
            return false;
        }
        // The array length matches the two spans set in setupViews; the layout manager writes one
        // position per span.
        int[] firstVisibleItems = new int[2];
        ((StaggeredGridLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPositions(firstVisibleItems);
        // Only the first span is checked: pull-down is allowed when its first fully visible item
        // is position 0, or when the empty state is showing.
        if (firstVisibleItems[0] == 0 || mMultiStateLayout.getState() == MultiStateLayout.State.EMPTY) {
            return true;
        }
        return false;
    }

    /**
     * 回到列表顶部并刷新
     */
    @Override
    public void smoothScrollToTop() {
        // Far down, at 3000 px or more, it jumps at once to 3000 px from the top and animates the
        // rest; e.g. offset 10000 scrolls by -7000 then smooth-scrolls to item 0. Closer, it jumps
        // straight to the top.
        if (mScrollOffsetY >= 3000) {
            mRecyclerView.scrollBy(0, -(mScrollOffsetY - 3000));
            mRecyclerView.smoothScrollToPosition(0);
        } else {
            if (mScrollOffsetY > 0) {
                mRecyclerView.scrollBy(0, -mScrollOffsetY);
            }
        }
        // The refresh request is posted 100 ms later, after the instant scroll above has been
        // applied.
        mRecyclerView.postDelayed(new Runnable() {
            public void run() {
                if (getParentFragment() instanceof MomentContainerFragment) {
                    ((MomentContainerFragment) getParentFragment()).autoRefresh();
                }
            }
        }, 100);
        UMEvent.eventMap(App.getInstance(), "app_24hours", "双击24小时tab回到列表顶部并刷新的数量");
    }

    @Override
    public boolean hasContent() {
        // True only once the adapter exists and holds at least one row.
        return mAdapter != null && !ObjectUtils.isEmpty(mAdapter.getData());
    }

    private void checkVisibleTimelineItem() {
        boolean connected = NetworkUtils.is4G() || HXNetworkUtils.isWifiConnected();
        if (!connected) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int[] firstVisibleItems = new int[2];
        int[] lastVisibleItems = new int[2];
        layoutManager.findFirstVisibleItemPositions(firstVisibleItems);
        layoutManager.findLastVisibleItemPositions(lastVisibleItems);
        // 当前可见范围的首尾位置
        int firstItem = firstVisibleItems[0] < firstVisibleItems[1] ? firstVisibleItems[0] : firstVisibleItems[1];
        int lastItem = lastVisibleItems[0] < lastVisibleItems[1] ? lastVisibleItems[1] : lastVisibleItems[0];
        List<String> uids = new ArrayList<>();
        for (int i = firstItem; i <= lastItem; i++) {
            int index = i - mAdapter.getHeaderLayoutCount();
            if (index >= 0 && index < mAdapter.getData().size()) {
                MomentHottestTopic momentBean = mAdapter.getData().get(index);
                if (momentBean == null || ObjectUtils.isEmpty(momentBean.id) || ObjectUtils.isEmpty(momentBean.id)) {
                    continue;
                }
                uids.add(String.valueOf(momentBean.id));
            }
        }
        if (!ObjectUtils.isEmpty(uids)) {
            if (mTopicPreLoader == null) {
                mTopicPreLoader = new HXMomentHottestTopicPreLoader(this);
            }
            mTopicPreLoader.load(uids);
        }
    }

    @Override
    public void onDarkModeChange(boolean darkMode) {
        super.onDarkModeChange(darkMode);
        // Pooled row views were inflated under the old theme, so the pool is emptied before
        // rebinding to force fresh inflation.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
    }

    /**
     * PageView 结束
     */
    @Override
    public void onPageViewEnd(long duration) {
        super.onPageViewEnd(duration);
        try {
            // Logs the viewing duration with this page's name and the previous page's name;
            // failures are printed and ignored.
            HaAgent.onEvent(GalreNiaFactory.createPageViewLog(getCurrentPageName(), getPreviousPageName(),
                    Param.createPageViewingTimeParams(duration)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs before the timer logic, so the first visibility also triggers a manual exposure.
        checkFirstVisibleExposure(isVisibleToUser);
        if (isVisibleToUser) {
            // The timer starts on becoming visible only while the page view is not yet marked
            // initialized.
            if (!isInitializedPageView()) {
                PageViewTimer.startFragment(this);
            }
        }
        if (!isVisibleToUser) {
            // Becoming hidden ends the timer and sets the flag, which then blocks further starts
            // and ends, so the duration is logged once. This requires the view to exist.
            if (!isInitializedPageView() && mRecyclerView != null) {
                PageViewTimer.endFragmentWithCallback(this, this::onPageViewEnd);
                setInitializedPageView(true);
            }
        }
    }

    /**
     * 首次可见时，手动触发曝光
     */
    private void checkFirstVisibleExposure(boolean isVisibleToUser) {
        // Returns at once after the first successful run, and keeps waiting while the page is
        // hidden or before the view exists.
        if (mUserVisibleHintInitialized) {
            return;
        }
        if (!isVisibleToUser || mRecyclerView == null) {
            return;
        }
        mUserVisibleHintInitialized = true;
        manualDoExposure();
    }

    private void manualDoExposure() {
        // Waits 600 ms, then reports every visible item in one pass. It skips the report if the
        // activity is gone or exposure tracking was never set up.
        mRecyclerView.postDelayed(() -> {
            if (!ActivityUtils.isActivityAlive(getActivity())) {
                return;
            }
            if (mOnExposureListener == null) {
                return;
            }
            mOnExposureListener.reportExposure(mRecyclerView, true);
        }, 600);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping while visible ends the timer the same way becoming hidden does, and is guarded
        // by the same initialization flag.
        if (isAnalyticsEnable() && !isInitializedPageView() && getUserVisibleHint()) {
            PageViewTimer.endFragmentWithCallback(this, this::onPageViewEnd);
            setInitializedPageView(true);
        }
    }

    @Override
    public String getCurrentPageName() {
        // Page name used in the page-view log from onPageViewEnd.
        return "24_hot";
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public boolean isManualPageViewModeEnable() {
        return true;
    }
}
