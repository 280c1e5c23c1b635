/*
 * Shows the timeline as a two-column paged grid with pull-to-refresh, load-more and loading, empty
 * and error states. onViewCreated builds the views and, when connected, starts a refresh;
 * fetchData requests page mPage on the io scheduler and, on the main thread, either replaces the
 * adapter data (refresh) or appends to it (load-more), advancing mPage after each response that
 * carries a list. Whenever scrolling stops, or 200 ms after a refresh completes, the ids of the
 * visible rows go to a preloader on 4G or Wi-Fi. A shared-element sync event redraws one row by
 * id, and page viewing time is reported through the manual page-view hooks at the end.
 */
package com.galnera.module.contentpage.timeline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.component.ha.view.AnalyticsFeature;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.PageViewTimer;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.preloader.HXTimelinePreLoader;
import com.galnera.module.contentpage.ContentPageRepo;
import com.galnera.module.menu.timeline.MenuTimeline;
import com.galnera.module.menu.timeline.MenuTimelineResp;
import com.galnera.utils.HXNetworkUtils;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimelineListFragment extends BaseFragment implements AnalyticsFeature {

    RecyclerView mRecyclerView;
    HXRefreshLayout mRefreshLayout;
    MultiStateLayout mMultiStateLayout;

    /**
     * Next page to request: reset to 1 by every refresh and incremented only after a response that
     * contains a list.
     */
    private int mPage = 1;
    private TimelineListAdapter mAdapter;

    /**
     * Created lazily on the first preload that has at least one id, then reused.
     */
    private HXTimelinePreLoader mTimelinePreLoader;

    public static TimelineListFragment newInstance() {
        Bundle args = new Bundle();
        TimelineListFragment fragment = new TimelineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_timeline_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // Offline on first show goes straight to the network-error state, whose tap handler from
        // initMultiStateLayout retries the load.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            fetchData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void setupViews() {
        initMultiStateLayout();
        mAdapter = new TimelineListAdapter();
        mAdapter.setLoadMoreView(new HXLoadMoreView(true));
        // GridLayoutManager is a subclass of LinearLayoutManager, which is why
        // checkVisibleTimelineItem can cast the layout manager to LinearLayoutManager.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setAdapter(mAdapter);
        // With no item animator, the notifyItemChanged from notifyItemById rebinds the row in
        // place without a change animation.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Preloading runs only when scrolling settles, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisibleTimelineItem();
                }
            }
        });
        TextView headerView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_header_timeline, mRecyclerView, false);
        headerView.setText(R.string.hint_timeline_header);
        // The header takes adapter position 0, so checkVisibleTimelineItem and notifyItemById both
        // convert between adapter positions and data indices using getHeaderLayoutCount.
        mAdapter.addHeaderView(headerView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                fetchData(false);
            }
        }, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Offline: show a toast and stop the spinner here, because no fetch will be made
                // to finish it.
                if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                    Toasts.showShort(R.string.generic_check);
                    mRefreshLayout.finishRefresh();
                    return;
                }
                fetchData(true);
            }
        });
    }

    /**
     * 在 4g/wifi 网络环境下进行预加载 item
     */
    private void checkVisibleTimelineItem() {
        if (!NetworkUtils.is4G() && !HXNetworkUtils.isWifiConnected()) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }
        // Null checks above guard against calls arriving after the views are gone or before a
        // layout manager is set.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        int firstVisiablePos = layoutManager.findFirstVisibleItemPosition();
        int lastVisiablePos = layoutManager.findLastVisibleItemPosition();
        ArrayList<String> visibleIds = new ArrayList<>();
        for (int i = firstVisiablePos; i <= lastVisiablePos; i++) {
            // With one header and visible adapter positions 0 to 3, position 0 gives pos -1 and is
            // skipped, and positions 1 to 3 map to data items 0 to 2; the upper bound also skips
            // the load-more footer.
            int pos = i - mAdapter.getHeaderLayoutCount();
            if (pos >= 0 && pos < mAdapter.getData().size()) {
                MenuTimeline mTimeline = mAdapter.getData().get(pos);
                if (mTimeline != null && !ObjectUtils.isEmpty(mTimeline.id)) {
                    visibleIds.add(String.valueOf(mTimeline.id));
                }
            }
        }
        // The preloader is neither created nor called when no visible row has an id.
        if (!ObjectUtils.isEmpty(visibleIds)) {
            if (mTimelinePreLoader == null) {
                mTimelinePreLoader = new HXTimelinePreLoader(this);
            }
            mTimelinePreLoader.load(visibleIds);
        }
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // Only the error and network-error views get a retry tap: with a network it shows
                // loading and refreshes, otherwise it stays on network error.
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkChecker.isNetworkAvailable(getContext())) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                fetchData(true);
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
    }

    private void fetchData(boolean isRefresh) {
        if (isRefresh) {
            // A refresh always starts again from page 1; load-more keeps the current mPage.
            mPage = 1;
        }
        ContentPageRepo contentPageRepo = new ContentPageRepo();
        // bindUntilEvent(DESTROY) stops results from reaching the subscriber once the fragment is
        // destroyed, so the callbacks below do not touch destroyed views.
        contentPageRepo.getTimelineList(mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MenuTimelineResp>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<MenuTimelineResp>> response) {
                        // A response missing its body, data or list leaves mPage unchanged and
                        // ends loading as a failed request does.
                        if (response != null && response.body() != null && response.body().data != null
                                && response.body().data.datalist != null) {
                            List<MenuTimeline> list = response.body().data.datalist;
                            if (isRefresh) {
                                // setNewData replaces the whole list; disableLoadMoreIfNotFullPage
                                // turns load-more off when the first page does not fill the
                                // screen, so a short list does not at once request the next page.
                                mAdapter.setNewData(list);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                // An empty later page ends paging; passing false keeps the
                                // end-of-list footer visible.
                                if (ObjectUtils.isEmpty(list)) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.addData(list);
                                    mAdapter.loadMoreComplete();
                                }
                            }
                            // The empty state appears only after a refresh that leaves no data; a
                            // load-more always shows content, even if its page was empty.
                            if (isRefresh && ObjectUtils.isEmpty(mAdapter.getData())) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            }
                            // For example, a refresh requests page 1 and leaves mPage at 2, so the
                            // next load-more asks for page 2 and leaves mPage at 3.
                            mPage++;
                        } else if (isRefresh) {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // RxJava does not call onCompleted after onError, so the refresh spinner
                        // has to be stopped here as well.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        if (isRefresh) {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // resetPageView runs only when completion ends a pull-to-refresh, not
                        // after the initial load or a load-more.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                            resetPageView();
                        }
                        if (isRefresh) {
                            // The delay lets the new rows lay out before visible positions are
                            // read; the activity check skips preloading while the screen is
                            // closing.
                            mRecyclerView.postDelayed(() -> {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    checkVisibleTimelineItem();
                                }
                            }, 200);
                        }
                    }
                });
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event == null) {
            return;
        }
        if ("com.galnera.actions_timeline_shared_element_sync".equals(event.getAction())) {
            Bundle bundle = event.getBundle();
            // Ignored when the event carries no id; matching is by string equality with each
            // item's id.
            String id = bundle.getString("com.galnera.arg_id");
            if (TextUtils.isEmpty(id)) {
                return;
            }
            notifyItemById(id);
        }
    }

    private void notifyItemById(String id) {
        List<MenuTimeline> dataList = mAdapter.getData();
        if (ObjectUtils.isEmpty(dataList)) {
            return;
        }
        int position = -1;
        // The loop does not stop at a match, so if the list holds the same id twice, the last
        // matching index is used.
        for (int i = 0; i < dataList.size(); i++) {
            MenuTimeline dataItem = dataList.get(i);
            if (dataItem != null && !TextUtils.isEmpty(dataItem.id) && dataItem.id.equals(id)) {
                position = i;
            }
        }
        if (position < 0) {
            return;
        }
        // Convert the data index to an adapter position by adding the header count; for example,
        // data index 4 with one header redraws adapter position 5.
        position += mAdapter.getHeaderLayoutCount();
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        // Clearing the recycled view pool and visiting the header views makes the rows and header
        // be rebound or recreated under the new mode before the full redraw.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.traversingHeaderView(mAdapter);
        ViewUtils.notifyDataSetChanged(mAdapter);
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public boolean isManualPageViewModeEnable() {
        // In manual mode page-view timing is driven by setUserVisibleHint and onStop below instead
        // of automatically.
        return true;
    }

    @Override
    public void onPageViewEnd(long seconds) {
        super.onPageViewEnd(seconds);
        try {
            // The viewing time in seconds is sent with the current and previous page names; any
            // exception while building or sending the log is caught and printed.
            HaAgent.onEvent(GalreNiaFactory.createPageViewLog(getCurrentPageName()
                    , getPreviousPageName()
                    , Param.createPageViewingTimeParams(seconds)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The timer starts when the page becomes visible and no page view has been recorded yet.
        if (isVisibleToUser && !isInitializedPageView()) {
            PageViewTimer.startFragment(this);
        }
        // Ending requires mRecyclerView, so a hidden hint that arrives before the views are bound
        // neither ends the timer nor marks the page view as recorded.
        if (!isVisibleToUser && !isInitializedPageView() && mRecyclerView != null) {
            PageViewTimer.endFragmentWithCallback(this, this::onPageViewEnd);
            // Setting the flag keeps later hints and onStop from reporting this page view a second
            // time.
            setInitializedPageView(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Covers leaving the screen while this page is still the visible one, where no hidden hint
        // arrives to end the timer.
        if (isAnalyticsEnable() && !isInitializedPageView() && getUserVisibleHint()) {
            PageViewTimer.endFragmentWithCallback(this, this::onPageViewEnd);
            setInitializedPageView(true);
        }
    }

    @Override
    public String getCurrentPageName() {
        // Used as the current page name in the page-view log sent from onPageViewEnd.
        return "timeline_list";
    }
}
