/*
 * Shows a paged order list with pull-to-refresh, a load-more footer, row dividers and a state
 * layout for loading, empty and error screens. onActivityCreated creates the adapter before
 * anything can request data, then loads page 1 when a network is present. req is the single
 * loading path: a true flag restarts at page 1 and replaces the rows, and false fetches the page
 * in mCurrentPage and appends it. reqData lets callers outside the class force the same full
 * reload.
 */
package com.galnera.ui.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.MyOrderItem;
import com.galnera.component.net.model.MyOrderList;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.order.OrderModel;
import com.galnera.ui.adapter.OtherOrderAdapter;
import com.galnera.utils.Global;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OtherOrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerView;
    HXRefreshLayout mRefreshLayout;
    MultiStateLayout mMultiStateLayout;

    private OtherOrderAdapter mAdapter;
    /**
     * Next page to request; every refresh load sets it to 1, and it rises by one only after a page
     * returns rows. Example: a refresh loads page 1, mCurrentPage becomes 2, and the next scroll
     * to the end requests page 2.
     */
    private int mCurrentPage;

    public static OtherOrderFragment newInstance() {
        return new OtherOrderFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_temp_my_order;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is built and attached before setupViews and req run, because the load-more
        // hookup and the response handler both use mAdapter.
        recyclerView.setAdapter(mAdapter = new OtherOrderAdapter());
        mAdapter.setLoadMoreView(new HXLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        setupViews();
        // LOADING is set first and is overwritten at once with NETWORK_ERROR when offline.
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        if (NetworkUtils.isConnected()) {
            req(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void initMultiStateLayout() {
        // Retry clicks are attached as either error view is created; a click reloads page 1, or
        // stays on the network error screen while still offline.
        mMultiStateLayout.setOnStateViewCreatedListener((stateView, state) -> {
            if (state == MultiStateLayout.State.ERROR ||
                    state == MultiStateLayout.State.NETWORK_ERROR) {
                stateView.setOnClickListener(v -> {
                    if (NetworkChecker.isNetworkAvailable(getActivity())) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        req(true);
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
    }

    private void setupViews() {
        initMultiStateLayout();
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // An offline refresh stops the indicator here, since no request will end it.
            if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                Toasts.showShort(R.string.generic_check);
                mRefreshLayout.finishRefresh();
                return;
            }
            req(true);
        });

        initRvDivider();
    }

    private void initRvDivider() {
        // The divider color is picked from Global.DARK_MODE when the divider is built, so a theme
        // change must rebuild it; the left margin is 16dp converted to pixels.
        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(getContext()).setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(Global.DARK_MODE ? R.color.dn_gary_bg_1 : R.color.dn_gary_bg_1_night)
                .setSize(0.5f)
                .setMarginLeft(ConvertUtils.dp2px(16))
                .build();
        recyclerView.addItemDecoration(divider);
    }

    @Override
    public void onLoadMoreRequested() {
        if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
            Toasts.showShort(R.string.generic_check);
            // Failing the load-more ends the footer's loading state and leaves mCurrentPage
            // unchanged.
            mAdapter.loadMoreFail();
        } else {
            req(false);
        }
    }

    private void req(boolean isRefresh) {
        if (isRefresh) {
            mCurrentPage = 1;
        }

        OrderModel orderModel = new OrderModel();

        orderModel.getOtherOrderList(mCurrentPage, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MyOrderList>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MyOrderList>> response) {
                        // A missing body or data, or an empty datalist, means no rows: the first
                        // page shows EMPTY, and a later page tells the adapter the end is reached.
                        if (response != null && response.body() != null && response.body().data != null
                                && ObjectUtils.isNotEmpty(response.body().data.datalist)) {
                            MyOrderItem[] items = response.body().data.datalist;

                            List<MyOrderItem> items1 = new ArrayList<>();
                            Collections.addAll(items1, items);
                            if (isRefresh) {
                                mAdapter.setNewData(items1);
                                // Only refresh loads set CONTENT; a load-more runs while content
                                // is already shown.
                                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            } else {
                                mAdapter.addData(items1);
                                mAdapter.loadMoreComplete();
                            }
                            mCurrentPage++;
                        } else if (isRefresh) {
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh shows NETWORK_ERROR whatever the error was, so the
                        // click-to-retry handler applies.
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh();
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Only refresh loads end the pull-to-refresh indicator; onError does the
                        // same on the failure path.
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Reloads from page 1 without the network check or LOADING state that the in-class callers go
     * through.
     */
    public void reqData() {
        req(true);
    }

    @Override
    public void onDarkModeChange(boolean currentMode) {
        super.onDarkModeChange(currentMode);
        ViewUtils.clearRecycledViewPool(recyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
        // The old divider is removed before initRvDivider adds a new one built from the current
        // Global.DARK_MODE.
        ViewUtils.removeItemDecoration(recyclerView);
        initRvDivider();
    }
}
