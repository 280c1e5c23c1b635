/*
 * Shows a paged list of interactive messages in a RecyclerView under a pull-to-refresh layout and
 * a multi-state layout. The first onResume calls reload, and loadMessages is the single fetch
 * path. Refresh, retry and reload call it with refresh true, which resets page to 1 and replaces
 * the list. Load-more calls it with false, which appends. The page field is shared by all these
 * paths: it advances only after a non-empty page arrives. Network callbacks stop at DESTROY_VIEW
 * so they never touch views that unbind has nulled.
 */
package com.galnera.module.messagebox.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.MessageResponse;
import com.galnera.module.message.MessageInteractiveAdapter;
import com.galnera.module.message.MessageRepo;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.NetworkChecker;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import app.route.EventMessage;

import exposure.ExposureTracker;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.HttpSubscriber;

public class MessagePersonFragment extends LazyLoadFragment {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.refresh_layout)
    HXRefreshLayout mRefreshLayout;

    /**
     * Created in initView, so it is null until the view exists. The dark-mode handler relies on
     * that ordering.
     */
    private MessageInteractiveAdapter adapter;
    private final ExposureTracker exposureHelper = ExposureTracker.create();

    /**
     * The page the next request asks for. It is reset to 1 on refresh and incremented after each
     * non-empty result. For example, a refresh fetches 1 and leaves 2, and the next load-more
     * fetches 2 and leaves 3.
     */
    private int page;

    public static MessagePersonFragment newInstance() {
        return new MessagePersonFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_with_multistate_ptr;
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        // Skips restyling when the host activity is gone, since the views may already be released.
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        ColorUtils.applyRefreshTheme(mRefreshLayout);
        ColorUtils.applyRecyclerTheme(mRecyclerView);
        ColorUtils.applyAdapterBackground(adapter);
        ColorUtils.applyAdapterTextColor(adapter);
        // Attaches the exposure tracker again after the adapter's colors change.
        exposureHelper.attach(mRecyclerView, adapter);
    }

    @Override
    public void onAppEvent(EventMessage eventMessage) {
        super.onAppEvent(eventMessage);
        if (eventMessage.getAction() == null) {
            return;
        }
        // Scrolls the list by the gap between the event's y position and the spot's y, plus 90dp.
        // For example, yPosition 800 and spot[1] 500 scroll 300px plus 90dp downward.
        if ("com.galnera.action.loction_position".equals(eventMessage.getAction())) {
            Bundle bundle = eventMessage.getBundle();
            int yPosition = bundle.getInt("com.galnera.arg_id");
            int[] spot = bundle.getIntArray("com.galnera.arg_data");
            // An event without a spot array is ignored.
            if (spot == null) {
                return;
            }
            int scrollY = yPosition - spot[1];
            mRecyclerView.smoothScrollBy(0, scrollY + CommonUtils.dpToPx(90.0F));
        }
    }

    @Override
    public void reload() {
        // 防止没有网络时出现转圈
        if (NetworkUtils.isConnected()) {
            // Shows the loading state before the request. A later success, empty result or error
            // replaces it.
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadMessages(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after super so ButterKnife clears the view fields once the view is torn down.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only on the first resume, and later resumes keep the existing list. needsLoad is
        // cleared even when reload found no network, so a retry must come from the error view or a
        // pull.
        if (needsLoad) {
            reload();
            needsLoad = false;
        }
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * A refresh resets page before the request, so the request and the later page++ both work from
     * 1.
     */
    private void loadMessages(final boolean refresh) {
        if (refresh) {
            page = 1;
        }
        // The result is handled on the main thread, and delivery stops once the view is destroyed.
        // The second argument 2 is passed through to the repository unchanged.
        MessageRepo.newInstance()
                .fetchMessageList(page, 2)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<MessageResponse>>>() {

                    @Override
                    public void onSuccess(Response<HttpResponse<MessageResponse>> response) {
                        // A null response, body or data, or an empty list, counts as no data. On
                        // refresh it shows the empty state, and during load-more it ends paging.
                        if (response == null || response.body() == null || response.body().data == null || ObjectUtils.isEmpty(response.body().data.datalist)) {
                            if (refresh) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                            return;
                        }
                        // Refresh replaces the whole list, and load-more appends and re-arms the
                        // load-more trigger.
                        if (refresh) {
                            adapter.setNewData(response.body().data.datalist);
                        } else {
                            adapter.addData(response.body().data.datalist);
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // page advances only here, so an empty or failed load-more retries the
                        // same page next time.
                        page++;
                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only refresh loads drive the pull spinner, so only they stop it.
                        if (refresh && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A refresh failure replaces the list with the network-error view. A
                        // load-more failure keeps the list and marks the footer failed so the user
                        // can retry.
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

    /**
     * The state-layout listener is set before any state change so the error views get their retry
     * clicks. The adapter must exist before the load-more module is configured.
     */
    private void initView() {
        initStateLayout();
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MessageInteractiveAdapter(R.layout.item_interactive_message);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        mRecyclerView.setAdapter(adapter);
        exposureHelper.attach(mRecyclerView, adapter);
    }

    private void initStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener((child, state) -> onStateViewCreated(child, state));
    }

    /**
     * Retry from the error view reloads from page 1 when the network is available. Otherwise it
     * stays on the network-error state.
     */
    private void onRetryClick(View view) {
        if (NetworkChecker.isNetworkAvailable(getContext())) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadMessages(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * Only the error and network-error views become tappable for retry. The other states get no
     * click handler.
     */
    private void onStateViewCreated(View child, int state) {
        switch (state) {
            case MultiStateLayout.State.ERROR:
            case MultiStateLayout.State.NETWORK_ERROR:
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRetryClick(v);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Without a connection it shows a toast and stops the spinner right away, with no request
     * sent.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // 无网络时先给出提示
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showShortRes(R.string.generic_check);
            mRefreshLayout.finishRefresh();
            return;
        }
        loadMessages(true);
    }

    /**
     * Asks for the current value of page and appends the result.
     */
    private void onLoadMore() {
        loadMessages(false);
    }
}
