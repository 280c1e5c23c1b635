/*
 * Shows a paged, pull-to-refresh list of articles for one classify id. onViewCreated reads the id
 * from the arguments, wires the state layout, the refresh layout and the adapter, then starts a
 * first load; later loads come from pull-to-refresh, the adapter's load-more callback, the retry
 * view and setClassifyId. Every load goes through loadArticles, which shares a page counter and a
 * generation counter, fills the adapter and moves the MultiStateLayout between its loading,
 * content, empty and network-error states. Responses that carry a category list also pass it to a
 * hosting ProClassifyActivity.
 */
package com.galnera.pro.module.classify;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.NonNull;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.module.main.deep.articlelist.ProDeepArticleAdapter;
import com.galnera.pro.module.main.deep.datarepo.ClassifyArticleListWrapper;
import com.galnera.pro.module.main.deep.datarepo.DeepRepository;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lzy.okgo.model.Response;

import exposure.ExposureTracker;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.util.List;

import rx.schedulers.Schedulers;

import subscriber.HttpSubscriber;

public class ProClassifyFragment extends BaseFragment {

    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Exposure tracker attached to the recycler view and the adapter; it is attached again after a
     * dark-mode change.
     */
    private final ExposureTracker refreshHelper = ExposureTracker.create();

    private ProDeepArticleAdapter articleAdapter;

    /**
     * The next page to request: each refresh resets it to 1, and it advances only after a response
     * that contains articles.
     */
    private int page;
    /**
     * Incremented by each refresh. A load-more response whose captured value differs is dropped,
     * so a page requested before a refresh cannot be appended to the refreshed list.
     */
    private int loadGeneration;
    private String classifyId;

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_deep_classify;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void onDarkModeChanged(boolean isDark) {
        // Nothing is restyled when the host activity is no longer alive.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getContext())) return;
        initStatusBar();
        ColorUtils.updateRefreshLayout(mRefreshLayout);
        ColorUtils.updateRecyclerView(mRecyclerView);
        ColorUtils.updateAdapter(articleAdapter);
        ColorUtils.updateLoadMoreView(articleAdapter);
        refreshHelper.attach(mRecyclerView, articleAdapter);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        if (immersionBar == null) return;
        // The status bar uses a dark font only in light mode.
        immersionBar
                .fitsSystemWindows(true)
                .statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2F)
                .init();
    }

    /**
     * The id goes into the arguments bundle, which readArguments reads back in onViewCreated.
     */
    public static ProClassifyFragment newInstance(@NonNull String classifyId) {
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_classify_id", classifyId);
        ProClassifyFragment fragment = new ProClassifyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        classifyId = bundle.getString("com.galnera.arg_classify_id");
    }

    private void setupViews() {
        setupStateLayout();
        setupRefreshLayout();
        setupRecyclerView();
    }

    private void loadMore() {
        loadArticles(false);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // With no network, a toast is shown and refreshLayout.finishRefresh() is called, the same call
        // onFinished makes after a refresh.
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showShortRes(R.string.generic_check);
            refreshLayout.finishRefresh();
            return;
        }
        // No load starts while the fragment is detached from an activity.
        if (getActivity() == null) return;
        loadArticles(true);
    }

    private void loadArticles(final boolean refresh) {
        // A refresh restarts at page 1 and opens a new generation, while a load-more keeps the
        // current page.
        if (refresh) {
            page = 1;
            loadGeneration++;
        }
        final int generation = loadGeneration;
        // bindUntilEvent ends the subscription when the fragment is destroyed, so callbacks stop
        // arriving after that point.
        DeepRepository.newInstance()
                .getArticleList(classifyId, page)
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HttpResponse<ClassifyArticleListWrapper>>>() {

                    @Override
                    public void onSuccess(Response<HttpResponse<ClassifyArticleListWrapper>> response) {
                        // Refresh responses are always applied and only stale load-more responses
                        // are ignored: a load-more started in generation 2 that returns after a
                        // refresh moved the counter to 3 is dropped.
                        if (!refresh && generation != loadGeneration) return;
                        try {
                            if (response == null ||
                                    response.body() == null ||
                                    ObjectUtils.isEmpty(response.body().data) ||
                                    ObjectUtils.isEmpty(response.body().data.articles) ||
                                    ObjectUtils.isEmpty(response.body().data.articles.datalist)) {
                                // An empty refresh clears any old list, so articles from the
                                // previous classify do not stay visible.
                                if (refresh && ObjectUtils.isNotEmpty(articleAdapter.getData())) {
                                    articleAdapter.getData().clear();
                                    articleAdapter.notifyDataSetChanged();
                                }
                                // 说明没有数据了
                                articleAdapter.getLoadMoreModule().loadMoreEnd(false);
                                // 尝试设置到分类的活动
                                if (response != null && response.body().data.category != null &&
                                        getActivity() instanceof ProClassifyActivity) {
                                    ((ProClassifyActivity) getActivity()).onClassifyListLoaded(response.body().data.category);
                                }
                                return;
                            }
                            // Switches to the content state as soon as a response carries
                            // articles, before the adapter is updated.
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            List<FeedItem> feedItems = response.body().data.articles.datalist;
                            if (refresh) {
                                // Adds the show-company-info flag to the adapter's existing
                                // arguments and keeps the origin value set in setupRecyclerView.
                                Bundle bundle = articleAdapter.getArguments();
                                bundle.putBoolean("com.galnera.arg_boolean_show_company_info", true);
                                articleAdapter.setArguments(bundle);
                                articleAdapter.setNewData(feedItems);
                                articleAdapter.getLoadMoreModule().loadMoreComplete();

                                // 尝试设置到分类的活动
                                if (getActivity() instanceof ProClassifyActivity) {
                                    ((ProClassifyActivity) getActivity()).onClassifyListLoaded(response.body().data.category);
                                }
                            } else {
                                if (ObjectUtils.isEmpty(feedItems)) {
                                    articleAdapter.getLoadMoreModule().loadMoreEnd(false);
                                } else {
                                    articleAdapter.addData(feedItems);
                                    articleAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                            }
                            // The page advances only here, after articles have arrived, so after a
                            // failure the next load requests the same page number again.
                            page++;
                        } catch (Exception e) {
                            // Any exception while reading the response or updating the adapter is
                            // printed and swallowed; if it happens before the increment, page
                            // stays unchanged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Returns without touching the views when any of them or the adapter is
                        // null.
                        if (mMultiStateLayout == null || mRefreshLayout == null || articleAdapter == null) {
                            return;
                        }
                        if (refresh) {
                            mRefreshLayout.finishRefresh();
                        }
                        // When a load ends and the adapter reports zero items, the layout switches
                        // to the empty state.
                        if (articleAdapter != null && articleAdapter.getItemCount() == 0) {
                            if (mMultiStateLayout != null) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mMultiStateLayout == null || articleAdapter == null) {
                            return;
                        }
                        // Applies the same stale-response rule as onSuccess.
                        if (!refresh && generation != loadGeneration) return;
                        // A failed refresh empties the list and shows the network-error view,
                        // whose retry click is wired in onStateViewCreated; a failed load-more
                        // only marks the load-more footer as failed.
                        if (refresh) {
                            articleAdapter.setNewData(null);
                            mRefreshLayout.finishRefresh();
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else {
                            articleAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });

    }

    private void setupStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(this::onStateViewCreated);
    }

    private void setupRecyclerView() {
        articleAdapter = new ProDeepArticleAdapter();
        articleAdapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        // Reaching the end of the list calls loadMore, which requests the next page without a
        // refresh.
        articleAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        Bundle bundle = new Bundle();
        // Stores the origin value in the adapter's arguments; each refresh later adds its flag to
        // this same bundle.
        bundle.putInt("com.galnera.arg_origin", 9400);
        articleAdapter.setArguments(bundle);
        mRecyclerView.setAdapter(articleAdapter);
        refreshHelper.attach(mRecyclerView, articleAdapter);
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRetryClicked(View view) {
        // Retry starts a refresh only when there is a connection; otherwise the network-error view
        // stays.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadArticles(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void onStateViewCreated(View view, int state) {
        // Only the error and network-error views get the retry click.
        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            view.setOnClickListener(this::onRetryClicked);
        }
    }

    public void setClassifyId(@androidx.annotation.Nullable String classifyId) {
        // Ignores empty ids and any call made before setupViews has created the adapter; otherwise
        // it switches the id and reloads from page 1.
        if (ObjectUtils.isEmpty(classifyId)) return;
        if (mRecyclerView == null || articleAdapter == null) return;
        this.classifyId = classifyId;
        loadArticles(true);
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The arguments are read before setupViews and the first load, so classifyId is set by the
        // time loadArticles runs.
        readArguments();
        setupViews();
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadArticles(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

}
