/*
 * Searches users by the keyword in the arguments and shows the results 20 per page in a
 * UserListAdapter, with pull-to-refresh and load-more. reqLoadData(true) restarts at page 1 and
 * replaces the list, and reqLoadData(false) appends the page mCurrentPage points at. The
 * multi-state layout shows loading, empty and error states, and a tap on an error view starts a
 * fresh refresh. Every request unsubscribes at DESTROY_VIEW.
 */
package com.galnera.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FansListModel;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.search.datarepo.SearchDataRepo;
import com.galnera.ui.adapter.UserListAdapter;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchUserFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    MultiStateLayout mMultiStateLayout;
    HXRefreshLayout mRefreshLayout;
    /**
     * The next page to ask for. It is reset to 1 on refresh and raised only after a non-empty
     * page; for example, a refresh loads page 1 and sets 2, and the next load-more asks for page 2
     * and then sets 3.
     */
    private int mCurrentPage;
    /**
     * Stays null when the fragment has no arguments, and is then sent as the "s" parameter as is.
     */
    private String mKeyword;
    private UserListAdapter mAdapter;

    public static SearchUserFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("com.galnera.arg_data", keyword);
        SearchUserFragment fragment = new SearchUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_list_with_multistate_ptr;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parseArguments();
        setupViews();

        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            reqLoadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void parseArguments() {
        if (getArguments() == null) {
            return;
        }

        mKeyword = getArguments().getString("com.galnera.arg_data");
    }

    private void setupViews() {
        initMultiStateLayout();
        // When offline, a pull only shows a toast and stops the spinner; no request is made and
        // the page is not reset.
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            if (!NetworkUtils.isConnected()) {
                Toasts.showShort(R.string.generic_check);
                mRefreshLayout.finishRefresh();
                return;
            }
            reqLoadData(true);
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter = new UserListAdapter(5000);
        mAdapter.openLoadAnimation();
        // Load-more continues from the current mCurrentPage without resetting it.
        mAdapter.setOnLoadMoreListener(() -> reqLoadData(false), mRecyclerView);
        mAdapter.setLoadMoreView(new HXLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {
            if (state == MultiStateLayout.State.ERROR ||
                    state == MultiStateLayout.State.NETWORK_ERROR) {
                view.setOnClickListener(v -> {
                    if (NetworkChecker.isNetworkAvailable(getContext())) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        reqLoadData(true);
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void reqLoadData(boolean isRefresh) {
        if (isRefresh) {
            // Only a refresh resets the page; a failed load-more leaves mCurrentPage unchanged, so
            // a retry asks for the same page.
            mCurrentPage = 1;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", mCurrentPage);
        httpParams.put("pagesize", 20);
        httpParams.put("s", mKeyword);

        new SearchDataRepo()
                .reqSearchUserList(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<FansListModel>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<FansListModel>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<FansListModel>> response) {
                        // A missing body or an empty datalist counts as no more results.
                        if (response != null
                                && response.body() != null
                                && response.body().data != null
                                && !ObjectUtils.isEmpty(response.body().data.datalist)) {
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            FansListModel responseData = response.body().data;
                            // A refresh replaces the adapter's data, while load-more appends and
                            // clears the adapter's loading footer.
                            if (isRefresh) {
                                mAdapter.setNewData(responseData.datalist);
                            } else {
                                mAdapter.addData(responseData.datalist);
                                mAdapter.loadMoreComplete();
                            }
                            mCurrentPage++;
                        } else {
                            // An empty first page shows the EMPTY state, while an empty later page
                            // ends load-more so the adapter stops asking.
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
                        // A failed refresh stops the spinner and shows NETWORK_ERROR, whose view
                        // retries; a failed load-more only marks the footer as failed.
                        if (isRefresh) {
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.finishRefresh();
                            }

                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // This stops the spinner on the success path, since onError already
                        // handles the error path and only one of the two runs.
                        if (isRefresh && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    public void onDarkModeChange(boolean isDarkModeOn) {
        super.onDarkModeChange(isDarkModeOn);
        // Clearing the recycled pool and then notifying makes rows be created again with the new
        // theme.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
    }
}
