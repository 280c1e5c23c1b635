/*
 * Shows a paged list of the user's fans, with pull-to-refresh, load-more, and a multi-state
 * container for the loading, empty, error and content screens. onViewCreated wires the views and,
 * when connected, starts the first load. The refresh listener, the error view's click handler and
 * the adapter's load-more listener all lead into reqLoadData, which resets or advances
 * mCurrentPage. Results arrive on the main thread. A refresh replaces the list and a load-more
 * appends to it, while onError and onCompleted stop the spinner and set the error or
 * load-more-failed state.
 */
package com.galnera.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FansListModel;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.profile.datarepo.ProfileDataRepo;
import com.galnera.ui.adapter.UserListAdapter;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.NoMoreUserLoadMoreView;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFansFragment extends BaseFragment {

    /**
     * Set by the view binder and nulled in onDestroyView, so a late response can find these fields
     * null.
     */
    RecyclerView mRecyclerView;
    MultiStateLayout mMultiStateLayout;
    HXRefreshLayout mRefreshLayout;

    /**
     * Next page to request. It is set to 1 on every refresh and incremented after each non-empty
     * page, so after pages 1 and 2 load it holds 3.
     */
    private int mCurrentPage;
    private UserListAdapter mAdapter;

    public static MyFansFragment newInstance() {
        return new MyFansFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_list_with_multistate_ptr;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners and the adapter must exist before the first request, because its callbacks
        // write into them.
        setupViews();
        if (NetworkUtils.isConnected()) {
            // Without a connection no request is sent; the NETWORK_ERROR view's click handler from
            // initMultiStateLayout starts the load later instead.
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            reqLoadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void setupViews() {
        initMultiStateLayout();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // No request is made here, so no onCompleted will stop the spinner; it is stopped
                // at once.
                if (!NetworkUtils.isConnected()) {
                    Toasts.showShort(R.string.generic_check);
                    mRefreshLayout.finishRefresh();
                    return;
                }
                reqLoadData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter = new UserListAdapter(4001);
        // Load-more requests mCurrentPage without resetting it, and the result is appended.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                reqLoadData(false);
            }
        }, mRecyclerView);
        mAdapter.setLoadMoreView(new NoMoreUserLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // ERROR and NETWORK_ERROR views share one retry handler. Tapping either one
                // rechecks connectivity and then either reloads page 1 under LOADING or stays on
                // NETWORK_ERROR.
                switch (state) {
                    case MultiStateLayout.State.ERROR:
                        // Fall through
                    case MultiStateLayout.State.NETWORK_ERROR:
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkChecker.isNetworkAvailable(getContext())) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                    reqLoadData(true);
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

        // The empty view comes from a shared layout, so its image and text are switched to the
        // no-fans variants each time the state becomes EMPTY.
        mMultiStateLayout.addOnStateChangedListener(state -> {
            if (state == MultiStateLayout.State.EMPTY) {
                View view = mMultiStateLayout.getEmptyView();
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_empty);
                imageView.setImageResource(ViewUtils.getResource(getContext(), R.drawable.empty_img_no_fans));
                TextView emptyTextView = (TextView) view.findViewById(R.id.tv_empty);
                emptyTextView.setText(R.string.no_people);

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the request below has no lifecycle binding, so its
        // callbacks guard against this.
        ButterKnife.unbind(this);
    }

    /**
     * When isPullToRefresh is true, page 1 is requested and the list is replaced; when false, the
     * current page is requested and appended. A new ProfileDataRepo is built for each call, the
     * request runs on the io scheduler, and results are delivered on the main thread.
     */
    private void reqLoadData(boolean isPullToRefresh) {
        if (isPullToRefresh) {
            mCurrentPage = 1;
        }
        ProfileDataRepo profileDataRepo = new ProfileDataRepo();
        profileDataRepo.reqMyFansList(mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<FansListModel>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<FansListModel>> httpResponseResponse) {
                        // The response can arrive after onDestroyView has nulled the views, so it
                        // is dropped here.
                        if (mMultiStateLayout == null) {
                            return;
                        }
                        // A missing level or an empty list counts as no data. A refresh shows the
                        // EMPTY state, and a load-more tells the adapter that no pages remain.
                        if (httpResponseResponse == null
                                || httpResponseResponse.body() == null
                                || httpResponseResponse.body().data == null
                                || httpResponseResponse.body().data.datalist == null
                                || httpResponseResponse.body().data.datalist.size() <= 0) {
                            if (isPullToRefresh) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                            return;
                        }
                        FansListModel fansListModel = httpResponseResponse.body().data;
                        if (isPullToRefresh) {
                            mAdapter.setNewData(fansListModel.datalist);
                        } else {
                            mAdapter.addData(fansListModel.datalist);
                            mAdapter.loadMoreComplete();
                        }
                        // Advanced only after a non-empty page, so a failed or empty load-more
                        // leaves the same page number for the next try.
                        mCurrentPage++;
                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        try {
                            // UI updates are skipped once the host activity is gone or finishing.
                            // The try block keeps any exception from these view calls inside the
                            // subscriber.
                            if (getActivity() == null
                                    || getActivity().isFinishing()) {
                                return;
                            }
                            if (isPullToRefresh) {
                                // The spinner runs only for a pull-down refresh; initial and retry
                                // loads use LOADING, and both switch to NETWORK_ERROR on failure.
                                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                                    mRefreshLayout.finishRefresh();
                                }
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            } else {
                                mAdapter.loadMoreFail();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // In RxJava 1, onCompleted does not follow onError, so this stops the
                        // spinner only after a successful response.
                        if (getActivity() != null
                                && !getActivity().isFinishing()
                                && mRefreshLayout != null
                                && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    public void onDarkModeChange(boolean flag) {
        super.onDarkModeChange(flag);
        // The recycled row views are dropped and every row is then rebound, so the rows are
        // redrawn for the new mode.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
    }
}
