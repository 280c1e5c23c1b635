/*
 * Shows reward payment records as a paged list inside a multi-state container that switches among
 * loading, content, empty and error views. onViewCreated builds the list and starts the first load
 * when online. After that, the adapter's load-more callback fetches later pages, and tapping an
 * error view retries the first page. Every load runs through reqLoadData, which shares
 * mCurrentPage across calls: a refresh resets it to 1 and each non-empty page advances it.
 * Responses stop being delivered once the fragment's view is destroyed.
 */
package com.galnera.module.balance.reward.pay;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.balance.repo.BalanceRepo;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RewardPayListFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    MultiStateLayout mMultiStateLayout;
    private RewardPayListAdapter mAdapter;
    /**
     * Next page to request, counted from 1. It advances only after a non-empty page arrives, so a
     * failed or empty fetch asks for the same page again next time.
     */
    private int mCurrentPage;
    private int mTotalPage;

    public static RewardPayListFragment newInstance() {
        return new RewardPayListFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_list_with_multistate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // When offline at start, no request is made and the network error view is shown; its click
        // listener from initMultiStateLayout provides the retry.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            reqLoadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void setupViews() {
        initMultiStateLayout();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new RewardPayListAdapter();
        // Load-more requests from the adapter call reqLoadData(false), which fetches mCurrentPage
        // without resetting it.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                reqLoadData(false);
            }
        }, mRecyclerView);
        mAdapter.setLoadMoreView(new HXLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        // The divider is added after the adapter is set and is rebuilt by onDarkModeChange.
        initRvDivider();
    }

    private void initRvDivider() {
        // The divider color is resolved once, when the builder runs, which is why a theme change
        // must remove this decoration and build a new one.
        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(getContext())
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(ViewUtils.getColorRes(getContext(), R.color.dn_gary_bg_1))
                .setMarginLeft(16f)
                .setMarginRight(16f)
                .setSize(1f)
                .build();
        mRecyclerView.addItemDecoration(divider);
    }

    private void initMultiStateLayout() {
        // This empty layout is what the EMPTY state shows when the first page comes back with no
        // records.
        mMultiStateLayout.setEmptyView(R.layout.layout_reward_pay_state_empty);
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // Only the error and network error views get a retry click, so loading, empty and
                // content views ignore taps.
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry checks connectivity again before showing loading, so a tap
                            // while still offline just shows the network error view again.
                            if (NetworkChecker.isNetworkAvailable(getContext())) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                reqLoadData(true);
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * isRefresh decides both which page is fetched and how the result is applied. true restarts at
     * page 1, replaces the list and maps results to full-screen states. false appends the page and
     * reports through the adapter's load-more footer.
     */
    private void reqLoadData(boolean isRefresh) {
        if (isRefresh) {
            mCurrentPage = 1;
        }
        new BalanceRepo()
                .reqRewardPayList(mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<RewardPayResponse>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<RewardPayResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<RewardPayResponse>> response) {
                        // A null body, null data or an empty datalist is treated as no data, not
                        // as an error.
                        if (response != null
                                && response.body() != null
                                && response.body().data != null
                                && response.body().data.datalist != null
                                && response.body().data.datalist.size() > 0) {
                            List<RewardPay> list = response.body().data.datalist;
                            // setNewData replaces every row. addData appends, and loadMoreComplete
                            // lets the footer ask for the next page.
                            if (isRefresh) {
                                mAdapter.setNewData(list);
                            } else {
                                mAdapter.addData(list);
                                mAdapter.loadMoreComplete();
                            }
                            // Example: a refresh sets the page to 1, loads it and leaves 2. The
                            // next load-more requests page 2 and leaves 3.
                            mCurrentPage += 1;
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        } else {
                            // An empty first page shows the empty layout. An empty later page
                            // calls loadMoreEnd, and the rows already loaded stay.
                            if (isRefresh) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh shows the network error view, with its retry click,
                        // whatever the cause. A failed later page keeps the loaded rows and puts
                        // the footer in its failure state.
                        if (isRefresh) {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        // Cached row views are cleared so rows are created again with the new theme's resources.
        // Without the removal call below, initRvDivider would add a second divider on top of the
        // old one.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
        ViewUtils.removeItemDecoration(mRecyclerView);
        initRvDivider();
    }

}
