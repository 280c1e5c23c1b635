/*
 * Shows a paged, pull-to-refresh list of column articles fetched through DeepRepository, with a
 * multi-state layout for loading, empty and error views. onViewCreated wires up the state layout,
 * refresh layout and adapter, then starts the first load. Pull-to-refresh, retry clicks on the
 * error views and the adapter's load-more callback all lead to loadData. The page number and the
 * last item's pageSort form a cursor: loadData rewinds it on refresh and advances it after each
 * non-empty page. Each request's subscriber updates the rows, the load-more footer, the state view
 * and, when the host is ProDeepArticleListActivity, its title.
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
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.base.BaseRefreshLayout;
import com.lzy.okgo.model.Response;

import app.tracking2.EventTracker;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.util.List;

import exposure.ExposureTracker;

import rx.functions.Action0;

import subscriber.HttpSubscriber;

public class ArticleListFragment extends BaseFragment {
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.refresh_layout)
    BaseRefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Next page to request. It is set to 1 on refresh and goes up by one after each page that has
     * items.
     */
    private int pageNum;
    /**
     * pageSort of the last item received. It is sent with pageNum as the paging cursor and is
     * reset to 0 on refresh.
     */
    private long lastPageSort;
    /**
     * Created in initAdapter, so it stays null until onViewCreated has run. The request callbacks
     * check it for null.
     */
    private ProDeepArticleListAdapter adapter;
    /**
     * Attached to the recycler view and adapter in initAdapter, and attached again after each
     * dark-mode change.
     */
    private final ExposureTracker statusHelper = ExposureTracker.create();

    /**
     * Called as the state layout creates each state view. Only the two error views get the retry
     * click.
     */
    private void onStateViewCreated(View view, int state) {
        // states 3 and 4 are the error views, which retry on click
        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            view.setOnClickListener(this::onRetryClick);
        }
    }

    /**
     * Fetches the next page at the current cursor without rewinding it.
     */
    private void onLoadMore() {
        loadData(false);
    }

    /**
     * Without network this shows a toast, calls finishRefresh() on the refresh handle and returns before any
     * request.
     */
    private void onRefresh(RefreshLayout refresh) {
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showShortRes(R.string.generic_check);
            refresh.finishRefresh();
            return;
        }
        // Without a host activity this returns before loading and without calling finishRefresh.
        if (getActivity() == null) {
            return;
        }
        loadData(true);
    }

    /**
     * The arguments bundle is left empty, and nothing in this class reads it.
     */
    public static ArticleListFragment newInstance() {
        Bundle args = new Bundle();
        ArticleListFragment fragment = new ArticleListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before the first loadData, because the request callbacks use the adapter and the
     * state layout that are set up here.
     */
    private void initViews() {
        initStateLayout();
        initRefreshLayout();
        initAdapter();
    }

    /**
     * Logs one page-view event at once. Through the stay-time listener, it also uploads a pageView
     * log with action type 20 each time onReset fires.
     */
    private void trackPageView() {
        EventTracker.onEvent("miaotou_column_feedlist", "页面浏览");
        setStayTimeListener(new StayTimeCallbackAdapter() {
            @Override
            public void onReset() {
                HaUploader.addLog(LogBuilderFactory.create().from(ArticleListFragment.this.getContext()).setActionType(20).setEventName("pageView").addCustomParam("tracking_id", "9ff5bafdc0b3192d145ac8bc16d64ed3").build());
            }
        });
    }

    /**
     * Requests one page at the current cursor, and a refresh first rewinds it to (1, 0). Example:
     * after pages 1 and 2 have loaded, pageNum is 3 and lastPageSort holds the pageSort of page
     * 2's last item.
     */
    private void loadData(final boolean refresh) {
        if (refresh) {
            pageNum = 1;
            lastPageSort = 0;
        }

        DeepRepository.newInstance()
                .getColumnArticles(pageNum, lastPageSort)
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (refresh && adapter != null && ObjectUtils.isNotEmpty(adapter.getData())) {
                            onRefreshStart();
                        }
                    }
                })
                .subscribe(new HttpSubscriber<Response<HttpResponse<ProResponseWrapper<FeedItem>>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<ProResponseWrapper<FeedItem>>> response) {
                        // Any exception while handling the page is printed and swallowed. If it
                        // happens before the cursor update, the cursor stays where it was.
                        try {
                            // A missing response or body clears the list on refresh, calls
                            // loadMoreEnd(false) on the load-more module and returns. The cursor does not
                            // move.
                            if (response == null || response.body() == null || response.body().data == null) {
                                if (refresh && ObjectUtils.isNotEmpty(adapter.getData())) {
                                    adapter.getData().clear();
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.getLoadMoreModule().loadMoreEnd(false);
                                return;
                            }

                            // The title is pushed to the host only when it is non-empty and the
                            // host is a live ProDeepArticleListActivity.
                            if (ObjectUtils.isNotEmpty(response.body().data.title) &&
                                    ActivityUtils.isActivityAlive(getActivity()) &&
                                    getActivity() instanceof ProDeepArticleListActivity) {
                                ((ProDeepArticleListActivity) getActivity()).mTitleBar.setTitleText(response.body().data.title);
                            }

                            // data is known to be non-null at this point, so in effect this
                            // handles an empty or null datalist the same way as a missing body.
                            if (ObjectUtils.isEmpty(response.body().data) || ObjectUtils.isEmpty(response.body().data.datalist)) {
                                if (refresh && ObjectUtils.isNotEmpty(adapter.getData())) {
                                    adapter.getData().clear();
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.getLoadMoreModule().loadMoreEnd(false);
                                return;
                            }

                            // Leaves any loading or error view before the rows change.
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            List<FeedItem> data = response.body().data.datalist;
                            // A refresh marks the adapter's arguments to show company info, then
                            // replaces all rows. It also turns off auto-loading of more pages
                            // while the list does not fill the screen.
                            if (refresh) {
                                Bundle extraation = adapter.getArguments();
                                extraation.putBoolean("com.galnera.arg_boolean_show_company_info", true);
                                adapter.setArguments(extraation);
                                adapter.setNewData(data);
                                adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                                adapter.getLoadMoreModule().loadMoreComplete();
                            } else {
                                if (ObjectUtils.isEmpty(data)) {
                                    adapter.getLoadMoreModule().loadMoreEnd(false);
                                } else {
                                    adapter.addData(data);
                                    adapter.getLoadMoreModule().loadMoreComplete();

                                }
                            }
                            // Reached only with a non-empty page. Example: a page ending in an
                            // item with pageSort 5120 makes the next request use pageNum + 1 and
                            // 5120.
                            pageNum++;
                            lastPageSort = data.get(data.size() - 1).pageSort;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mMultiStateLayout == null
                                || mRefreshLayout == null
                                || adapter == null) {
                            return;
                        }
                        if (refresh) {
                            mRefreshLayout.finishRefresh();
                        }
                        if (adapter != null && adapter.getItemCount() == 0) {
                            if (mMultiStateLayout != null) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refresh && mMultiStateLayout != null && adapter != null) {
                            adapter.setNewData(null);
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else if (!refresh && adapter != null) {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private void initStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(this::onStateViewCreated);
    }

    /**
     * Uses ProLoadMoreView as the footer and onLoadMore as the load-more callback. The exposure
     * tracker is attached only after the recycler view has this adapter.
     */
    private void initAdapter() {
        adapter = new ProDeepArticleListAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        mRecyclerView.setAdapter(adapter);
        statusHelper.attach(mRecyclerView, adapter);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * If connected, reloads from page 1 behind the loading view. Otherwise it stays on the
     * network-error view.
     */
    private void onRetryClick(View view) {
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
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
     * Reapplies theme colours to the status bar, refresh layout, list, adapter and load-more
     * footer, then attaches the exposure tracker again to the same list and adapter.
     */
    @Override
    public void onDarkModeChanged(boolean isNightMode) {
        // Returns early unless ActivityUtils.isActivityAlive accepts the context.
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        initStatusBar();
        ColorUtils.updateRefreshLayout(mRefreshLayout);
        ColorUtils.updateRecyclerView(mRecyclerView);
        ColorUtils.updateAdapter(adapter);
        ColorUtils.updateAdapterLoadMore(adapter);
        statusHelper.attach(mRecyclerView, adapter);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Nothing more is styled if the base class left immersionBar null.
        if (immersionBar == null) {
            return;
        }
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(UserCache.nightMode ? false : true, 0.2f)
                .init();
    }

    /**
     * The views must be wired before the first load. Without network the page opens on the
     * network-error view and loads nothing until a retry click or a pull-to-refresh.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();

        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }

        trackPageView();
    }

    /** A refresh over a list that already has rows shows the loading state until the new page arrives. */
    private void onRefreshStart() {
        if (mMultiStateLayout != null) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        }
    }
}
