/*
 * Shows a paged, pull-to-refresh list of extra titles below a text header, and switches a
 * multi-state layout between loading, content, empty and network-error. reqLoadData drives all
 * loading: a refresh resets the page to 1 and replaces the adapter data, load-more appends, and
 * each non-empty page advances the counter. When scrolling stops, or after a refresh finishes, the
 * event ids of visible items go to a preloader, but only on 4G or Wi-Fi. Page-view timing starts
 * when the fragment becomes visible and ends once, on hide or on pause, guarded by the
 * initialized-page-view flag.
 */
package com.galnera.module.extra;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.PageViewTimer;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.preloader.HXExtraPreLoader;
import com.galnera.module.extra.adapter.ExtraListAdapter;
import com.galnera.module.extra.bean.ExtraTitle;
import com.galnera.module.extra.model.ExtraModel;
import com.galnera.module.extra.response.ExtraListResponse;
import com.galnera.utils.HXNetworkUtils;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExtraListFragment extends BaseFragment {

    /**
     * These fields are package-private so the generated binder can assign them, and they are null
     * after onDestroyView.
     */
    RecyclerView mRecyclerView;
    MultiStateLayout mMultiStateLayout;
    HXRefreshLayout mRefreshLayout;

    /**
     * Holds the 1-based page to request next: a refresh sets it to 1 and each non-empty response
     * increments it.
     */
    private int mCurrentPage;

    private ExtraListAdapter mAdapter;
    /**
     * Created on the first preload that has ids and reused afterwards.
     */
    private HXExtraPreLoader mExtraPreLoader;

    public static ExtraListFragment newInstance() {
        return new ExtraListFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_extra_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupViews registers the state-view listener before any state is set, so error views
        // created by the setState calls below already get their retry click handler.
        setupViews();

        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            reqLoadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinding every row makes the visible items redraw under the new configuration.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setupViews() {

        initMultiStateLayout();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // When offline, the spinner is stopped here because no request will be sent to
                // finish it.
                if (!NetworkUtils.isConnected()) {
                    Toasts.showShort(R.string.generic_check);
                    mRefreshLayout.finishRefresh();
                    return;
                }
                reqLoadData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        mAdapter = new ExtraListAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more appends the page at mCurrentPage without resetting it.
                reqLoadData(false);
            }
        }, mRecyclerView);
        mAdapter.setLoadMoreView(new HXLoadMoreView(true));

        mRecyclerView.setAdapter(mAdapter);

        TextView headerView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_header_timeline, mRecyclerView, false);
        headerView.setText(R.string.hint_extra_header);
        // With a header in place, adapter positions are offset from data indices by
        // getHeaderLayoutCount, which checkVisibleExtraToPreload subtracts.
        mAdapter.addHeaderView(headerView);

        initRvDivider();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Preloading runs only once scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisibleExtraToPreload();
                }
            }
        });

    }

    /**
     * This is called again from onDarkModeChange after the old decoration is removed, so the list
     * keeps a single divider built for the current mode.
     */
    private void initRvDivider() {
        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(getContext())
                .setStyle(2)
                .setColorRes(R.color.dn_transparent)
                .setSize(15f)
                .setStartSkipCount(2)
                .build();
        mRecyclerView.addItemDecoration(divider);
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View stateView, int state) {
                // Only error and network-error views get a retry handler; a click re-checks the
                // network and either reloads from page 1 or stays in the network-error state.
                if (state == MultiStateLayout.State.ERROR ||
                        state == MultiStateLayout.State.NETWORK_ERROR) {
                    stateView.setOnClickListener(new View.OnClickListener() {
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
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; checkVisibleExtraToPreload checks mRecyclerView for null
        // because of this.
        ButterKnife.unbind(this);
    }

    private void checkVisibleExtraToPreload() {
        // Preloading is skipped on any connection that is neither 4G nor Wi-Fi.
        if (!NetworkUtils.is4G() && !HXNetworkUtils.isWifiConnected()) {
            return;
        }

        if (mRecyclerView == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // If nothing is visible, both positions are -1, and the single loop pass maps to a
        // negative index that is skipped.
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        ArrayList<String> extraIds = new ArrayList<>();
        for (int i = firstVisibleItem; i <= lastVisibleItem; ++i) {
            // Example: with one header and adapter positions 0 to 3 visible, data indices are -1
            // to 2, and -1 (the header) is skipped.
            int position = i - mAdapter.getHeaderLayoutCount();
            if (position < 0 || position >= mAdapter.getData().size()) {
                continue;
            }

            ExtraTitle extra = mAdapter.getData().get(position);
            if (extra == null) {
                continue;
            }

            // Items without an event id contribute nothing to the preload.
            if (ObjectUtils.isEmpty(extra.event_id)) {
                continue;
            }
            if (ObjectUtils.isEmpty(extra.event_id)) {
                continue;
            }

            extraIds.add(String.valueOf(extra.event_id));
        }

        // If no ids were collected, the method returns before any preloader is created.
        if (ObjectUtils.isEmpty(extraIds)) {
            return;
        }

        if (mExtraPreLoader == null) {
            mExtraPreLoader = new HXExtraPreLoader(this);
        }

        mExtraPreLoader.load(extraIds);
    }

    private void reqLoadData(boolean refresh) {
        if (refresh) {
            // A refresh restarts at page 1, while a load-more keeps the current page; each request
            // asks for 20 items.
            mCurrentPage = 1;
        }
        new ExtraModel()
                .reqExtraList(mCurrentPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ExtraListResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ExtraListResponse>> response) {
                        // A missing body or an empty list counts as no data: a refresh shows the
                        // empty state and a load-more ends paging, with mCurrentPage left
                        // unchanged.
                        if (response != null
                                && response.body() != null
                                && response.body().data != null
                                && response.body().data.datalist != null
                                && response.body().data.datalist.size() > 0) {
                            ExtraListResponse extraListResponse = response.body().data;
                            if (refresh) {
                                mAdapter.setNewData(extraListResponse.datalist);
                            } else {
                                mAdapter.addData(extraListResponse.datalist);
                                mAdapter.loadMoreComplete();
                            }
                            // Example: a refresh requests page 1, this sets it to 2, and the next
                            // load-more requests page 2.
                            ++mCurrentPage;
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        } else {
                            if (refresh) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // UI updates are skipped once the host activity is gone or finishing.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (refresh) {
                            // Any refresh failure stops the spinner and shows the network-error
                            // state whatever the cause, and a failed load-more lets the adapter
                            // offer a retry.
                            mRefreshLayout.finishRefresh();
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        // The spinner is finished here only if pull-to-refresh was running, which
                        // covers successful refreshes; a failed refresh already finished it in
                        // onError.
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                            resetPageView();
                        }

                        if (refresh) {
                            // After a refresh no scroll event fires, so the first screen of items
                            // is preloaded here.
                            checkVisibleExtraToPreload();
                        }
                    }
                });
    }

    @Override
    public void onDarkModeChange(boolean isOpen) {
        super.onDarkModeChange(isOpen);
        // The order matters: recycled views are dropped, then the header and rows are refreshed,
        // and the divider is removed before initRvDivider adds a new one.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.traversingHeaderView(mAdapter);
        ViewUtils.notifyDataSetChanged(mAdapter);
        ViewUtils.removeItemDecoration(mRecyclerView);
        initRvDivider();
    }

    @Override
    public void onPageViewEnd(long timeMillis) {
        super.onPageViewEnd(timeMillis);
        // Any exception from building or sending the page-view log is caught and printed, so the
        // lifecycle callback does not throw.
        try {
            HaAgent.onEvent(GalreNiaFactory.createPageViewLog(getCurrentPageName(),
                    getPreviousPageName(), Param.createPageViewingTimeParams(timeMillis)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getCurrentPageName() {
        // This name is sent as the current page in the page-view log.
        return "extras_list";
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public boolean isManualPageViewModeEnable() {
        // Manual mode means this fragment starts and ends its own timer in setUserVisibleHint and
        // onPause.
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Timing starts on the first visibility; it ends on hide only once the view is bound, and
        // the flag then stops any further start or end.
        if (isVisibleToUser && !isInitializedPageView()) {
            PageViewTimer.startFragment(this);
        }
        if (!isVisibleToUser && !isInitializedPageView() && mRecyclerView != null) {
            PageViewTimer.endFragmentWithCallback(this, this::onPageViewEnd);
            setInitializedPageView(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause while the fragment is visible also ends timing, and setting the flag stops a
        // later hide from ending it a second time.
        if (isAnalyticsEnable() && !isInitializedPageView() && getUserVisibleHint()) {
            PageViewTimer.endFragmentWithCallback(this, this::onPageViewEnd);
            setInitializedPageView(true);
        }
    }
}
