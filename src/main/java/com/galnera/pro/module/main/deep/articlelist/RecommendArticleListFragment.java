/*
 * Shows a paged list of articles for the code passed through its arguments, with pull-to-refresh,
 * load-more at the end of the list and a multi-state layout for loading, content, empty and error.
 * Every fetch goes through loadData. A refresh resets the paging cursor, pageIndex and
 * lastPageSort, and each successful page advances it from the last row's pageSort, so the next
 * load-more asks for the page after it. Refresh, load-more and retry all share that cursor and the
 * one adapter. initViews must run before the first loadData, because the request callbacks use the
 * adapter and the bound views.
 */
package com.galnera.pro.module.main.deep.articlelist;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.Bind;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.v2.StayTimeCallbackAdapter;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.main.deep.datarepo.DeepRepository;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.UserCache;
import com.galnera.widget.base.BaseRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.util.List;

import subscriber.HttpSubscriber;

import app.tracking2.EventTracker;

import exposure.ExposureTracker;

public class RecommendArticleListFragment extends BaseFragment {

    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    BaseRefreshLayout mRefreshLayout;
    /**
     * Created in initRecyclerView, so it stays null until the view exists; the request callbacks
     * check it for that reason.
     */
    private ProDeepArticleListAdapter articleAdapter;

    /**
     * Page number sent to the repository: set to 1 on refresh and raised by one after each page
     * that had rows.
     */
    private int pageIndex;
    /**
     * pageSort of the last row received, sent with the next request. Example: a refresh returns
     * rows whose last pageSort is 500, so the next load-more sends pageIndex 2 and lastPageSort
     * 500.
     */
    private long lastPageSort;

    /**
     * Attached in initRecyclerView and attached again after a theme change.
     */
    private final ExposureTracker exposureTracker =ExposureTracker.create();

    /**
     * Called for each state view the layout creates; only the two error views get a click that
     * retries a full refresh.
     */
    private void onStateViewCreated(View view, int state) {
        // States 3 and 4 retry loading on click
        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            view.setOnClickListener(this::onRetryClick);
        }
    }

    
    /**
     * Called by the adapter's load-more module when the user reaches the end of the list; it
     * appends the next page with the current cursor.
     */
    private void onLoadMore() {
        loadData(false);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // With no network no request starts, so no onFinish will stop the spinner; it has to be
        // finished here.
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showShortRes(R.string.generic_check);
            refreshLayout.finishRefresh();
            return;
        }
        if (getActivity() == null) {
            return;
        }
        loadData(true);
    }

    /**
     * The code is stored under "com.galnera.arg_code" and read back by loadData on every request.
     */
    public static RecommendArticleListFragment newInstance(String code) {
        Bundle args = new Bundle();
        RecommendArticleListFragment fragment = new RecommendArticleListFragment();
        args.putString("com.galnera.arg_code", code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_deep_article_list;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Reapplies theme colors to the status bar, refresh header, list, rows and load-more footer,
     * then attaches the exposure tracker again, but only while the hosting activity is alive.
     */
    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        if (ActivityUtils.isActivityAlive(getContext())) {
            initStatusBar();
            ColorUtils.updateRefreshLayout(mRefreshLayout);
            ColorUtils.updateRecyclerView(mRecyclerView);
            ColorUtils.updateAdapter(articleAdapter);
            ColorUtils.updateLoadMore(articleAdapter);

            exposureTracker.attach(mRecyclerView, articleAdapter);
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The base call may leave immersionBar unset; in that case no styling is applied.
        if (immersionBar == null) {
            return;
        }
        immersionBar
                .fitsSystemWindows(true)
                .statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                .init();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and adapter are set up before the first request, because loadData's callbacks need
        // them.
        initViews();
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
        trackPageView();
    }

    private void initViews() {
        initStateLayout();
        initRefreshLayout();
        initRecyclerView();
    }

    private void trackPageView() {
        // One event is sent each time the view is created; a pageView log is then added each time
        // the stay-time callback resets.
        EventTracker.onEvent("miaotou_column_feedlist", "页面浏览");
        setStayTimeListener(new StayTimeCallbackAdapter() {
            @Override
            public void onReset() {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(20)
                        .setEventName("pageView")
                        .addCustomParam("tracking_id", "9ff5bafdc0b3192d145ac8bc16d64ed3")
                        .build());
            }
        });
    }

    private void loadData(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
            lastPageSort = 0;
        }

        // Arguments are set by newInstance; if the code key is missing this is null and is passed
        // on as is.
        String code = getArguments().getString("com.galnera.arg_code");
        DeepRepository.newInstance()
                .getCodeArticles(pageIndex, lastPageSort, code)
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY))
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // Only a refresh over existing rows switches to loading here; the first
                        // load already set loading in onViewCreated or onRetryClick.
                        if (refresh && articleAdapter != null && ObjectUtils.isNotEmpty(articleAdapter.getData())) {
                            onRefreshStarted();
                        }
                    }
                })
                .subscribe(new HttpSubscriber<com.lzy.okgo.model.Response<HttpResponse<ProResponseWrapper<FeedItem>>>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<HttpResponse<ProResponseWrapper<FeedItem>>> rsp) {
                        try {
                            // A non-empty title in the response replaces the title bar text, but
                            // only when the host is a live ProDeepArticleListActivity.
                            if (rsp != null && rsp.body() != null && rsp.body().data != null && ObjectUtils.isNotEmpty(rsp.body().data.title)) {
                                if (ActivityUtils.isActivityAlive(getActivity())
                                        && (getActivity() instanceof ProDeepArticleListActivity)) {
                                    ((ProDeepArticleListActivity) getActivity()).mTitleBar.setTitleText(rsp.body().data.title);
                                }
                            }

                            // No data or an empty datalist ends paging. On a refresh the old rows
                            // are cleared first, and onFinish then shows the empty state.
                            // Returning here leaves the cursor unchanged.
                            if (rsp == null
                                    || rsp.body() == null
                                    || ObjectUtils.isEmpty(rsp.body().data)
                                    || ObjectUtils.isEmpty(rsp.body().data.datalist)) {
                                if (refresh && ObjectUtils.isNotEmpty(articleAdapter.getData())) {
                                    articleAdapter.getData().clear();
                                    articleAdapter.notifyDataSetChanged();
                                }
                                articleAdapter.getLoadMoreModule().loadMoreEnd(false);
                                return;
                            }

                            // Content is shown before the rows are set so a loading or error state
                            // from earlier is replaced.
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            List<FeedItem> datalist = rsp.body().data.datalist;

                            // A refresh marks the adapter arguments to show company info, then
                            // replaces the whole list through setNewData.
                            if (refresh) {
                                Bundle arguments = articleAdapter.getArguments();
                                arguments.putBoolean("com.galnera.arg_boolean_show_company_info", true);

                                articleAdapter.setArguments(arguments);
                                articleAdapter.setNewData(datalist);
                                // A first page too short to fill the screen does not start
                                // load-more on its own.
                                articleAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                                articleAdapter.getLoadMoreModule().loadMoreComplete();
                            } else {
                                if (ObjectUtils.isEmpty(datalist)) {
                                    articleAdapter.getLoadMoreModule().loadMoreEnd(false);
                                } else {
                                    articleAdapter.addData(datalist);
                                    articleAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                            }
                            // The cursor moves only after rows were applied. The last row's
                            // pageSort becomes the anchor for the next request.
                            pageIndex++;
                            lastPageSort = datalist.get(datalist.size() - 1).pageSort;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The views may already be unbound when the request ends, so nothing is
                        // touched then.
                        if (mMultiStateLayout == null || mRefreshLayout == null || articleAdapter == null) {
                            return;
                        }
                        // Only a refresh started the header spinner, so only a refresh stops it.
                        if (refresh) {
                            mRefreshLayout.finishRefresh();
                        }
                        // No rows after any request, including a cleared refresh, shows the empty
                        // state.
                        if (articleAdapter != null && articleAdapter.getItemCount() == 0) {
                            if (mMultiStateLayout != null) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh drops all rows and shows the network error view, whose
                        // click retries. A failed load-more keeps the rows and marks the footer as
                        // failed.
                        if (refresh && mMultiStateLayout != null && articleAdapter != null) {
                            articleAdapter.setNewData(null);
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else if (!refresh && articleAdapter != null) {
                            articleAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private void initStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(this::onStateViewCreated);
    }

    private void initRecyclerView() {
        // The load-more view and listener are set on the module before the adapter reaches the
        // list.
        articleAdapter = new ProDeepArticleListAdapter();
        articleAdapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        articleAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        mRecyclerView.setAdapter(articleAdapter);

        exposureTracker.attach(mRecyclerView, articleAdapter);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRetryClick(View v) {
        // Same start as onViewCreated: loading plus a full refresh when online, otherwise the
        // network error view again.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /** A refresh over a list that already has rows shows the loading state until the new page arrives. */
    private void onRefreshStarted() {
        if (mMultiStateLayout != null) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        }
    }
}
