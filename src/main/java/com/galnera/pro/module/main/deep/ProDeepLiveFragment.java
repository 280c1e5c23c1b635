/*
 * Shows a paged, pull-to-refresh list of live rooms fetched through LiveApi, under a toolbar with
 * back, search and reservation buttons. onViewCreated registers the state-layout retry hook,
 * builds the views and adapter in initViews, then starts the first load; refresh, retry, login
 * success and the adapter's load-more all go through loadData. loadData shares state across calls:
 * four page_sort cursors and the ids already received. A refresh zeroes that state, and each
 * response advances the cursors and drops rows seen earlier before they reach the adapter. A
 * MultiStateLayout switches between loading, content, empty and network-error views, and clicks
 * and page views are logged to the tracking services.
 */
package com.galnera.pro.module.main.deep;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.route.EventMessage;
import app.tracking2.EventTracker;

import butterknife.Bind;

import androidx.annotation.NonNull;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.v2.StayTimeCallbackAdapter;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.action.LiveApi;
import com.galnera.pro.module.main.search.ProSearchActivity;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.NetworkStateUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.base.BaseRefreshLayout;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import subscriber.ClickConsumer;

import subscriber.HttpSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ProDeepLiveFragment extends BaseFragment {
    /**
     * Raw state values that showContent and showEmpty pass to MultiStateLayout.setState, next to
     * the library's own State constants.
     */
    private static final int STATE_CONTENT = 0;
    private static final int STATE_EMPTY = 3;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    BaseRefreshLayout mRefreshLayout;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.view_status_bar)
    View mStatusBarView;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.iv_reservation)
    ImageView mIvReservation;

    /**
     * Created in initViews, which onViewCreated runs before the first loadData.
     */
    private ProDeepLiveAdapter liveAdapter;
    /**
     * Paging cursors sent back to getLiveRooms. Each holds the page_sort of the last row with its
     * status in the newest page. A cursor stays unchanged when a page has no row of that status,
     * and a refresh resets all four to 0.
     */
    private long livePageSortLive;
    private long pageSortReserved;
    private long pageSortPlayback;
    private long pageSortEnded;

    /**
     * True until the first refresh that puts rows on screen. That refresh skips restartPageView;
     * later ones call it.
     */
    private boolean firstLoad = true;
    /**
     * Ids of every room received since the last refresh, duplicates included, used to drop
     * repeated rows from later pages.
     */
    private final List<Integer> loadedIds = new ArrayList<>();
    /**
     * Copy of the rows from the latest refresh; load-more pages go only to the adapter, not into
     * this list.
     */
    private final List<LiveInfo> liveList = new ArrayList<>();


    /**
     * Retry from an error view reloads from the first page only when connected, otherwise it stays
     * on the network-error view. The reservation flag is read from the RecyclerView tag and falls
     * back to false when the tag is not a Boolean.
     */
    private void onRetryClick(View view) {
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            final Object tag = mRecyclerView.getTag();
            final boolean reserve = tag instanceof Boolean ? (Boolean) tag : false;
            loadData(true, reserve);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void onStateViewCreated(View view, int state) {
        // The error and network-error states both get a tap-to-retry listener on the view the
        // layout creates for them.
        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            view.setOnClickListener(v -> onRetryClick(v));
        }
    }

    /**
     * Called by the adapter's load-more module. With no network it marks the load-more as failed
     * instead of sending a request.
     */
    private void loadMore() {

        if (NetworkStateUtils.isNetworkAvailable()) {
            final Object tag = mRecyclerView.getTag();
            final boolean reserve = tag instanceof Boolean ? (Boolean) tag : false;
            loadData(false, reserve);
        } else {
            if (liveAdapter != null) {
                liveAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    /**
     * The arguments bundle is empty, and nothing in this class reads from it.
     */
    public static ProDeepLiveFragment newInstance() {
        ProDeepLiveFragment fragment = new ProDeepLiveFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    protected void initViews() {
        // Clicks are debounced, and the activity-alive checks keep the handlers from acting on an
        // activity that is finishing or gone.
        ViewClickUtils.debouncedClicks(mIvBack)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void v) {
                        if (ActivityUtils.isActivityAlive(getActivity())) {
                            getActivity().finish();
                        }
                    }
                });

        ViewClickUtils.debouncedClicks(mIvSearch)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void v) {
                        if (ActivityUtils.isActivityAlive(getActivity())) {
                            ProSearchActivity.start(getActivity());
                        }
                        // The search click is logged even when the activity check fails and
                        // nothing opens.
                        trackSearchClick();
                    }
                });

        ViewClickUtils.debouncedClicks(mIvReservation)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void v) {
                        if (ActivityUtils.isActivityAlive(getContext())) {
                            // The reservation list opens only once the user is logged in, but the
                            // click is logged right away, whatever the login outcome.
                            LoginUtils.checkLoginThen(getContext(), new UserListenerAdapter() {
                                @Override
                                public void onLogin() {
                                    ProMyLiveReservationListActivity.start(getContext());
                                }
                            });
                            trackReservationClick();
                        }
                    }
                });

        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                Object tag = mRecyclerView.getTag();
                final boolean reserve = tag instanceof Boolean ? (Boolean) tag : false;
                loadData(true, reserve);
            }
        });
        liveAdapter = new ProDeepLiveAdapter();
        liveAdapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        // The adapter calls loadMore when the list nears its end.
        liveAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        mRecyclerView.setAdapter(liveAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, setNewData and addData redraw rows without change animations.
        mRecyclerView.setItemAnimator(null);

        // The placeholder view's height is set to the system status bar height by changing its
        // existing layout params in place.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mStatusBarView.getLayoutParams();
        layoutParams.height = ImmersionBar.getStatusBarHeight(getActivity());

        applyBackground();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_live_list;
    }

    /**
     * Re-applies themed colors to the refresh layout, list and adapter, then asks the adapter to
     * redraw its rows and resets the root background.
     */
    @Override
    public void onDarkModeChanged(boolean darkMode) {
        ColorUtils.applyRefreshLayoutTheme(mRefreshLayout);
        ColorUtils.applyRecyclerViewTheme(mRecyclerView);
        ColorUtils.applyAdapterTheme(liveAdapter);

        ColorUtils.notifyAdapterThemeChanged(liveAdapter);
        applyBackground();
    }

    @Override
    public void onAppEvent(EventMessage event) {
        super.onAppEvent(event);
        // A login-success event reloads the list from the first page with the current reservation
        // flag.
        if ("com.galnera.action.loginsuccess".equals(event.getAction())) {
            final Object tag = mRecyclerView.getTag();
            final boolean reserve = tag instanceof Boolean ? (Boolean) tag : false;
            loadData(true, reserve);
        }
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is registered before any setState call, so the error views created below
        // already get their retry click.
        mMultiStateLayout.setOnStateViewCreatedListener((v, i) -> onStateViewCreated(v, i));
        // initViews must run before loadData, because the refresh branch of the response handler
        // calls liveAdapter.setNewData without a null check.
        initViews();
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING, true);
            // The first load always asks without the reservation flag, whatever the RecyclerView
            // tag holds.
            loadData(true, false);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }

        initPageView();
    }

    /**
     * Ends whichever indicator the request used: the pull-to-refresh header for a refresh, the
     * load-more footer otherwise. The null check covers fields already cleared by unbind.
     */
    private void finishRefresh(boolean refresh) {
        if (mRefreshLayout == null) {
            return;
        }

        if (refresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Does nothing while the fragment has no view, for example when a dark-mode change arrives
     * outside the view's lifetime.
     */
    private void applyBackground() {
        View contentView = getView();
        if (contentView == null) {
            return;
        }
        contentView.setBackgroundColor(
                ColorUtils.getColor(getContext(), R.color.pro_standard_black_121212_dark));
    }

    private void showContent() {
        if (mMultiStateLayout != null) {
            mMultiStateLayout.setState(ProDeepLiveFragment.STATE_CONTENT);
        }
    }

    private void showLoading() {
        if (mMultiStateLayout != null) {
            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
        }
    }

    /**
     * Handles failed requests. It marks any pending load-more as failed, and it switches to the
     * empty view only when the adapter holds no rows, so a failed page after earlier content keeps
     * the current list on screen.
     */
    private void showEmpty() {
        if (liveAdapter == null || mRecyclerView == null || mMultiStateLayout == null) {
            return;
        }
        liveAdapter.getLoadMoreModule().loadMoreFail();

        if (ObjectUtils.isEmpty(liveAdapter.getData())) {
            mMultiStateLayout.setState(ProDeepLiveFragment.STATE_EMPTY);
        }
    }

    //tracking_id: b78cf8bd2a3f9e860f19b9509b22c410
    private void trackFilterClick() {
        // Logging errors are caught and printed so that a failed tracking call does not interrupt
        // the caller.
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "VIP筛选icon")
                    .addCustomParam("tracking_id", "b78cf8bd2a3f9e860f19b9509b22c410")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackReservationClick() {
        try {
            // Logs the click to both EventTracker and HaUploader; an exception from either is
            // printed and swallowed.
            EventTracker.onEvent("miaotou_live_list", "列表右上角的预约按钮点击次数");
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("tracking_id", "4f3c24bd290151a4939098c73807cfdf")
                    .addCustomParam("page_position", "列表右上角预约按钮点击")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void trackSearchClick() {
        try {
            EventTracker.onEvent("miaotou_live_list", "搜索点击");
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("tracking_id", "22185ba546b25a55a24ee93b9abf9e41")
                    .addCustomParam("page_position", "搜索")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a page view once when the view is created, and again each time the stay-time tracker
     * reports a reset.
     */
    private void initPageView() {
        EventTracker.onEvent("miaotou_live_list", "页面浏览");
        trackPageView();
        setStayTimeListener(new StayTimeCallbackAdapter() {
            @Override
            public void onReset() {
                trackPageView();
            }
        });
    }

    /**
     * 页面曝光
     * tracking_id: 0d0fa36dea852b63836103ea55db694b
     */
    private void trackPageView() {
        HaUploader.addLog(
                LogBuilderFactory.create().from(getContext()).setActionType(20).setEventName("pageView")
                        .addCustomParam("tracking_id", "0d0fa36dea852b63836103ea55db694b").build());
    }


    /**
     * Fetches one page of rooms. With refresh, paging restarts from zero cursors and the seen ids
     * are forgotten; otherwise the current cursors request the following page. reserve sends 3
     * instead of 0 as the last getLiveRooms argument.
     */
    protected void loadData(boolean refresh, boolean reserve) {
        if (refresh) {
            livePageSortLive = 0;
            pageSortReserved = 0;
            pageSortPlayback = 0;
            pageSortEnded = 0;
            loadedIds.clear();
        }


        // The request runs on the io scheduler and results arrive on the main thread, where the
        // views are touched. bindUntilEvent unsubscribes when the view is destroyed, so no
        // callback runs against released views.
        LiveApi.create().getLiveRooms(livePageSortLive, pageSortReserved, pageSortPlayback
                , pageSortEnded, reserve ? 3 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Only a refresh over rows already on screen calls restartTracking; the
                        // first load has no rows, so it skips the call.
                        if (refresh &&
                                liveAdapter != null && ObjectUtils.isNotEmpty(liveAdapter.getData())) {
                            restartTracking();
                        }
                    }
                })
                .subscribe(new HttpSubscriber<Response<HttpResponse<ProResponseWrapper<LiveInfo>>>>(true) {
                    @Override
                    public void onSuccess(Response<HttpResponse<ProResponseWrapper<LiveInfo>>> response) {
                        // The title is applied before the success check, so it updates even from a
                        // response marked unsuccessful.
                        if (response != null && response.body() != null &&
                                response.body().data != null) {
                            if (ObjectUtils.isNotEmpty(response.body().data.title)) {
                                mTvTitle.setText(response.body().data.title);
                            }
                        }

                        finishRefresh(refresh);
                        // A missing body or data, or success set to false, is handled like an
                        // error.
                        if (response == null ||
                                response.body() == null || response.body().data == null ||
                                !response.body().success) {
                            showEmpty();
                            return;
                        }

                        final List<LiveInfo> datalist = response.body().data.datalist;
                        // An empty page ends paging on load-more; on a refresh it calls
                        // showLoading, which sets the EMPTY state.
                        if (ObjectUtils.isEmpty(datalist)) {
                            if (!refresh) {
                                if (liveAdapter != null) {
                                    liveAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                showLoading();
                            }
                            return;
                        }
                        // Collects this page's ids and moves each cursor to the page_sort of the
                        // last row having that status.
                        final List<Integer> temp = new ArrayList<>();
                        for (int i = 0; i < datalist.size(); i++) {
                            final LiveInfo info = datalist.get(i);
                            if (info != null) {
                                temp.add(info.moment_live_id);
                                switch (info.status_int) {
                                    case 0:
                                        pageSortReserved = info.page_sort;
                                        break;
                                    case 1:
                                        livePageSortLive = info.page_sort;
                                        break;
                                    // Status 2 updates pageSortPlayback only for playback rooms.
                                    // Any other status 2 row falls through to default and updates
                                    // pageSortEnded, like every unlisted status.
                                    case 2:
                                        //区分回放类型
                                        if (info.room_info != null && info.room_info.is_playback) {
                                            pageSortPlayback = info.page_sort;
                                            break;
                                        }
                                    default:
                                        pageSortEnded = info.page_sort;
                                }
                            }
                        }
                        // retain keeps each entry of loadedIds whose id also appears on this page,
                        // so an id loaded twice before appears twice. For each entry, one matching
                        // row, searched from the end of the page, is removed. Example: loadedIds
                        // [5,7] and page ids [7,9] give retain [7]; the row with id 7 is dropped,
                        // leaving [9].
                        final List<Integer> retain = new ArrayList<>(loadedIds);
                        retain.retainAll(temp);
                        //找出重复的
                        if (retain.size() > 0) {
                            for (int i = 0; i < retain.size(); i++) {
                                final int id = retain.get(i);
                                for (int j = datalist.size() - 1; j >= 0; j--) {
                                    final LiveInfo info = datalist.get(j);
                                    if (info != null && id == info.moment_live_id) {
                                        datalist.remove(j);
                                        break;
                                    }
                                }
                            }
                        }
                        // Every id from the page is recorded, including those just removed, so the
                        // list only grows until the next refresh. In the example above, loadedIds
                        // becomes [5,7,7,9].
                        loadedIds.addAll(temp);
                        // A page made up only of repeats ends paging.
                        if (ObjectUtils.isEmpty(datalist)) {
                            if (liveAdapter != null) {
                                liveAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                            return;
                        }
                        // A refresh replaces the adapter data with a copy of liveList and shows
                        // the content view. Load-more appends the new rows and marks the load as
                        // complete.
                        if (refresh) {
                            liveList.clear();
                            liveList.addAll(datalist);
                            liveAdapter.setNewData(new ArrayList<>(liveList));
                            showContent();
                            if (firstLoad) {
                                firstLoad = false;
                            } else {
                                restartPageView();
                            }
                        } else {
                            if (liveAdapter != null) {
                                liveAdapter.addData(datalist);
                                liveAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishRefresh(refresh);
                        showEmpty();
                    }
                });
    }
}
