/*
 * Paged list of running articles with pull-to-refresh, load-more, and full-screen loading, empty
 * and error states. onViewCreated wires the views and starts a refresh. Both the refresh listener
 * and the load-more listener call fetchData, which requests one page from RunningArticleDataRepo
 * on an io thread and applies the result on the main thread. Paging state is split between
 * mCurrentPage and the adapter, whose last item supplies the cursor for the next request.
 * Dark-mode changes rebuild cached item views and the divider.
 */
package com.galnera.module.choicev2.runningarticle;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.choicev2.runningarticle.bean.RunningArticleModel;
import com.galnera.module.choicev2.runningarticle.datarepo.RunningArticleDataRepo;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RunningArticleListFragment extends BaseFragment {

    public static RunningArticleListFragment newInstance() {
        return new RunningArticleListFragment();
    }

    TitleBar mTitleBar;
    RecyclerView mRecyclerView;
    HXRefreshLayout mRefreshLayout;
    MultiStateLayout mMultiStateLayout;
    /**
     * Page number for the next request. It starts at 0, each refresh resets it to 1, and each
     * non-empty response increments it.
     */
    private int mCurrentPage;

    private RunningArticleListAdapter mAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views and listeners must exist first, because a refresh that reaches fetchData uses
        // mAdapter and mMultiStateLayout.
        setupViews();

        mRefreshLayout.autoRefresh();

        BaseUMTracker.track("hupaotuan_articler_list_page", "虎跑团员说列表页 浏览数量");
    }

    private void setupViews() {
        initMultiStateLayout();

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

        initRvDivider();

        mAdapter = new RunningArticleListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setLoadMoreView(new HXLoadMoreView());
        mAdapter.setOnLoadMoreListener(()->{
            fetchData(false);
        },mRecyclerView);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> fetchData(true));
    }

    private void initRvDivider() {
        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(getContext())
                .setStyle(2)
                .setColorRes(android.R.color.transparent)
                .setSize(16)
                .build();
        mRecyclerView.addItemDecoration(divider);
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                switch (state) {
                    case MultiStateLayout.State.ERROR:
                    case MultiStateLayout.State.NETWORK_ERROR:
                        // Tapping an error view retries only when the network is available.
                        // Otherwise it stays in the network-error state and sends no request.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkChecker.isNetworkAvailable(getContext())) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                    fetchData(true);
                                }else{
                                    mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    private void fetchData(final boolean pullToRefresh) {
        long lastDateline;
        // A refresh restarts from page 1 with cursor -1. A load-more sends the current page with
        // the last loaded item's pageSort, or -1 if there is no adapter. Example: after one
        // refresh that returned items, mCurrentPage is 2, so the next load-more sends 2 with the
        // last item's pageSort.
        if (pullToRefresh) {
            mCurrentPage = 1;
            lastDateline = -1;
        }else{
            lastDateline = mAdapter != null ? mAdapter.getLastDateline() : -1;
        }

        RunningArticleDataRepo.newInstance()
                .reqRunningArticleList(mCurrentPage, lastDateline)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<RunningArticleModel>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<RunningArticleModel>> responseResponse) {
                        // A response counts as content only when the body, the data and a
                        // non-empty datalist are all present. Null at any level is handled like an
                        // empty page.
                        if (responseResponse != null && responseResponse.body()!=null
                                && responseResponse.body().data != null
                                && responseResponse.body().data.datalist != null
                                && responseResponse.body().data.datalist.size()>0) {
                            if (pullToRefresh) {
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefresh();
                                }
                                // A refresh replaces all items, while a load-more appends them and
                                // completes the footer. Either way the page number advances and
                                // the content state is shown.
                                mAdapter.setNewData(responseResponse.body().data.datalist);
                            }else{
                                mAdapter.addData(responseResponse.body().data.datalist);
                                mAdapter.loadMoreComplete();
                            }
                            mCurrentPage++;
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        }else{
                            // An empty refresh shows the empty state. An empty load-more marks the
                            // end, so the footer stops requesting pages.
                            if(pullToRefresh) {
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefresh();
                                }
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            }else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh stops the spinner and shows the network-error view,
                        // whose click handler retries. A failed load-more lets the footer show its
                        // failure state instead.
                        if (pullToRefresh && mMultiStateLayout != null) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        }else {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onDarkModeChange(boolean darkMode) {
        super.onDarkModeChange(darkMode);

        // The recycled pool is cleared so item views built under the old mode are not reused. The
        // items are then rebound, and the divider is rebuilt by removing decorations and adding a
        // new one.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
        ViewUtils.removeItemDecoration(mRecyclerView);
        initRvDivider();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_running_article_list;
    }
}
