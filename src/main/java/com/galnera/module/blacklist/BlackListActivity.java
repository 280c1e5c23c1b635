/*
 * Shows a paged, pull-to-refresh list of blocked users inside a multi-state layout. setupViews
 * wires the adapter, the divider, the retry and refresh listeners, and then makes the first
 * request. reqData fetches one page from BlackListDataRepo: a refresh resets to page 1 and
 * replaces the data, while a load-more appends to it. mCurrentPage is the shared cursor and moves
 * forward only after a non-empty page arrives. An event from the row holders switches the layout
 * to empty when the last row goes, and a dark mode change rebuilds the divider and redraws the
 * rows.
 */
package com.galnera.module.blacklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.utils.Global;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

public class BlackListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    TextView mTvTitle;
    MultiStateLayout mMultiStateLayout;
    RecyclerView mRecycleView;
    HXRefreshLayout mRefreshLayout;
    /**
     * Next page to request. It starts at 1, every refresh resets it to 1, and each non-empty page
     * increments it.
     */
    private int mCurrentPage = 1;
    private BaseQuickAdapter<User, BlackListViewHolder> mAdapter;

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, BlackListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        mTvTitle.setText(getString(R.string.black_list));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new BlackListAdapter(R.layout.item_black_list);
        mAdapter.setLoadMoreView(new HXLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycleView);
        mRecycleView.setAdapter(mAdapter);
        initRvDivider();
        // State views 3 and 4 get a tap-to-retry handler. With a connection it shows loading and
        // starts a refresh; without one it shows the network error state again. Other state ids
        // get no listener.
        mMultiStateLayout.setOnStateViewCreatedListener((view, s) -> {
            if (s == 3 || s == 4) {
                view.setOnClickListener(v -> {
                    if (NetworkUtils.isConnected()) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        reqData(true);
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
        // The first load is a refresh, so page 1 replaces any data. Offline, no request is made
        // and the network error state is shown.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING, true);
            reqData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
        // Pull-to-refresh checks the network through NetworkChecker. When offline it shows a toast
        // and ends the spinner at once, because no request will reach onCompleted to finish it.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                Toasts.showShort(R.string.generic_check);
                mRefreshLayout.finishRefresh();
                return;
            }
            reqData(true);
        });
    }

    private void initRvDivider() {
        RecyclerViewDivider.Builder builder = new RecyclerViewDivider.Builder(this);
        // The divider colour is picked from Global.DARK_MODE when it is built, so onDarkModeChange
        // calls this method again to match a new mode.
        builder.setColorRes(Global.DARK_MODE ? R.color.dn_gary_bg_1 : R.color.dn_gary_bg_1_night)
                .setSize(0.5f);
        builder.setMarginLeft(16.0f).setMarginRight(16.0f).setStyle(1);
        // Existing decorations are removed first, so repeated calls replace the divider instead of
        // stacking a second one.
        while (mRecycleView.getItemDecorationCount() > 0) {
            mRecycleView.removeItemDecorationAt(0);
        }
        mRecycleView.addItemDecoration(builder.build());
    }

    /**
     * Requests page mCurrentPage. When isRefresh is true the request starts over at page 1 and
     * replaces the adapter data; when false it appends and drives the adapter's load-more footer.
     */
    private void reqData(final boolean isRefresh) {
        if (isRefresh) {
            mCurrentPage = 1;
        }
        // Without a user id nothing is requested, so no callback ends the loading state, the pull
        // spinner or the load-more footer.
        if (TextUtils.isEmpty(UserManager.getInstance().getUid())) {
            return;
        }
        BlackListDataRepo.newInstance().getBlackList(mCurrentPage)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BlackList>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BlackList>> response) {
                        // A null response, body or data, or an empty list, means there is nothing
                        // more: a refresh shows the empty state, a load-more marks the footer as
                        // ended. mCurrentPage is not advanced.
                        if (response == null || response.body() == null || response.body().data == null || ObjectUtils.isEmpty(response.body().data.dataList)) {
                            if (isRefresh) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                            return;
                        }
                        if (isRefresh) {
                            // A refresh replaces the whole list. A load-more appends the page and
                            // clears the footer's loading flag.
                            mAdapter.setNewData(response.body().data.dataList);
                        } else {
                            mAdapter.addData(response.body().data.dataList);
                            mAdapter.loadMoreComplete();
                        }
                        // Example: after a refresh returns page 1, mCurrentPage becomes 2, which
                        // is the page the next onLoadMoreRequested sends.
                        mCurrentPage++;
                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The pull spinner is stopped when the stream completes, whether the page
                        // was empty or not.
                        if (isRefresh && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh shows the network error state, whose tap handler
                        // retries. A failed load-more marks the adapter footer as failed.
                        if (isRefresh) {
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.finishRefresh();
                            }
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        reqData(false);
    }

    void onClick(View view) {
        finish();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event == null)
            return;
        // Posted by BlackListViewHolder after it removes the last row; the empty state is shown
        // without reloading.
        if (TextUtils.equals(event.getAction(), "action_remove_all_from_blacklist")) {
            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
        }
    }

    @Override
    public void onDarkModeChange(boolean darkModeOn) {
        super.onDarkModeChange(darkModeOn);
        initImmersionBar();
        ViewUtils.clearRecycledViewPool(mRecycleView);
        ViewUtils.notifyDataSetChanged(mAdapter);
        initRvDivider();
    }
}
