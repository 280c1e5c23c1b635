/*
 * Shared base for each praise tab. It loads a paged list of liked items into a RecyclerView with
 * pull-to-refresh and load-more, and lets a long press cancel the like on one item. onViewCreated
 * wires the refresh listener, the state-view listener, the adapter and the list in that order,
 * then starts the first load. Subclasses supply the adapter, the request for the page after a
 * given last id, and each row's id and type for the cancel call. lastId is the paging cursor: a
 * refresh clears it, each non-empty response replaces it, and the next load-more sends it.
 */
package com.galnera.module.praise;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.video.VideoInfo2;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.action.InteractionApi;
import com.galnera.pro.module.main.optional.TabTitleProvider;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.trello.rxlifecycle.android.FragmentEvent;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.util.List;

import rx.Observable;

import com.galnera.pro.util.shareprice.CompanyIdResolver;
import subscriber.HttpSubscriber;
import exposure.ExposureTracker;

public abstract class ProBaseMyPraiseFragment<T> extends BaseFragment implements CompanyIdResolver,
        TabTitleProvider, BaseQuickAdapter.OnItemLongClickListener {
    public static final int TYPE_COLUMN = 2;
    public static final int TYPE_EXPERT_ANSWERS = 6;
    public static final int TYPE_TREND = 8;

    /**
     * Subclasses attach this exposure tracker to the list and adapter. It is created together with
     * the fragment.
     */
    protected ExposureTracker presenter = ExposureTracker.create();

    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    HXRefreshLayout mRefreshLayout;
    /**
     * Assigned by createAdapter during initViews and null before that. setupRecyclerView and
     * several state helpers check for null.
     */
    protected BaseQuickAdapter<T, ? extends BaseAdvancedViewHolder<T>> adapter;

    /**
     * Null means the next request asks for the first page.
     */
    private String lastId;

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_common;
    }

    @Override
    public void onDarkModeChanged(boolean night) {
        // Skips recolouring when the host is no longer alive, since the bound views may already be
        // released.
        if (!ActivityUtils.isActivityAlive(getContext())) return;
        ColorUtils.applyRecyclerColors(mRecyclerView);
        ColorUtils.applyAdapterColors(adapter);
        ColorUtils.applyHolderColors(adapter);
        ColorUtils.applyRefreshColors(mRefreshLayout);
    }

    /**
     * Opens a confirm dialog for the pressed row. The position is captured now and checked against
     * the list size again when the user confirms, because the list can change while the dialog is
     * open. Returning true marks the long press as handled.
     */
    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter quickAdapter, @NonNull View view, final int position) {
        new ProCommonDialog.Builder(getContext())
                .setStyle(ProCommonDialog.Style.CHOOSE)
                .setPositiveTextColorRes(R.color.pro_standard_red_f53452)
                .setPositiveButton(R.string.pro_cancel_praise, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: with 3 rows and a captured position of 3, the check fails and
                        // the only action is closing the dialog.
                        if (adapter != null
                                && ObjectUtils.isNotEmpty(adapter.getData())
                                && position >= 0
                                && position < adapter.getData().size()) {
                            if (getContext() == null) {
                                dismissCommonDialog();
                                return;
                            }
                            // The id and type are read before removeAt, because getItemId and
                            // getItemType look up the row by position.
                            String id = getItemId(position);
                            int type = getItemType(position);
                            // The unlike request is sent and the row is removed at once, without
                            // waiting for the server. cancelPraise ignores the result.
                            cancelPraise(id, type);
                            adapter.removeAt(position);
                            // Removing the last remaining row switches the page to the empty
                            // state.
                            if (ObjectUtils.isEmpty(adapter.getData())) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            }
                        }
                        // The dialog is closed on every path, including when the bounds check
                        // fails.
                        dismissCommonDialog();
                    }
                })
                .setNeutralVisibility(View.GONE)
                .setNegativeTextColorRes(R.color.pro_color_747b89)
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and the adapter are set up before the first load, so they exist when the response
        // arrives.
        initViews();
        loadData(true);
    }

    /**
     * createAdapter must run before setupRecyclerView, which returns early when the adapter is
     * null.
     */
    private void initViews() {
        initRefreshLayout();
        bindStateListener();
        createAdapter();
        setupRecyclerView();
    }

    /**
     * Sends the like call with false for the given id and type. The response body is not used.
     */
    private void cancelPraise(String aid, int articleType) {
        InteractionApi.create()
                .likeObject(aid, articleType, false)
                .subscribe(new HttpSubscriber<com.lzy.okgo.model.Response<HttpResponse<VideoInfo2>>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<HttpResponse<VideoInfo2>> response) {
                        // 取消点赞的结果无需处理
                    }
                });
    }

    private void initRefreshLayout() {
        // Automatic load-more is turned off here. Paging instead comes from the adapter's
        // load-more module set up in setupRecyclerView.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    /**
     * 绑定状态监听器
     */
    private void bindStateListener() {
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> bindStateView(view, state));
    }

    /**
     * Only the error and network-error views get a retry click. Other state views are left
     * unchanged.
     */
    private void bindStateView(View view, int state) {
        // 错误状态视图点击重试
        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            view.setOnClickListener(v -> onRetryClick(v));
        }
    }

    /**
     * Subclasses may override this and add their own wiring after calling super.
     */
    public void setupRecyclerView() {
        if (adapter == null) return;
        // 添加上拉加载更多
        adapter.getLoadMoreModule().setPreLoadNumber(5);
        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
        adapter.setOnItemLongClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 准备创建滚动的适配器，用于更新adapter
     */
    public abstract void createAdapter();

    /**
     * 请求点赞列表数据
     */
    public abstract Observable<HttpResponse<ProResponseWrapper<T>>> requestPraiseList(String lastId);

    /**
     * 得到点赞对象的id
     */
    public abstract String getItemId(int position);

    /**
     * 得到点赞对象的type
     */
    public abstract int getItemType(int position);

    /**
     * Retries only when the network is up, showing the loading view first. Offline, the network
     * error view stays.
     */
    private void onRetryClick(View view) {
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void onLoadMore() {
        loadData(false);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    private void loadData(boolean refresh) {
        // When offline, the network error view appears only if nothing is listed yet, so rows
        // already shown stay visible. The refresh spinner is stopped, and a pending load-more is
        // marked failed.
        if (!NetworkUtils.isConnected()) {
            if (adapter == null || ObjectUtils.isEmpty(adapter.getData())) {
                showNetworkError();
            }
            mRefreshLayout.finishRefresh();
            if (!refresh && adapter != null) {
                adapter.getLoadMoreModule().loadMoreFail();
            }
            return;
        }
        // A refresh resets the cursor, so requestPraiseList asks for the first page.
        if (refresh) {
            lastId = null;
        }
        // The request runs on the io scheduler and results arrive on the main thread. The
        // subscription ends at DESTROY_VIEW, so later callbacks do not reach released views.
        requestPraiseList(lastId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<HttpResponse<ProResponseWrapper<T>>>() {
                    @Override
                    public void onSuccess(HttpResponse<ProResponseWrapper<T>> response) {
                        // An empty or missing page ends paging. The empty view appears only on a
                        // refresh, so an empty next page keeps the rows already loaded.
                        if (response == null || response.data == null || ObjectUtils.isEmpty(response.data.datalist)) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                            // 显示空状态
                            showEmptyState(refresh);
                            return;
                        }
                        List<T> list = response.data.datalist;
                        // Keeps this page's cursor for the next load-more.
                        lastId = response.data.last_id;
                        showContentState();
                        // A refresh replaces the whole list. A load-more appends the page and
                        // reopens loading for the next one.
                        if (refresh) {
                            adapter.setList(list);
                        } else {
                            adapter.addData(list);
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only a refresh stops the spinner here. Load-more completion is handled
                        // in onSuccess and onError.
                        if (mRefreshLayout != null && refresh) {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, a refresh shows the network error view and stops the
                        // spinner. A load-more keeps the current rows and marks the footer as
                        // failed.
                        super.onError(e);
                        // 显示错误状态
                        showErrorStateIfNeeded(refresh);
                        // 停止刷新
                        finishRefreshAfterError(refresh);
                    }
                });
    }

    /**
     * 显示内容状态
     */
    private void showContentState() {
        // Returns early when the view is unbound or the activity is gone, since responses can
        // arrive late.
        if (mMultiStateLayout == null) return;
        if (!ActivityUtils.isActivityAlive(getActivity())) return;
        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
    }

    /**
     * 显示空状态
     */
    private void showEmptyState(boolean refresh) {
        if (adapter == null || mMultiStateLayout == null) return;
        if (!ActivityUtils.isActivityAlive(getActivity())) return;
        // The empty view is used only after a refresh. A load-more that returns nothing leaves the
        // content in place.
        if (!refresh) return;
        mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
    }

    /**
     * 显示网络错误状态
     */
    private void showNetworkError() {
        if (mMultiStateLayout == null) return;
        if (!ActivityUtils.isActivityAlive(getActivity())) return;
        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
    }

    /**
     * 刷新加载完成
     */
    private void finishRefreshOnUi(boolean refresh) {
        App.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (refresh) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                    showEmptyState(true);
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                if (adapter != null) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }

    private void finishRefreshAfterError(boolean refresh) {
        if (mRefreshLayout != null) {
            if (refresh) {
                mRefreshLayout.finishRefresh();
            } else {
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    /**
     * 错误状态
     */
    private void showErrorStateIfNeeded(boolean refresh) {
        if (refresh && mMultiStateLayout != null) {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * Finds the dialog by the simple class name tag. dismissAllowingStateLoss lets it close even
     * after the activity has saved its state.
     */
    private void dismissCommonDialog() {
        if (!ActivityUtils.isActivityAlive(getActivity())) return;
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(
                ProCommonDialog.class.getSimpleName());
        if (!(fragment instanceof DialogFragment)) return;
        ((DialogFragment) fragment).dismissAllowingStateLoss();
    }

    /**
     * Tabs that show no company prices have no ids to resolve; the others override this.
     */
    @Override
    public java.util.Set<String> resolveIds(List<Integer> positions) {
        // Returns an immutable empty set, whatever positions are passed.
        return java.util.Collections.emptySet();
    }
}
