/*
 * Base fragment that lists locally stored browse records for one content type, a page at a time. A
 * subclass reads a page of HxReadRecord entries with loadRecords, their object ids are joined and
 * passed to fetchRecords, and the returned items fill the adapter. While the response is mapped on
 * the io thread, stored titles are refreshed from the server items, and on the article tab records
 * the server no longer returns are deleted. The page field is shared by loadData and its
 * subscriber: a refresh resets it, and it advances only when a load shows content. A long press
 * deletes one record after a confirm dialog, and exposure logs are sent for rows that scroll into
 * view.
 */
package com.galnera.module.browserecord;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.Nullable;

import com.galnera.common.ObjectType;
import com.galnera.pro.util.shareprice.CompanyIdResolver;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.extension.AbstractOnExposureListener;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.module.main.optional.TabTitleProvider;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import exposure.ExposureTracker;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import subscriber.HttpSubscriber;

import app.tracking2.EventTracker;

public abstract class BaseBrowseRecordFragment<T> extends BaseFragment implements CompanyIdResolver,
        TabTitleProvider,
        BrowseRefreshable, BaseQuickAdapter.OnItemLongClickListener {

    /**
     * Records read per page. A local page shorter than this ends load-more in onSuccess.
     */
    private static final int PAGE_SIZE = 20;

    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    HXRefreshLayout mRefreshLayout;
    /**
     * Set by the subclass. initRecyclerView, clearRecords and refresh do nothing while it is null.
     */
    protected BaseAdvancedAdapter<T, ? extends BaseViewHolder> adapter;

    /**
     * Attached to the list in initRecyclerView, and attached again after a dark-mode change
     * restyles the adapter.
     */
    private final ExposureTracker exposureHelper = ExposureTracker.create();
    protected AbstractOnExposureListener exposureListener;
    /**
     * Zero-based page index passed to loadRecords, read from the io thread and changed on the main
     * thread in onSuccess.
     */
    private int page;

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_common;
    }

    // 初始化 RecyclerView
    public void initRecyclerView() {
        if (adapter == null) {
            return;
        }
        adapter.getArguments().putString("com.galnera.arg_class_name", getClass().getName());
        // Load-more fires when five rows remain below the visible ones. It is disabled while the
        // first page does not fill the screen, so a short list never asks for more on its own.
        adapter.getLoadMoreModule().setPreLoadNumber(5);
        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMoreRequested());
        adapter.setOnItemLongClickListener(this);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        exposureHelper.attach(mRecyclerView, adapter);
    }

    @Override
    public void onDarkModeChanged(boolean enable) {
        // Skips the restyling when the context's activity is no longer alive.
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        initStatusBar();
        ColorUtils.updateRefreshLayout(mRefreshLayout);
        ColorUtils.updateRecyclerView(mRecyclerView);
        ColorUtils.updateAdapter(adapter);
        ColorUtils.updateLoadMoreView(adapter);
        exposureHelper.attach(mRecyclerView, adapter);
    }

    /**
     * Returns true so the long press is consumed. The record is deleted only from the dialog's
     * positive button, and that handler checks the adapter, its data and the position bounds
     * again, because the list may have changed while the dialog was open.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        new ProCommonDialog.Builder(getContext())
                .setStyle(ProCommonDialog.Style.CHOOSE)
                .setPositiveTextColorRes(R.color.pro_standard_red_f53452)
                .setPositiveButton(R.string.delet_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (BaseBrowseRecordFragment.this.adapter != null && ObjectUtils.isNotEmpty(
                                BaseBrowseRecordFragment.this.adapter.getData())
                                && position >= 0
                                && position < BaseBrowseRecordFragment.this.adapter.getData().size()
                                && getContext() != null) {
                            // getItemContent is called while position still refers to the pressed
                            // row, that is, before removeAt shifts the later rows up.
                            HxReadRecorder
                                    .newInstance(getContext())
                                    .deleteByKey(getItemContent(position), getItemType());
                            BaseBrowseRecordFragment.this.adapter.removeAt(position);
                            // Removing the last row switches the layout to the empty state instead
                            // of leaving a blank list.
                            if (ObjectUtils.isEmpty(BaseBrowseRecordFragment.this.adapter.getData())) {
                                showEmptyState();
                            }
                        }

                        {
                            // This event is tracked on every press of the positive button,
                            // including when the checks above fail and nothing is deleted.
                            EventTracker.trackEvent("me_browsing_history","在浏览记录删除单个内容的数量");
                        }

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

    /**
     * 获取浏览记录类型
     */
    public abstract int getItemType();

    /**
     * 获取对应条目的内容 id
     */
    public abstract String getItemContent(int position);

    public abstract void initData();

    /**
     * 加载浏览记录
     *
     * @param page     当前页码
     * @param pageSize 页面大小
     * @return 浏览记录
     */
    public abstract List<HxReadRecord> loadRecords(int page, int pageSize);

    /**
     * 获取浏览记录对应的具体信息
     */
    public abstract Observable<Response<HttpResponse<List<T>>>> fetchRecords(String ids);

    /**
     * Creates exposureListener, which stays null until this runs last in initViews;
     * exposeVisibleItems and refresh skip reporting until then. Each logged row carries a
     * one-based position, so the row at index 0 is logged with subscribe "1", together with the
     * item type and its content id.
     */
    private void setupExposure() {
        exposureListener = new AbstractOnExposureListener(mRecyclerView) {
            @Override
            public void onItemExposed(int position) {
                // Rows can be removed between a scroll and this callback, so the position is
                // bounds-checked against the current data before getItemContent is read.
                if (adapter != null && !ObjectUtils.isEmpty(adapter.getData()) && position >= 0 && position < adapter.getData().size() && adapter.getData().get(position) != null) {
                    HaUploader.addLog(
                            LogBuilderFactory.create()
                                    .newBuilder()
                                    .setCurPage(BaseBrowseRecordFragment.this.getCurrentPageName())
                                    .addCustomParam("title", BaseBrowseRecordFragment.this.getTabTitle())
                                    .setActionType(8)
                                    .setEventName("moduleExposure")
                                    .setModuleName("rows")
                                    .addCustomParam("current_tab","")
                                    .addCustomParam("page_position","item列表")
                                    .addCustomParam("element","item内容")
                                    .addCustomParam("subscribe", String.valueOf(position + 1))
                                    .addCustomParam("item_type", String.valueOf(getItemType()))
                                    .addCustomParam("item_content", getItemContent(position))
                                    .build());
                }
            }
        };
        mRecyclerView.addOnScrollListener(exposureListener);
    }

    /**
     * The dialog is looked up by the tag ProCommonDialog's simple class name. A missing fragment
     * fails the instanceof check, so the method then returns without dismissing anything.
     */
    private void dismissCommonDialog() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(ProCommonDialog.class.getSimpleName());
        if (!(fragment instanceof DialogFragment)) {
            return;
        }
        ((DialogFragment) fragment).dismissAllowingStateLoss();
    }

    /**
     * Runs one refresh (refresh true, from page 0) or one load-more of the next page.
     */
    private void loadData(final boolean refresh) {
        // When offline, the error state is shown only if nothing is listed yet, so rows already on
        // screen stay visible. The refresh spinner is stopped even for a load-more call.
        if (!NetworkUtils.isConnected()) {
            if (adapter == null || ObjectUtils.isEmpty(adapter.getData())) {
                showErrorState();
            }
            mRefreshLayout.finishRefresh();
            return;
        }
        if (refresh) {
            page = 0;
        }

        // loadRecords runs on the calling thread, before subscribeOn moves the fetch and the
        // mapping onto the io scheduler.
        List<HxReadRecord> readRecordList = loadRecords(page, PAGE_SIZE);
        Observable.just(readRecordList)
                .flatMap(new Func1<List<HxReadRecord>, Observable<List<T>>>() {
                    @Override
                    public Observable<List<T>> call(List<HxReadRecord> featureCoverHistories) {
                        // Ids are joined with a trailing comma; records a1 and a2 become "a1,a2,".
                        StringBuilder builder = new StringBuilder();
                        for (HxReadRecord record : readRecordList) {
                            builder.append(record.objectId)
                                    .append(",");
                        }

                        // An empty builder means this page has no stored records. finishLoading
                        // stops the indicators, and Observable.empty() completes without emitting,
                        // so onSuccess does not run.
                        if (ObjectUtils.isEmpty(builder)) {
                            finishLoading(refresh);
                            return Observable.empty();
                        }

                        String ids = builder.toString();
                        return fetchRecords(ids)
                                .map(new Func1<Response<HttpResponse<List<T>>>, List<T>>() {
                                    @Override
                                    public List<T> call(Response<HttpResponse<List<T>>> response) {
                                        if (response == null || ObjectUtils.isEmpty(response.body())
                                                || ObjectUtils.isEmpty(response.body().data)) {
                                            // A null response, body or data becomes an empty list.
                                            // On a refresh, onSuccess then shows the empty state.
                                            return Collections.emptyList();
                                        }

                                        List<T> feedItems = response.body().data;
                                        // When the counts are equal, server items are paired with
                                        // records by index. Otherwise they are matched by aid, and
                                        // on the article tab records with no match are deleted.
                                        if (feedItems.size() == readRecordList.size()) {
                                            syncMatchedRecords(feedItems, readRecordList);
                                        } else {
                                            syncUnmatchedRecords(feedItems, readRecordList);
                                        }
                                        return feedItems;
                                    }
                                });

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<List<T>>() {

                    @Override
                    public void onSuccess(List<T> list) {
                        // An empty list on a refresh shows the empty state and leaves page
                        // unchanged. An empty list on a load-more still counts as content, adds
                        // nothing, and advances page.
                        if (ObjectUtils.isEmpty(list) && refresh) {
                            showEmptyState();
                        } else {
                            showContentState();
                            if (refresh) {
                                adapter.setNewData(list);
                            } else {
                                adapter.addData(list);
                            }
                            page++;
                        }
                        if (mRefreshLayout != null) {
                            if (refresh) {
                                mRefreshLayout.finishRefresh();
                            } else if (readRecordList.size() < PAGE_SIZE) {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (refresh) {
                            // After each refresh, a parent that implements BrowseIdListener is
                            // told this tab's title.
                            if (getParentFragment() instanceof BrowseIdListener) {
                                ((BrowseIdListener) getParentFragment()).onIdChanged(BaseBrowseRecordFragment.this.getTabTitle());
                            }
                        }
                        // Exposure is reported 600 ms after each load finishes, so the report
                        // covers the rows bound from the new data.
                        App
                                .getMainHandler()
                                .postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        exposeVisibleItems();
                                    }
                                }, 600L);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a refresh switches to the network-error state; a failed load-more
                        // keeps the current rows and marks the footer as failed.
                        showLoadError(refresh);
                        finishLoadOnError(refresh);
                    }
                });
    }

    /**
     * Posted through App.getMainHandler() because it is called from inside the stream's Func1, not from the
     * subscriber. A refresh shows the empty state, and load-more only finishes the indicators.
     */
    private void finishLoading(final boolean refresh) {
        App
                .getMainHandler()
                .post(new Runnable() {
                    @Override
                    public void run() {
                        if (refresh) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                            showEmptyState();
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }

                        // loadMoreEnd runs in both branches, so a page with no stored records also
                        // stops further load-more.
                        if (adapter != null) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                });
    }

    private void showLoadError(boolean refresh) {
        if (refresh && mMultiStateLayout != null) {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * Does nothing once mRefreshLayout is null, which happens after unbind.
     */
    private void finishLoadOnError(boolean refresh) {
        if (mRefreshLayout != null) {
            if (refresh) {
                mRefreshLayout.finishRefresh();
            } else {
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    /**
     * Matches each stored record against the server items by comparing its object id with
     * FeedItem.aid, checking every record against every item; items that are not FeedItem never
     * match. A changed title is written back through insertOrReplaceTx, and unmatched records are
     * deleted only on the article tab, as the existing comment inside notes.
     */
    private void syncUnmatchedRecords(List<T> feedItems, List<HxReadRecord> recentBrowseRecords) {
        for (int i = 0, size = recentBrowseRecords.size(); i < size; ++i) {
            HxReadRecord curr = recentBrowseRecords.get(i);
            boolean exists = false;
            for (int j = 0, length = feedItems.size(); j < length; ++j) {
                T feedItem = feedItems.get(j);
                if (feedItem instanceof FeedItem) {
                    FeedItem item = (FeedItem) feedItem;
                    boolean equal = TextUtils.equals(curr.getObjectId(), item.aid);
                    if (equal) {
                        exists = true;

                        // Matched items get the same show_type, collection and column_type values
                        // as in syncMatchedRecords before they reach the adapter.
                        item.show_type = -2;
                        item.collection = null;
                        item.column_type = 0;

                        // 标题更新
                        if (!TextUtils.equals(curr.title, item.title)
                                && getContext() != null) {
                            curr.title = item.title;
                            HxReadRecorder
                                    .newInstance(getContext())
                                    .insertOrReplaceTx(curr);
                        }
                        // The break stops at the first item with this aid, so a duplicate aid
                        // further on is neither normalized nor compared again.
                        break;
                    }
                }
            }
            // 如果遍历完数据源，需要同步的内容还是没有找到，则将其去除
            if (!exists && getItemType() == ObjectType.ARTICLE && ActivityUtils.isActivityAlive(getContext())) {
                // On the article tab, a record whose aid is absent from the server result is
                // removed from local storage. Other tabs match nothing here, so they delete nothing.
                HxReadRecorder
                        .newInstance(getContext())
                        .deleteByKey(curr.getObjectId(), ObjectType.ARTICLE);
            }
        }
    }

    /**
     * Used when the counts are equal. It pairs item i with record i without comparing ids, so a
     * title is copied from whichever server item sits at the same index.
     */
    private void syncMatchedRecords(List<T> feedItems, List<HxReadRecord> readRecords) {
        for (int i = 0, size = feedItems.size(); i < size; ++i) {
            HxReadRecord record = readRecords.get(i);
            T feedItem = feedItems.get(i);
            if (feedItem instanceof FeedItem) {
                FeedItem item = (FeedItem) feedItem;
                item.show_type = -2;
                item.collection = null;
                item.column_type = 0;

                if (!TextUtils.equals(record.title, item.title)
                        && getContext() != null) {
                    record.title = item.title;
                    HxReadRecorder
                            .newInstance(getContext())
                            .insertOrReplaceTx(record);
                }
            }
        }
    }

    /**
     * The retry view reloads only when online; otherwise the layout simply stays in the
     * network-error state.
     */
    private void onRetryClick(View v) {
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * Only the error and network-error views get the retry click handler; other state views are
     * left as created.
     */
    private void onStateViewCreated(View view, int state) {
        switch (state) {
            case MultiStateLayout.State.ERROR:
            case MultiStateLayout.State.NETWORK_ERROR: {
                view.setOnClickListener(this::onRetryClick);
                break;
            }
        }
    }

    /**
     * When offline, the footer is marked as failed instead of loading, so the adapter can offer
     * load-more again later.
     */
    private void onLoadMoreRequested() {
        if (NetworkUtils.isConnected()) {
            loadData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * When offline, a toast is shown and the pull-to-refresh spinner is stopped, because loadData
     * is never reached to stop it.
     */
    private void onRefreshRequested(RefreshLayout refreshLayout) {
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showShortRes(R.string.generic_check);
            mRefreshLayout.finishRefresh();
            return;
        }

        loadData(true);
    }

    private void exposeVisibleItems() {
        if (mRecyclerView != null && exposureListener != null) {
            exposureListener.reportExposure(mRecyclerView, false);
        }
    }

    /**
     * This method and the two below do nothing when the layout is unbound or the activity is gone,
     * so a state change posted after teardown has no effect.
     */
    private void showContentState() {
        if (mMultiStateLayout == null) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
    }

    private void showEmptyState() {
        if (mMultiStateLayout == null) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
    }

    private void showErrorState() {
        if (mMultiStateLayout == null) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
    }

    /**
     * Starts the first load. Only when the device is online does page reset to 0 before
     * loadData(true).
     */
    private void initStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(this::onStateViewCreated);
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING, true);
            page = 0;
            loadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void initRefreshLayout() {
        // The refresh layout's own auto load-more is turned off, because paging runs through the
        // adapter's load-more module.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
    }

    /**
     * Order: the refresh listener is set, the first load starts, then initData, initRecyclerView
     * and setupExposure run. The first load calls loadRecords at once but uses the adapter only in
     * its main-thread callbacks.
     */
    private void initViews() {
        initRefreshLayout();
        initStateLayout();
        initData();
        initRecyclerView();
        setupExposure();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Empties the adapter's list in place and redraws it. Stored records are not touched, and an
     * already empty list is left alone.
     */
    public void clearRecords() {
        if (adapter == null) {
            return;
        }
        if (ObjectUtils.isEmpty(adapter.getData())) {
            return;
        }
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        showEmptyState();
    }

    /**
     * Despite the name, this reloads nothing: when rows are listed, it only reports exposure again
     * after 200 ms.
     */
    @Override
    public void refresh() {
        if (adapter == null) {
            return;
        }
        if (ObjectUtils.isEmpty(adapter.getData())) {
            return;
        }
        App
                .getMainHandler()
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRecyclerView != null && exposureListener != null) {
                            exposureListener.reportExposure(mRecyclerView, false);
                        }
                    }
                }, 200L);
    }

    /**
     * Tabs that show no company prices have no ids to resolve; the others override this.
     */
    @Override
    public java.util.Set<String> resolveIds(List<Integer> positions) {
        return java.util.Collections.emptySet();
    }
}
