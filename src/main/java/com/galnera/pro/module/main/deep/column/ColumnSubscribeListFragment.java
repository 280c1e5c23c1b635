/*
 * Shows the user's subscribed columns as a paged list with pull-to-refresh, load-more and loading,
 * empty and network-error states. onViewCreated builds the adapter and listeners, then loads page
 * 1. Refresh, retry and onResume reload page 1, and load-more asks for the next page using the
 * last item's pageSort as a cursor. loadData replaces or appends adapter data and advances
 * pageIndex, or switches the state layout or load-more footer when a page is empty or fails. A
 * subscription-change app event patches the matching items in place.
 */
package com.galnera.pro.module.main.deep.column;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.NonNull;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.ha.v2.StayTimeCallbackAdapter;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.choicev2.column.bean.ColumnArticle;
import com.galnera.module.choicev2.column.datarepo.ColumnArticleDataRepo;
import com.galnera.module.choicev2.main.bean.ChoiceColumn;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.utils.ColorUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.route.EventMessage;
import subscriber.HttpSubscriber;
import exposure.ExposureTracker;

import java.util.List;

/**
 * 深度-订阅
 */
public class ColumnSubscribeListFragment extends BaseFragment {

    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in initViews, so it is null until onViewCreated has run.
     */
    private ColumnAdapter adapter;
    private final ExposureTracker exposureHelper = ExposureTracker.create();
    /**
     * Set to 1 on refresh and raised by one after each non-empty page; after a successful refresh
     * it is 2, so the next load-more requests page 2.
     */
    private int pageIndex;

    /**
     * Set only at the end of onViewCreated, so onResume calls loadData only once the adapter
     * exists; doOnSubscribe reads adapter.getData().
     */
    private boolean viewCreated;

    /**
     * Arguments are an empty bundle; the fragment reads nothing from them.
     */
    public static ColumnSubscribeListFragment newInstance() {
        Bundle args = new Bundle();

        ColumnSubscribeListFragment fragment = new ColumnSubscribeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_deep_article_list;
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        // Skips the color updates when the hosting activity is no longer alive.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getContext())) return;
        ColorUtils.updateRefreshLayoutColor(mRefreshLayout);
        ColorUtils.updateRecyclerViewColor(mRecyclerView);
        ColorUtils.updateAdapterColor(adapter);
        ColorUtils.refreshAdapterColor(adapter);
        exposureHelper.attach(mRecyclerView, adapter);
    }

    @Override
    public void onAppEvent(EventMessage event) {
        super.onAppEvent(event);
        if (event.getAction().equals("com.galnera.actions_column_subscribe_change")) {
            BaseBundle data = event.getBundle();
            // columnId must be present in the bundle, since equals is called on it below.
            String columnId = data.getString("com.galnera.arg_id");
            int status = data.getInt("com.galnera.arg_status");
            List<ChoiceColumn> list = adapter.getData();
            // The loop does not stop at the first hit, so every item with this id is updated, and
            // the adapter is notified once per match.
            for (int i = 0; i < list.size(); i++) {
                ChoiceColumn item = list.get(i);
                if (columnId.equals(item.id)) {
                    // Assumes each matching item has a non-null user_buy_status.
                    item.user_buy_status.status_int = status;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewCreated) {
            loadData(true);
        }
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Offline, no request is made and the network-error view is shown; its retry click is
        // bound in bindStateViewClick.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
        initTracking();

        viewCreated = true;
    }

    private void initViews() {
        setRefreshListener();
        setStateViewListener();

        adapter = new ColumnAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);

        Bundle args = new Bundle();
        // Passes this fragment's simple class name to the adapter through its arguments bundle.
        args.putString("com.galnera.arg_class_name", getClass().getSimpleName());
        adapter.setArguments(args);

        mRecyclerView.setAdapter(adapter);
        exposureHelper.attach(mRecyclerView, adapter);

        // Lets updateEmptyView set this screen's own text whenever the layout enters the empty
        // state.
        mMultiStateLayout.addOnStateChangedListener(this::updateEmptyView);
    }

    private void initTracking() {
        // Registers a stay-time callback whose reset does nothing.
        setStayTimeListener(new StayTimeCallbackAdapter() {
            @Override
            public void onReset() {
            }
        });
    }

    private void loadData(final boolean refresh) {
        if (getActivity() == null) return;
        // The cursor stays 0 on refresh; on load-more it is the last item's pageSort, which needs
        // a non-empty list or get(size - 1) throws.
        long time = 0;
        if (refresh) {
            pageIndex = 1;
        } else {
            ChoiceColumn column = adapter.getData().get(adapter.getData().size() - 1);
            time = column.pageSort;
        }
        if (getActivity().getIntent() != null) {
            // The extra is read, but its value is not used.
            getActivity().getIntent().getBooleanExtra("com.galnera.arg_boolean", false);
        }
        ColumnArticleDataRepo.newInstance().requestSubscribeColumnData(pageIndex, time)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // Only a refresh with nothing on screen shows the full loading state; a
                        // pull-to-refresh over existing items keeps them visible.
                        if (refresh && ObjectUtils.isEmpty(adapter.getData())) {
                            showLoading();
                        }
                    }
                })
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY))
                .subscribe(new HttpSubscriber<com.lzy.okgo.model.Response<HttpResponse<ColumnArticle>>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<HttpResponse<ColumnArticle>> response) {
                        // A null response, body, data or list, or an empty list, counts as no data
                        // and goes to the else branch.
                        if (response != null && response.body() != null
                                && response.body().data != null
                                && response.body().data.datalist != null
                                && response.body().data.datalist.size() > 0) {
                            if (refresh) {
                                finishRefresh();
                                if (mMultiStateLayout != null) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                                    mMultiStateLayout.setBackgroundColor(
                                            androidx.core.content.ContextCompat.getColor(getContext(), R.color.tranparnt));
                                }
                                // Always true here, because the outer check already requires a
                                // non-empty list.
                                if (response.body().data.datalist.size() > 0) {
                                    ChoiceColumn itemData = response.body().data.datalist.get(0);
                                    if (itemData != null) {
                                        // Marks the first item of a fresh page 1 so the adapter
                                        // can treat it apart; appended pages get no mark.
                                        itemData.isFirstItem = true;
                                    }
                                }
                                if (adapter != null) {
                                    adapter.setNewData(response.body().data.datalist);
                                }
                            } else {
                                if (adapter != null) {
                                    adapter.addData(response.body().data.datalist);
                                    adapter.getLoadMoreModule().loadMoreComplete();
                                }
                            }
                            // Advanced only when a non-empty page arrived, so an empty or failed
                            // load-more retries the same page index.
                            pageIndex = pageIndex + 1;
                        } else {
                            // An empty refresh shows the empty state, whose text updateEmptyView
                            // sets; an empty load-more ends paging with loadMoreEnd.
                            if (refresh) {
                                finishRefresh();
                                if (mMultiStateLayout != null) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                                }
                            } else {
                                if (adapter != null) {
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the refresh indicator once more when the request finishes,
                        // whatever the outcome.
                        if (refresh) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh replaces the list area with the network-error view; a
                        // failed load-more only marks the footer as failed so the user can try
                        // again.
                        if (refresh) {
                            finishRefresh();
                            if (mMultiStateLayout != null) {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        } else {
                            if (adapter != null) {
                                adapter.getLoadMoreModule().loadMoreFail();
                            }
                        }
                    }
                });
    }

    private void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    private void setStateViewListener() {
        mMultiStateLayout.setOnStateViewCreatedListener(this::bindStateViewClick);
    }

    /**
     * Only the error and network-error views get the retry click; views for other states get no
     * listener.
     */
    private void bindStateViewClick(final View stateView, int state) {
        switch (state) {
            case MultiStateLayout.State.ERROR:
            case MultiStateLayout.State.NETWORK_ERROR:
                stateView.setOnClickListener(this::onRetryClick);
                break;
            default:
                break;
        }
    }

    private void setRefreshListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }

    /**
     * Offline, the footer is marked failed at once and no request is sent.
     */
    private void onLoadMore() {
        if (NetworkUtils.isConnected()) {
            loadData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Same connectivity check as first load: loading state and page 1 if online, otherwise back to
     * the network-error view.
     */
    private void onRetryClick(View view) {
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * The empty view is looked up each time the state becomes EMPTY, and its tv_empty text is
     * replaced with the no-subscribed-columns tip.
     */
    private void updateEmptyView(int viewState) {
        switch (viewState) {
            case MultiStateLayout.State.EMPTY:
                TextView textView = mMultiStateLayout.getEmptyView().findViewById(R.id.tv_empty);
                textView.setText(R.string.pro_no_subscribe_column_tips);
                break;
            default:
                break;
        }
    }

    /** A refresh over an empty list shows the loading state until the new page arrives. */
    private void showLoading() {
        // Null check because this runs from the request's doOnSubscribe.
        if (mMultiStateLayout != null) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        }
    }
}
