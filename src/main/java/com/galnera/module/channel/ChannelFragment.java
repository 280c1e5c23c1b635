/*
 * Shows one channel's paged article feed in a list and loads it either once the view exists or, in
 * lazy mode, only once the page is also visible. init runs its setup at most once per reset: it
 * reads the arguments, builds the adapter and the scroll and exposure listeners, and starts the
 * first fetch. fetchFeedData loads a page on an IO thread, merges the channel's BCManager data and
 * read status into it, and passes the result to handleFetchDataInternal on the main thread, which
 * fills the adapter and advances mPage. Refresh, load-more and retry clicks all go through
 * fetchFeedData, where clear selects page one and mute suppresses the parent's refreshComplete.
 * After a refresh it reports exposure of the visible items and, after the first load, restarts the
 * manual page-view timer, whose end logs a viewing-time event tagged with the channel id.
 */
package com.galnera.module.channel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenvabex.bc.manager.BCManager;
import cn.zenvabex.bc.model.BCData;
import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.analytics.business.ChannelAnalytics;
import com.galnera.component.baichuan.BcCustomType;
import com.galnera.component.baichuan.BcUtils;
import com.galnera.component.baichuan.handler.ChannelFeedListHandler;
import com.galnera.component.event.Event;
import com.galnera.component.event.subevent.ExposureEvent;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.PageViewTimer;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.extension.AbstractOnExposureListener;
import com.galnera.component.ha.extension.ManualPageView;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.model.FeedList;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.module.news.IExposureFeature;
import com.galnera.module.news.ScrollTop;
import com.galnera.module.news.ViewPagerLazyLoad;
import com.galnera.ui.adapter.NewsListAdapter;
import com.galnera.utils.Global;
import com.galnera.utils.LogUtil;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.exposure.ExposureUtils;
import com.galnera.widget.base.DnRecyclerView;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.galnera.widget.ultrarefreshlayout.feature.NewsChildRefreshable;
import com.galnera.widget.ultrarefreshlayout.feature.NewsContainerRefreshable;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChannelFragment extends BaseFragment implements NewsChildRefreshable
        , ViewPagerLazyLoad, ScrollTop, IExposureFeature, ManualPageView
        , BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Package-private so the generated view binder can assign this and mRecyclerView; both are
     * null before binding and after unbind.
     */
    MultiStateLayout mMultiStateLayout;
    DnRecyclerView mRecyclerView;
    /**
     * Read from the arguments; it is the request key, the id given to ChannelFeedListHandler and
     * the referId on every analytics event sent here.
     */
    private int mChannelId;
    private NewsListAdapter mAdapter;
    /**
     * Set only after setup and the first fetch have run, so repeated onViewCreated or visibility
     * calls do nothing; resetLazyLoadState clears it so the next init repeats setup.
     */
    private boolean mInit;
    /**
     * A visibility hint can arrive before the view exists, so this flag and mIsVisibleToUser
     * together decide whether setUserVisibleHint may call init.
     */
    private boolean mIsViewCreated;
    private boolean mSupportUiLazyLoad;
    private boolean mIsVisibleToUser;
    private AbstractOnExposureListener mOnExposureListener;
    /**
     * Next page to request: reset to 1 on a clearing fetch and raised only after a non-empty page
     * is shown, so after the first load it is 2.
     */
    private int mPage = 1;
    /**
     * Lets the first successful refresh skip resetPageView; it is cleared there and never set
     * again.
     */
    private boolean mFirstLoadData = true;
    /**
     * True between a timer start and its end, so repeated start or end calls do not start or end
     * the timer twice.
     */
    private boolean mInitializedPageView;

    /**
     * Eager variant: setup and fetch run as soon as the view is created.
     */
    public static ChannelFragment newInstance(int id) {
        return newInstance(id, false);
    }

    /**
     * Lazy variant: setup and fetch wait until the view exists and the fragment is visible.
     */
    public static ChannelFragment newInstanceSupportUiLazyLoad(int id) {
        return newInstance(id, true);
    }

    private static ChannelFragment newInstance(int id, boolean supportUiLazyLoad) {
        Bundle args = new Bundle();
        // These keys are read back by parseArguments.
        args.putInt("com.galnera.arg_id", id);
        args.putBoolean("com.galnera.arg_lazy_load_enable", supportUiLazyLoad);
        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(args);
        return fragment;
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
    public boolean useParentAnalyticsConfig() {
        return true;
    }

    /**
     * The fragment drives its own page-view timing through manualPageViewRecordStart and
     * manualPageViewRecordEnd.
     */
    @Override
    public boolean isManualPageViewModeEnable() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before init so a later visibility hint knows the views can be touched.
        mIsViewCreated = true;
        init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // Covers a hint that arrives after the view exists; a hint that arrives earlier is handled
        // by the init call in onViewCreated.
        if (mIsVisibleToUser && mIsViewCreated) {
            init();
        }
    }

    /**
     * Without arguments mChannelId stays 0 and lazy loading stays off.
     */
    private void parseArguments() {
        if (getArguments() != null) {
            mChannelId = getArguments().getInt("com.galnera.arg_id");
            mSupportUiLazyLoad = getArguments().getBoolean("com.galnera.arg_lazy_load_enable", false);
        }
    }

    private void setupViews() {
        initMultiStateLayout();
        HXLoadMoreView hxLoadMoreView = new HXLoadMoreView();
        // The load-more footer is 64 dp tall plus the status bar height.
        hxLoadMoreView.setHeight(ConvertUtils.dp2px(64) + BarUtils.getStatusBarHeight());
        mAdapter = new NewsListAdapter();
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_channel_id", mChannelId);
        bundle.putInt("com.galnera.arg_channel_type", 1);
        mAdapter.setArguments(bundle);
        mAdapter.setOrigin(7024);
        mAdapter.setLoadMoreView(hxLoadMoreView);
        // The adapter asks for the next page when the list is within five items of its end,
        // calling onLoadMoreRequested through the listener set next.
        mAdapter.setPreLoadNumber(5);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(getContext())
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(Global.DARK_MODE ? R.color.dn_gary_bg_1 : R.color.dn_gary_bg_1_night)
                .setSize(1)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(mAdapter);
        // On scroll, the listener reports the adapter position of the first visible item to
        // trackOnExposureItem.
        mOnExposureListener = new AbstractOnExposureListener(mRecyclerView) {
            @Override
            public void onItemExposed(int firstVisibleItemPosition) {
                trackOnExposureItem(firstVisibleItemPosition);
            }
        };
        mRecyclerView.addOnScrollListener(mOnExposureListener);
    }

    private void trackOnExposureItem(int firstVisibleItem) {
        try {
            if (getContext() == null) {
                return;
            }
            // Adapter positions include header rows, so the header count is subtracted; with one
            // header, position 3 becomes data index 2 and reported position "3".
            int index = firstVisibleItem - mAdapter.getHeaderLayoutCount();
            String position = String.valueOf(index + 1);
            // Header positions give a negative index and footer positions an index past the data,
            // and both are skipped.
            if (index >= 0 && index < mAdapter.getData().size()) {
                FeedItem feedItem = mAdapter.getItem(index);
                if (feedItem == null) {
                    return;
                }
                // A null log returns before the EventBus post, while an exception here is caught
                // so the post below can still run.
                try {
                    GalreNia log = ExposureUtils.transformV2FromHomePage(getContext(), feedItem, 3, null, position);
                    if (log == null) {
                        return;
                    }
                    log.referId = mChannelId;
                    HaAgent.onEvent(log);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The forwarded event carries the raw adapter position, not the data index.
                if (feedItem.getItemType() == FeedItem.ITEM_ANTHOLOGY ||
                        feedItem.getItemType() == FeedItem.ITEM_ANTHOLOGY_LIST ||
                        feedItem.getItemType() == FeedItem.ITEM_TIMELINE_LIST) {
                    // 这几种类型的曝光需要额外转发
                    EventBus.getDefault().post(new ExposureEvent(firstVisibleItem, 3, mChannelId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMultiStateLayout() {
        // Error views are created lazily, so the retry click handler is attached as each error or
        // network-error view appears.
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(v -> {
                        // A retry follows the same path as fetchData: loading state and a muted
                        // page-one fetch when online, otherwise the network-error state again.
                        if (NetworkUtils.isConnected()) {
                            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                            fetchFeedData(true, true);
                        } else {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        }
                    });
                }
            }
        });
    }

    /**
     * In lazy mode, calls made while the fragment is hidden leave mInit false, so a later visible
     * call still runs setup; the two modes record different channel page-view events.
     */
    private void init() {
        if (mInit) {
            return;
        }
        // Arguments are read first because the lazy-load flag that picks the branch comes from
        // them.
        parseArguments();
        if (!mSupportUiLazyLoad) {
            setupViews();
            fetchData();
            mInit = true;
            ChannelAnalytics.getInstance()
                    .trackOtherChannelPv(this, mChannelId);
            return;
        }
        if (mIsVisibleToUser) {
            setupViews();
            fetchData();
            mInit = true;
            ChannelAnalytics.getInstance()
                    .trackHomePageChannelPv(this, mChannelId);
        }
    }

    /**
     * The first load is muted, because no pull-to-refresh from the parent is in progress to
     * complete.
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
     * clear restarts at page one and replaces the list, while otherwise page mPage is appended;
     * mute stops refreshComplete being sent to the parent.
     */
    private void fetchFeedData(final boolean clear, boolean mute) {
        if (clear) {
            mPage = 1;
        }
        ChannelDataRepo.newInstance()
                .getChannelArticleListDataObservable(mPage, mChannelId)
                .map(response -> {
                    if (response != null
                            && response.body() != null
                            && response.body().data != null
                            && ObjectUtils.isNotEmpty(response.body().data.datalist)) {
                        List<BCData> bcDataList = BcUtils.filterFeedBcDataList(BCManager.getInstance(getContext())
                                .getDataByChannelCode(BcCustomType.getChannelType(mChannelId)));
                        // The handler combines the current adapter data, the new page and the
                        // channel's BC data, and the processed list replaces datalist only when a
                        // context exists; otherwise the raw list passes through.
                        ChannelFeedListHandler channelFeedListHandler = new ChannelFeedListHandler(clear, mAdapter.getData(),
                                response.body().data.datalist, bcDataList, String.valueOf(mChannelId));
                        if (getContext() != null) {
                            HxReadRecorder hxReadRecorder = HxReadRecorder.newInstance(getContext());
                            response.body().data.datalist = hxReadRecorder.fillArticleReadStatusSync(channelFeedListHandler.getProcessedFeedList());
                        }
                    }
                    return response;
                })
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<FeedList>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<FeedList>> response) {
                        handleFetchDataInternal(clear, response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mAdapter == null) {
                            return;
                        }
                        // A failed first load with no data shows the network-error page; a failed
                        // refresh with data keeps the list and only ends the pull; a failed page
                        // append marks the footer as failed so it can be retried.
                        if (clear && ObjectUtils.isEmpty(mAdapter.getData())) {
                            if (mMultiStateLayout != null) {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                            NewsContainerRefreshable refreshable = getParentRefreshable();
                            if (refreshable != null && !mute) {
                                refreshable.refreshComplete();
                            }
                        } else if (clear && !ObjectUtils.isEmpty(mAdapter.getData())) {
                            NewsContainerRefreshable refreshable = getParentRefreshable();
                            if (refreshable != null && !mute) {
                                refreshable.refreshComplete();
                            }
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Only clearing fetches do this follow-up; under RxJava 1 onCompleted does
                        // not follow onError, so it runs only after a success.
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
                            // Waits 600 ms, then reports exposure of whatever is now visible,
                            // unless the activity is gone or finishing.
                            mRecyclerView.postDelayed(() -> {
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }
                                manualDoExposure();
                            }, 600L);
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // When offline, the footer is marked failed rather than left loading, so scrolling can ask
        // again.
        if (!NetworkUtils.isConnected()) {
            Toasts.showShort(R.string.generic_check);
            if (mAdapter != null) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        fetchFeedData(false, false);
    }

    @Override
    public void onRefresh(boolean visibleToUser) {
        if (visibleToUser) {
            // getItemCount counts all adapter rows, so a fetch happens here only when nothing at
            // all is shown; otherwise becoming visible keeps the current list.
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                if (!NetworkUtils.isConnected()) {
                    mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    return;
                }
                // The helper skips setState when the layout is already loading.
                setMultiStateLayoutState(MultiStateLayout.State.LOADING);
                fetchFeedData(true, true);
            }
        } else {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isConnected()) {
            fetchFeedData(true, false);
        } else {
            Toasts.showShort(R.string.generic_check);
            NewsContainerRefreshable parentRefreshable = getParentRefreshable();
            if (parentRefreshable != null) {
                parentRefreshable.refreshComplete();
            }
        }
    }

    /**
     * A non-empty page replaces or extends the list, shows the content and raises mPage. An empty
     * page shows the empty state on a clearing fetch or ends load-more, so if page 3 is empty the
     * footer shows its end and mPage stays 3.
     */
    private void handleFetchDataInternal(boolean clear, Response<HttpResponse<FeedList>> response) {
        if (response != null
                && response.body() != null
                && response.body().data != null
                && !ObjectUtils.isEmpty(response.body().data.datalist)) {
            FeedList feedList = response.body().data;
            List<FeedItem> feedItems = feedList.datalist;
            // A non-empty feed name becomes the title only when the host is ChannelActivity.
            if (ObjectUtils.isNotEmpty(feedList.name)) {
                handleParentTitleBarText(feedList.name);
            }
            if (clear) {
                mAdapter.setNewData(feedItems);
            } else {
                mAdapter.addData(feedItems);
            }
            mAdapter.loadMoreComplete();
            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
            ++mPage;
        } else {
            if (clear) {
                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    private void handleParentTitleBarText(String text) {
        if (getActivity() instanceof ChannelActivity) {
            ((ChannelActivity) getActivity()).setTitleBarText(text);
        }
    }

    /**
     * A parent fragment is preferred over the activity; null is returned when neither implements
     * the interface or the lookup throws.
     */
    private NewsContainerRefreshable getParentRefreshable() {
        try {
            if (getParentFragment() instanceof NewsContainerRefreshable) {
                return (NewsContainerRefreshable) getParentFragment();
            } else if (getActivity() instanceof NewsContainerRefreshable) {
                return (NewsContainerRefreshable) getActivity();
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Avoids resetting the layout to the state it already shows.
     */
    private void setMultiStateLayoutState(int state) {
        if (mMultiStateLayout != null && mMultiStateLayout.getState() != state) {
            mMultiStateLayout.setState(state);
        }
    }

    @Override
    public boolean isExposureEnable() {
        return true;
    }

    @Override
    public boolean isExposurePause() {
        return false;
    }

    /**
     * Both setters leave the state unchanged, so exposure reporting stays enabled and unpaused.
     */
    @Override
    public void setExposureEnable(boolean enable) {

    }

    @Override
    public void setExposurePause(boolean enable) {

    }

    @Override
    public void resetLazyLoadState() {
        mInit = false;
    }

    @Override
    public void onDarkModeChange(boolean darkModeEnable) {
        super.onDarkModeChange(darkModeEnable);
        // Clearing the recycled pool and rebinding makes rows be redrawn with the new theme; the
        // divider's colour is fixed when it is built, so it is removed and rebuilt.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
        ViewUtils.traversingHeaderView(mAdapter);
        if (mRecyclerView != null) {
            ViewUtils.removeItemDecoration(mRecyclerView);
            RecyclerViewDivider divider = new RecyclerViewDivider.Builder(getContext())
                    .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                    .setColorRes(ViewUtils.getDividerColorRes())
                    .setSize(1)
                    .build();
            mRecyclerView.addItemDecoration(divider);
        }
    }

    @Override
    public void manualDoExposure() {
        if (mRecyclerView != null && mOnExposureListener != null && isExposureEnable()) {
            mOnExposureListener.reportExposure(mRecyclerView, true);
        }
    }

    @Override
    public boolean isScrollTop() {
        // Without a view, or with no layout manager, the list counts as at the top.
        if (mRecyclerView == null) {
            return true;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            // A fully visible first row means top and any other fully visible row means not top;
            // with no fully visible row the header's Y decides, and a header at or below zero
            // counts as top.
            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (firstVisibleItemPosition == 0) {
                return true;
            }
            if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                return false;
            }
            // 没有完全可见的条目时，以头部布局的位置判断
            return mAdapter == null || mAdapter.getHeaderLayout() == null || mAdapter.getHeaderLayout().getY() >= 0;
        }
        return true;
    }

    @Override
    public void scrollToTopAndRefresh() {
        // The first visible position is captured before any jump, and both delayed steps use it.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // Far down the list, the view first jumps to position 1 so that the smooth scroll covers
        // only a short distance; with position 20 it jumps to 1 and then smooth-scrolls to 0.
        if (firstVisibleItemPosition > 1) {
            mRecyclerView.scrollToPosition(1);
        }
        mRecyclerView.postDelayed(() -> {
            if (mRecyclerView == null || getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (firstVisibleItemPosition == 0) {
                View view = layoutManager.findViewByPosition(0);
                if (view == null) {
                    return;
                }
                // The first row is partly scrolled away, so scrolling by its top aligns it; with a
                // top of -40 this scrolls 40 pixels up.
                int top = view.getTop();
                mRecyclerView.smoothScrollBy(0, top);
            } else if (firstVisibleItemPosition > 0) {
                mRecyclerView.smoothScrollToPosition(0);
            }

            // 64 ms after the scroll starts, the parent's refresh runs; it also runs when nothing
            // was visible and no scroll happened.
            mRecyclerView.postDelayed(() -> {
                if (mRecyclerView == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                NewsContainerRefreshable parentRefreshable = getParentRefreshable();
                if (parentRefreshable != null) {
                    parentRefreshable.onRefresh();
                }
            },64L);
        }, 32L);
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Sets the favorite flag of the first item whose aid matches to the event's value and,
        // when it changes, moves fav_num by one in the same direction. Later duplicates are left
        // untouched.
        if ("com.galnera.actions_collection_article".equals(event.getAction())) {
            Bundle bundle = event.getBundle();
            String feedId = bundle.getString("com.galnera.arg_id");
            boolean isFavorite = bundle.getBoolean("com.galnera.arg_boolean");
            // Events without an article id, or arriving before the adapter exists, are ignored.
            if (TextUtils.isEmpty(feedId) || mAdapter == null) {
                return;
            }
            for (FeedItem feedItem : mAdapter.getData()) {
                if (feedId.equals(feedItem.aid)) {
                    if (feedItem.is_favorite == isFavorite) {
                        return;
                    }
                    feedItem.is_favorite = !feedItem.is_favorite;
                    if (feedItem.is_favorite) {
                        feedItem.fav_num++;
                    } else {
                        feedItem.fav_num--;
                    }
                    // The matching row's position is not tracked in the loop, so the whole list is
                    // redrawn.
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }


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
            LogUtil.e(ChannelFragment.class.getName(), "manualPageViewRecordStart");
            if (!mInitializedPageView) {
                // Starts only when no timing is open, so repeated calls keep the first start time.
                PageViewTimer.startFragment(this);
                mInitializedPageView = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This clears mInitializedPageView, so the next start records a new page view.
     */
    @Override
    public void manualPageViewRecordEnd() {
        try {
            LogUtil.e(ChannelFragment.class.getName(), "manualPageViewRecordEnd");
            if (mInitializedPageView) {
                // The timer calls onPageViewEnd with the measured viewing time.
                PageViewTimer.endFragmentWithCallback(this, ChannelFragment.this::onPageViewEnd);
                mInitializedPageView = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageViewEnd(long viewingTime) {
        super.onPageViewEnd(viewingTime);
        try {
            String currentPageName = getCurrentPageName();
            // In ChannelActivity the page name is replaced, so channel pages log under one fixed
            // name.
            if (getActivity() instanceof ChannelActivity) {
                // 频道页面，手动设置
                currentPageName = "channel_detail";
            }
            GalreNia galreNia = GalreNiaFactory.createPageViewLog(currentPageName, getPreviousPageName(), Param.createPageViewingTimeParams(viewingTime));
            // refer uses the same constant 3 that the exposure calls pass, and referId ties the
            // event to this channel.
            galreNia.refer = 3;
            galreNia.referId = mChannelId;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
