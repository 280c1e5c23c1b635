/*
 * Shows a paged list of column articles for one type, with pull-to-refresh, load-more and a
 * multi-state layout for the loading, empty and error views. onViewCreated reads the type from the
 * arguments, wires the listeners and starts the first load. setType, retry and pull-to-refresh
 * reload from page 1, while reaching the end of the list appends the next page. Every load goes
 * through loadData, which uses the shared page counter, requests on the io scheduler, delivers on
 * the main thread and stops delivering once the fragment is destroyed. Subscription-change app
 * events update matching items in place.
 */
package com.galnera.pro.module.main.deep.column;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.choicev2.column.bean.ColumnArticle;
import com.galnera.module.choicev2.column.datarepo.ColumnArticleDataRepo;
import com.galnera.module.choicev2.main.bean.ChoiceColumn;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.utils.ColorUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle.android.FragmentEvent;
import app.route.EventMessage;
import subscriber.HttpSubscriber;
import exposure.ExposureTracker;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import rx.functions.Action0;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

@Deprecated
public class ColumnListFragment extends BaseFragment {


    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Next page to request. It is set to 1 on every refresh and advanced only after a non-empty
     * page arrives, so a failed or empty load retries the same number.
     */
    private int page;
    private ColumnAdapter adapter;
    /**
     * Attached to the list and adapter in initView, and attached again after a dark-mode change.
     */
    private final ExposureTracker listHelper = ExposureTracker.create();

    /**
     * Column type, sent to the repository as a string. It stays 0 unless the arguments or setType
     * change it.
     */
    private int type = 0;

    private void initRefreshListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData(true, type);
            }
        });
    }


    /**
     * Wired to the retry view of the error states. When offline it only shows the network-error
     * state and sends no request.
     */
    private void onRetryClick(View view) {
        // 判断是否有可用的网络
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadData(true, type);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void onStateViewCreated(View retryView, int state) {
        // Only the two error states get a retry handler. The loading, empty and content views are
        // left without one.
        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            retryView.setOnClickListener(this::onRetryClick);
        }
    }

    private void onLoadMore() {
        // When offline the load-more footer fails at once and page is left unchanged, so the next
        // attempt asks for the same page.
        if (NetworkUtils.isConnected()) {
            loadData(false, type);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    public static ColumnListFragment newInstance(int type) {
        Bundle args = new Bundle();
        final ColumnListFragment fragment = new ColumnListFragment();
        // The key must match the one onViewCreated reads back, or type stays 0.
        args.putInt("com.galnera.arg_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        initRefreshListener();
        initStateLayout();
        adapter = new ColumnAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        mRecyclerView.setAdapter(adapter);
        listHelper.attach(mRecyclerView, adapter);
    }

    private void loadData(final boolean refresh, int type) {
        // The hot flag is read from the activity's intent, so no request is made while the
        // fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        if (refresh) {
            page = 1;
        }
        // isHot is true only when the host activity's intent carries this extra set to true. A
        // missing intent or a missing extra gives false.
        boolean isHot = getActivity().getIntent() != null
                && getActivity().getIntent().getBooleanExtra("com.galnera.arg_boolean", false);
        ColumnArticleDataRepo.newInstance().requestNewestPageData(page, isHot, String.valueOf(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // A refresh over visible items, and any load-more, leaves the list on
                        // screen instead.
                        if (refresh && ObjectUtils.isEmpty(adapter.getData())) {
                            showLoading();
                        }
                    }
                })
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<ColumnArticle>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<ColumnArticle>> response) {
                        // A page counts as data only if the response, body, data and list are all
                        // present and the list is non-empty. Anything else goes to the empty
                        // branch.
                        if (response != null
                                && response.body() != null
                                && response.body().data != null
                                && response.body().data.datalist != null
                                && response.body().data.datalist.size() > 0) {
                            if (refresh) {
                                finishRefresh();
                                if (mMultiStateLayout != null) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                                    mMultiStateLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tranparnt));
                                }
                                if (response.body().data.datalist.size() > 0) {
                                    ChoiceColumn choiceColumn = response.body().data.datalist.get(0);
                                    if (null != choiceColumn) {
                                        // Only the first item of a refreshed page is flagged.
                                        // Appended pages never set isFirstItem.
                                        choiceColumn.isFirstItem = true;
                                    }
                                }
                                if (adapter != null) {
                                    adapter.setNewData(response.body().data.datalist);
                                }
                            } else {
                                if (adapter != null) {
                                    // Load-more appends to the current list, while the refresh
                                    // branch replaces it with setNewData.
                                    adapter.addData(response.body().data.datalist);
                                    adapter.getLoadMoreModule().loadMoreComplete();
                                }
                            }
                            // Example: a refresh sets page to 1 and requests page 1. On success
                            // page moves to 2 for the next load-more. A later refresh resets it to
                            // 1.
                            page++;
                        } else {
                            // 无数据也处理一下
                            if (refresh) {
                                // An empty refresh shows the empty state. An empty load-more marks
                                // the end instead, so the footer stops asking for more.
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
                        // The pull indicator is stopped here too for refresh loads. The null check
                        // covers the view having been unbound.
                        if (refresh && mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh replaces the list with the network-error state, whose
                        // retry view reloads page 1. A failed load-more only fails the footer, so
                        // the user can retry it.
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

    private void initStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(this::onStateViewCreated);
    }


    public void setType(int type) {
        // Passing the current type again does nothing. Otherwise the list goes to the loading
        // state and reloads from page 1. mMultiStateLayout is used without a null check, so this
        // needs the view to be bound.
        if (this.type == type)
            return;

        this.type = type;
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        loadData(true, this.type);
    }


    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_deep_article_list;
    }


    @Override
    public void onDarkModeChanged(boolean darkModeEnable) {
        // Skipped when the context's activity is no longer alive. Otherwise each view is re-tinted
        // and the tracker is attached again to the same list and adapter.
        if (!ActivityUtils.isActivityAlive(getContext())) return;
        ColorUtils.updateRefreshLayout(mRefreshLayout);
        ColorUtils.updateRecyclerView(mRecyclerView);
        ColorUtils.updateLoadMoreView(adapter);
        ColorUtils.updateAdapter(adapter);
        listHelper.attach(mRecyclerView, adapter);
    }

    @Override
    public void onAppEvent(EventMessage eventMessage) {
        super.onAppEvent(eventMessage);
        // The event bundle carries a column id and a new purchase status. Every item whose id
        // matches gets its status_int updated, and the adapter is notified once for each match.
        if (eventMessage.getAction().equals("com.galnera.actions_column_subscribe_change")) {
            BaseBundle bundle = eventMessage.getBundle();
            String columnId = bundle.getString("com.galnera.arg_id");
            int staus = bundle.getInt("com.galnera.arg_status");
            List<ChoiceColumn> datas = adapter.getData();
            for (int i = 0; i < datas.size(); i++) {
                ChoiceColumn column = datas.get(i);
                if (columnId.equals(column.id)) {
                    column.user_buy_status.status_int = staus;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // type comes from the arguments set by newInstance and defaults to 0 when that key is
        // absent.
        if (getArguments() != null) {
            type = getArguments().getInt("com.galnera.arg_type", 0);
        }
        initView();
        // The first load starts only when connected. When offline, the retry view of the error
        // state is the way to start it.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadData(true, type);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    public int getType() {
        return type;
    }

    /** A refresh over an empty list shows the loading state until the new page arrives. */
    private void showLoading() {
        if (mMultiStateLayout != null) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        }
    }
}
