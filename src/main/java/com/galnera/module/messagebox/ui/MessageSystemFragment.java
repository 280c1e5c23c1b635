/*
 * Shows one category of system messages as a paged list with pull-to-refresh and a multi-state
 * layout. onViewCreated reads the category from the arguments before initView, so every request
 * uses it. loadData is the single fetch path: refresh true resets page to 1 and replaces the list,
 * and false appends the next page. reload, retry and pull-to-refresh use refresh, while the
 * adapter's load-more uses append. Callbacks stop at DESTROY_VIEW, which matches the view
 * unbinding in onDestroyView.
 */
package com.galnera.module.messagebox.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.TopicItem;
import com.galnera.component.net.model.TopicList;
import com.galnera.module.message.MessageRepo;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.ui.adapter.MessageSystemAdapter;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.NetworkChecker;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.layoutmanager.ScrollEnableLinearLayoutManager;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import exposure.ExposureTracker;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.util.ArrayList;
import java.util.Arrays;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.HttpSubscriber;

public class MessageSystemFragment extends LazyLoadFragment {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.refresh_layout)
    HXRefreshLayout mRefreshLayout;

    private MessageSystemAdapter adapter;
    /**
     * Defaults to 1. It is replaced from the "com.galnera.arg_id" argument in onViewCreated, before
     * the view is set up and before any load.
     */
    private int categoryId = 1;
    /**
     * Kept as a field after initView creates it and sets it on the RecyclerView.
     */
    private ScrollEnableLinearLayoutManager layoutManager;
    private ExposureTracker exposureHelper = ExposureTracker.create();

    /**
     * The next page to request. It is set to 1 by each refresh and advanced after each non-empty
     * page, so a failed or empty load-more asks for the same page again.
     */
    private int page;

    public static MessageSystemFragment newInstance() {
        return new MessageSystemFragment();
    }

    /**
     * The bundle may carry "com.galnera.arg_id" to pick the category. Without it, category 1 is
     * used.
     */
    public static MessageSystemFragment newInstanceWithArguments(Bundle bundle) {
        MessageSystemFragment systemFragment = new MessageSystemFragment();
        systemFragment.setArguments(bundle);
        return systemFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_with_multistate_ptr;
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        // Returns early when the activity is gone, so released views are not restyled.
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        ColorUtils.applyRefreshTheme(mRefreshLayout);
        ColorUtils.applyRecyclerTheme(mRecyclerView);
        ColorUtils.applyAdapterBackground(adapter);
        ColorUtils.applyAdapterTextColor(adapter);
        // Attaches the exposure tracker again once the adapter colors are reapplied.
        exposureHelper.attach(mRecyclerView, adapter);
    }

    @Override
    public void reload() {
        // 防止没有网络时出现转圈
        if (NetworkUtils.isConnected()) {
            // Shows the loading state first. The request outcome later moves it to content, empty
            // or error.
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume loads. needsLoad is cleared even if reload only showed the network
        // error.
        if (needsLoad) {
            reload();
            needsLoad = false;
        }
    }

    private void initStateLayout() {
        // Error and network-error views retry with a refresh when the network is available.
        // Otherwise they stay on network error.
        mMultiStateLayout.setOnStateViewCreatedListener(new cn.refactor.multistatelayout.OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View child, int state) {
                switch (state) {
                    case MultiStateLayout.State.ERROR:
                    case MultiStateLayout.State.NETWORK_ERROR:
                        child.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkChecker.isNetworkAvailable(getContext())) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                    loadData(true);
                                } else {
                                    mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Requests the current page for categoryId, which onViewCreated has already set.
     */
    private void loadData(final boolean refresh) {
        if (refresh) {
            page = 1;
        }
        // Results are handled on the main thread and dropped once the view is destroyed.
        MessageRepo.newInstance().fetchTopicList(page, categoryId)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<TopicList>>>() {

                    @Override
                    public void onSuccess(Response<HttpResponse<TopicList>> response) {
                        // Any missing layer or an empty array counts as no data. On refresh it
                        // shows the empty state, and during load-more it ends paging.
                        if (response == null ||
                                response.body() == null ||
                                response.body().data == null ||
                                ObjectUtils.isEmpty(response.body().data.datalist)) {
                            if (refresh) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                            return;
                        }
                        // The state switches to content before the adapter changes, unlike the
                        // empty branch.
                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        // The response list is an array. It is copied into a resizable ArrayList
                        // because Arrays.asList alone is fixed-size and would reject items the
                        // adapter appends later.
                        ArrayList<TopicItem> list = new ArrayList<>(Arrays.asList(response.body().data.datalist));
                        if (refresh) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // Example: a refresh requests page 1 and leaves page at 2, so the next
                        // load-more requests 2.
                        page++;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only refresh loads stop the pull spinner.
                        if (refresh && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A refresh failure shows the network-error view. A load-more failure
                        // keeps the rows and marks the footer failed.
                        if (refresh) {
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.finishRefresh();
                            }
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private void initView() {
        // The state listener goes in before any state is set, so error views get their retry
        // click.
        initStateLayout();
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The qualified call reaches the fragment's private onRefresh. An unqualified call
                // would resolve to this listener's own onRefresh and recurse.
                MessageSystemFragment.this.onRefresh(refreshLayout);
            }
        });
        layoutManager = new ScrollEnableLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MessageSystemAdapter();
        // Load-more always appends, using the current page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new com.chad.library.adapter.base.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });
        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        mRecyclerView.setAdapter(adapter);
        exposureHelper.attach(mRecyclerView, adapter);
    }

    /**
     * Without a connection it shows a toast and stops the spinner, and no request is made.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // 无网络时先给出提示
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showShortRes(R.string.generic_check);
            mRefreshLayout.finishRefresh();
            return;
        }
        loadData(true);
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing key falls back to category 1. Without arguments, the field default of 1 stays.
        if (getArguments() != null) {
            categoryId = getArguments().getInt("com.galnera.arg_id", 1);
        }
        initView();
    }
}
