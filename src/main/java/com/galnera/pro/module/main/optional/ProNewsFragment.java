/*
 * Shows a paged news list for the user's optional companies inside a multi-state container, with
 * pull-to-refresh and load-more. onViewCreated wires the state, refresh and list listeners and
 * then starts the first load. Pull-to-refresh and the retry state view call loadNews(true), which
 * resets page to 1, while the adapter's load-more callback calls loadNews(false) for the next
 * page. Each response passes through filterNewsResponse, then onSuccess fills or extends the
 * adapter and advances page, and onFinish and onError settle the refresh spinner and the visible
 * state. resolveIds hands the company ids of visible rows to the share-price presenter.
 */
package com.galnera.pro.module.main.optional;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.Nullable;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.ProBaseRefreshToastFragment;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.browserecord.BrowseIdListener;
import com.galnera.module.choicev2.company.news.NewsAdapter;
import com.galnera.module.choicev2.company.news.bean.News;
import com.galnera.module.choicev2.company.news.response.NewsListResponse;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.util.shareprice.CompanyIdResolver;
import com.galnera.pro.util.shareprice.SharePricePresenter;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.base.BaseRefreshLayout;
import com.trello.rxlifecycle.android.FragmentEvent;

import app.route.EventMessage;
import app.ui.scroll.RecyclerScrollHelper;
import app.ui.scroll.ScrollTopCallback;
import listmerge.ListMerger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import exposure.ExposureTracker;

import com.lzy.okgo.model.Response;
import subscriber.HttpSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProNewsFragment extends ProBaseRefreshToastFragment implements TabTitleProvider, ScrollTopCallback, CompanyIdResolver {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.refresh_layout)
    BaseRefreshLayout mRefreshLayout;

    private NewsAdapter adapter;
    private int page;
    private final ExposureTracker exposureTracker = ExposureTracker.create();

    /**
     * On refresh the response passes through untouched. On load-more with a non-empty list, the
     * page list is replaced by ListMerger.mergeNews applied to the current adapter data and the
     * new page, so onSuccess appends that result instead of the raw page. This runs after
     * observeOn, so the adapter is read on the main thread.
     */
    private Response<HttpResponse<NewsListResponse>> filterNewsResponse(boolean isRefresh, Response<HttpResponse<NewsListResponse>> response) {
        if(isRefresh) {
            return response;
        }
        boolean hasEffectiveData = response != null
                && response.body() != null
                && response.body().data != null
                && ObjectUtils.isNotEmpty(response.body().data.list);
        if(hasEffectiveData) {
            response.body().data.list = ListMerger.mergeNews(adapter.getData(), response.body().data.list);
        }
        return response;
    }

    /**
     * Retry handler for the error state views. With no connection it stays on the network-error
     * state instead of starting a request.
     */
    private void onRetryClick(View view) {
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadNews(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * Receives each state view as the multi-state layout creates it. The empty view gets its text,
     * and both error views get the retry click handler.
     */
    private void bindStateView(View view, int state) {
        // 1 为空状态，3、4 点击重试
        switch (state) {
            case MultiStateLayout.State.EMPTY:
                view.<TextView>findViewById(R.id.tv_empty).setText(R.string.pro_optional_empty_state_text);
                break;
            case MultiStateLayout.State.ERROR:
            case MultiStateLayout.State.NETWORK_ERROR:
                view.setOnClickListener(this::onRetryClick);
            default:
                break;
        }
    }

    /**
     * Load-more callback. It passes false so page is kept and the next page is requested; after a
     * successful refresh, page is 2.
     */
    private void onEmptyRefresh() {
        loadNews(false);
    }

    /**
     * Without a connection the spinner is stopped at once and a toast is shown, because no request
     * will reach finishRefresh in onFinish.
     */
    private void onRefreshLoad(RefreshLayout refreshLayout) {
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showShortRes(R.string.generic_check);
            refreshLayout.finishRefresh();
            return;
        }

        if (getActivity() == null) {
            return;
        }
        loadNews(true);
    }

    public static ProNewsFragment newInstance() {
        return new ProNewsFragment();
    }

    private void setupExtras() {

    }

    private void initViews() {
        setupStateListener();
        setupRefreshLayout();
        setupRecyclerView();
    }

    /**
     * Only a refresh resets page to 1, and a load-more uses whatever page the last success left.
     * The request runs on an io thread, results come back on the main thread, and the subscription
     * is bound to the fragment's DESTROY event.
     */
    private void loadNews(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        ChoiceDataRepo.newInstance().getOptionalNewsListObservable(page)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> filterNewsResponse(isRefresh, response))
                .subscribe(new HttpSubscriber<Response<HttpResponse<NewsListResponse>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<NewsListResponse>> response) {
                        try {
                            // A missing or empty list ends paging without advancing page. On
                            // refresh it also clears the old rows, so the adapter is left with no
                            // items for onFinish.
                            if (response == null
                                    || response.body() == null
                                    || ObjectUtils.isEmpty(response.body().data)
                                    || ObjectUtils.isEmpty(response.body().data.list)) {
                                if(isRefresh) {
                                    if(ObjectUtils.isNotEmpty(adapter.getData())) {
                                        adapter.getData().clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                                adapter.getLoadMoreModule().loadMoreEnd(false);
                                return;
                            }
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            List<News> list = response.body().data.list;
                            if (isRefresh) {
                                // Before the new list is shown, the adapter arguments get the
                                // show-company-info flag set to true.
                                Bundle bundle = adapter.getArguments();
                                bundle.putBoolean("com.galnera.arg_boolean_show_company_info", true);
                                adapter.setArguments(bundle);
                                adapter.setNewData(list);
                                adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                                adapter.getLoadMoreModule().loadMoreComplete();
                            } else {
                                if (ObjectUtils.isEmpty(list)) {
                                    adapter.getLoadMoreModule().loadMoreEnd(false);
                                } else {
                                    adapter.addData(list);
                                    adapter.getLoadMoreModule().loadMoreComplete();
                                }
                            }
                            // page advances only after a non-empty page. A refresh asks for page 1
                            // and leaves page at 2, and the next load-more asks for 2 and leaves
                            // 3. Empty or failed loads keep the value, so the same page is
                            // requested again.
                            page += 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // These fields may already be null when the response arrives after the
                        // views were unbound, and then nothing is touched.
                        if (mMultiStateLayout == null
                                || mRefreshLayout == null
                                || adapter == null) {
                            return;
                        }
                        // Only a refresh owns the spinner and the completion toast; load-more
                        // results finish without either.
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh();
                            showToast(R.string.pro_common_refresh_completed);
                        }
                        // Once the request finishes, an adapter reporting zero items switches the
                        // layout to the empty state.
                        if (adapter != null && adapter.getItemCount() == 0) {
                            if (null != mMultiStateLayout) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            }
                        }
                        // The parent, if it listens for browse ids, is told this page's name after
                        // each finished load.
                        if (getParentFragment() instanceof BrowseIdListener) {
                            ((BrowseIdListener) getParentFragment()).onIdChanged(getPageName());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh drops the rows and shows the network-error view, whose
                        // click retries through onRetryClick. A failed load-more keeps the rows
                        // and only marks load-more as failed.
                        if (isRefresh && mMultiStateLayout != null && adapter != null) {
                            adapter.setNewData(null);
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else if (!isRefresh && adapter != null) {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private void setupStateListener() {
        // Registered in initViews, ahead of the first setState call in onViewCreated.
        mMultiStateLayout.setOnStateViewCreatedListener(this::bindStateView);
    }

    /**
     * The adapter is created here, so loadNews callbacks and resolveIds rely on initViews having
     * run. The exposure tracker watches this recycler and adapter pair.
     */
    private void setupRecyclerView() {
        adapter = new NewsAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onEmptyRefresh);
        mRecyclerView.setAdapter(adapter);
        exposureTracker.attach(mRecyclerView, adapter);
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this::onRefreshLoad);
    }

    @Override
    public void onScrollToTop() {
        // Scrolling is skipped unless the multi-state layout is showing its content.
        if (!RecyclerScrollHelper.isContentShown(mMultiStateLayout)) {
            return;
        }
        RecyclerScrollHelper.smartScrollToTop(mRefreshLayout, mRecyclerView);
    }

    @Override
    public String getPageName() {
        return "optional_news";
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_news;
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        // Re-colors the list, adapter items and refresh layout. When the recycler is present, the
        // exposure tracker is attached to it again.
        super.onDarkModeChanged(isDarkMode);
        ColorUtils.applyDarkMode(mRecyclerView);
        ColorUtils.applyDarkModeToAdapter(adapter);
        ColorUtils.applyDarkModeToItems(adapter);
        if(mRecyclerView != null) {
            ColorUtils.applyDarkModeToRecyclerView(mRecyclerView);
            exposureTracker.attach(mRecyclerView, adapter);
        }
        ColorUtils.applyDarkModeToRefreshLayout(mRefreshLayout);
    }

    @Override
    public void onAppEvent(EventMessage event) {
        super.onAppEvent(event);
        // These four actions only scroll the list back to the top; no reload is started here.
        if ("com.galnera.action.loginsuccess".equals(event.getAction())
                || "com.galnera.action.logoutsuccess".equals(event.getAction())
                || "com.ralletia.actions_pro_merge_optional_company".equals(event.getAction())
                || "com.galnera.action_refresh_company_dynamic".equals(event.getAction())) {
            onScrollToTop();
        }
    }

    @Override
    public String getTabTitle() {
        return App.getInstance().getString(R.string.pro_optional_news);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initViews creates the adapter and listeners before the first load, because the loadNews
        // callbacks use them. The share-price presenter takes this fragment as its
        // CompanyIdResolver and is added as a lifecycle observer.
        super.onViewCreated(view, savedInstanceState);
        setupExtras();
        initViews();
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadNews(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
        addLifeCycleObserver(SharePricePresenter.create(mRecyclerView, this).lifecycleObserver());
    }

    @Override
    public Set<String> resolveIds(List<Integer> visiblePositions) {
        if(adapter == null || ObjectUtils.isEmpty(adapter.getData())) {
            return null;
        }
        List<News> data = adapter.getData();
        Set<String> ids = new HashSet<>();
        for (Integer position : visiblePositions) {
            if (position >= 0 && position < data.size()) {
                ids.add(String.valueOf(data.get(position).getCompanyId()));
            }
        }
        return ids;
    }
}
