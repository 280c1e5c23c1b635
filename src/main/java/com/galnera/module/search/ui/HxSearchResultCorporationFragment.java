/*
 * Shows a paged list of corporations that match the search key taken from the host's intent, with
 * pull to refresh and load more. reqData(true) restarts at page 1 and replaces the list;
 * reqData(false) appends the next page. The page counter moves forward only after a non-empty
 * page, so it always names the next page to fetch. A multi-state layout switches between loading,
 * content, empty and network error, and tapping an error view retries from page 1.
 */
package com.galnera.module.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.search.adapter.SearchResultCorporationAdapter;
import com.galnera.module.search.datarepo.SearchDataRepo;
import com.galnera.module.search.entity.CorporationResponse;
import com.galnera.utils.NetworkChecker;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HxSearchResultCorporationFragment extends BaseFragment {

    /**
     * These four views are filled by the ViewBinder, so they must not be private.
     */
    TitleBar mTitleBar;
    MultiStateLayout mMultiStateLayout;
    RecyclerView mRecyclerView;
    HXRefreshLayout mRefreshLayout;

    private SearchResultCorporationAdapter mAdapter;
    private String mSearchKey;
    /**
     * Holds the next page to request. It is reset to 1 on refresh and incremented after each
     * non-empty page.
     */
    private int mCurrentPage;

    public static HxSearchResultCorporationFragment newInstance(Bundle arguments) {
        HxSearchResultCorporationFragment searchResultCorporationFragment = new HxSearchResultCorporationFragment();
        searchResultCorporationFragment.setArguments(arguments);
        return searchResultCorporationFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // The loading state is shown first. When offline, no request is made and the network error
        // view is shown instead; tapping that view retries.
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        if (NetworkUtils.isConnected()) {
            reqData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * pullToRefresh picks both the page and how the result is applied. With true, the result
     * replaces the list and drives the layout state. With false, the result is appended, and only
     * the load-more footer reacts.
     */
    private void reqData(final boolean pullToRefresh) {
        if (pullToRefresh) {
            mCurrentPage = 1;
        }
        HttpParams params = new HttpParams();
        // For example, after a refresh loads page 1 the counter is 2, so load more sends page=2.
        // If page 2 comes back empty, loadMoreEnd is called and the counter stays at 2.
        params.put("page", mCurrentPage);
        params.put("s", mSearchKey);

        new SearchDataRepo()
                .reqCorporation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CorporationResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CorporationResponse>> tContent) {
                        // A missing body, missing data or an empty datalist are all treated as "no
                        // results".
                        if (tContent != null
                                && tContent.body() != null
                                && tContent.body().data != null
                                && ObjectUtils.isNotEmpty(tContent.body().data.datalist)) {

                            if (pullToRefresh) {
                                mAdapter.setNewData(tContent.body().data.datalist);
                                // loadMoreComplete re-arms loading more after a fresh first page.
                                mAdapter.loadMoreComplete();
                                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            } else {
                                mAdapter.addData(tContent.body().data.datalist);
                                mAdapter.loadMoreComplete();
                            }
                            mCurrentPage++;
                        } else if (pullToRefresh) {
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh stops the spinner and shows the network error. A failed
                        // load more marks the footer as failed. The counter is unchanged, so a
                        // retry asks for the same page again.
                        if (pullToRefresh) {
                            mRefreshLayout.finishRefresh();
                            if (mMultiStateLayout != null) {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        } else {
                            if (mAdapter != null) {
                                mAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // On success the refresh spinner is stopped here, for both the filled and
                        // the empty result.
                        if (pullToRefresh) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });


    }

    private void initViews() {
        initMultiStateLayout();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh while offline shows a toast and stops the spinner at once, without
                // sending a request.
                if (!NetworkUtils.isConnected()) {
                    Toasts.showShort(R.string.generic_check);
                    mRefreshLayout.finishRefresh();
                    return;
                }
                reqData(true);
            }
        });

        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onClickRight() {

            }
        });

        // The key must be set before the first reqData, which onViewCreated calls right after
        // initViews. If the argument or extra is missing, the key stays null.
        if (getArguments() != null) {
            Intent intent = getArguments().getParcelable("com.galnera.arg_intent");
            if (intent != null) {
                mSearchKey = intent.getStringExtra("com.galnera.arg_string");
            }
        }
        mAdapter = new SearchResultCorporationAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new HXLoadMoreView());
        // Reaching the end of the list requests the next page through reqData(false).
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                reqData(false);
            }
        }, mRecyclerView);

    }

    private void initMultiStateLayout() {
        // Click handlers are attached when the error views are created. A tap reloads from page 1
        // if the network is available, and otherwise keeps the network error state.
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                view.setOnClickListener(v -> {
                    if (NetworkChecker.isNetworkAvailable(getContext())) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        reqData(true);
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search_result_corporation;
    }
}
