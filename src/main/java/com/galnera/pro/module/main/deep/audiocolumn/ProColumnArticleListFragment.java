/*
 * Shows one paid column's articles as a paged, pull-to-refresh list, with an introduction header
 * in the list and a subscribe bar in the host activity's title bar. onViewCreated builds the
 * adapter and binders, reads the column id and the saved sort order, then calls loadPage. loadPage
 * fetches a page, and handleResponse numbers the titles and pushes the column info to the adapter
 * and both binders. Its subscriber then switches the multi-state layout or the adapter's load-more
 * footer. The page counter, sortOrder and payColumn are shared by these steps, and login, payment
 * and matching purchase events start a fresh first-page load.
 */
package com.galnera.pro.module.main.deep.audiocolumn;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.ToastHelper;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.DefaultLogBuilder;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.v2.StayTimeCallbackAdapter;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.module.action.ProDataApi;
import com.galnera.pro.module.main.deep.audiocolumn.datarepo.ColumnInfoAndListWrapper;
import com.galnera.pro.module.main.deep.audiocolumn.viewbinder.AudioIntroduceHeaderBinder;
import com.galnera.pro.module.main.deep.audiocolumn.viewbinder.ColumnSubscribeBinder;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.UserCache;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import app.route.EventMessage;

import app.feed.filter.FeedItemReadFilter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.HttpSubscriber;

import java.util.Collections;
import java.util.List;

public class ProColumnArticleListFragment extends BaseFragment {

    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Built in initViews, which must run before any loadPage, because handleResponse and the
     * subscriber callbacks use it.
     */
    private ProColumnArticleListAdapter adapter;

    /**
     * Created only by createHeaderView; handleResponse fills it with the column info on every
     * valid page.
     */
    private AudioIntroduceHeaderBinder headerBinder;
    /**
     * Set only when initTitleBar finds a live host activity; it attaches to that activity's title
     * bar.
     */
    private ColumnSubscribeBinder infoBinder;

    private String columnId;
    private String sortOrder;
    private PayColumn payColumn;
    /**
     * Next page to request. A refresh resets it to 1, and it advances only after a non-null page
     * arrives. For example, a refresh loads page 1 and leaves it at 2 for the first load-more.
     */
    private int page;

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_audio_column_list;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Reapplies the status bar, refresh and list colours when the theme flips. initRecyclerView is
     * rerun so the divider picks up the drawable resolved for the new theme. Nothing is done once
     * the context's activity is gone.
     */
    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        initStatusBar();
        ColorUtils.setupRefreshLayout(mRefreshLayout);
        initRecyclerView();
        ColorUtils.setupRecyclerView(mRecyclerView);
        ColorUtils.setupAdapter(adapter);
        ColorUtils.setupAdapterListeners(adapter);
        infoBinder.scheduleRefresh(isDarkMode);
    }

    private void initTitleBar() {
        // The title bar belongs to the host activity, so the subscribe binder can only attach when
        // the fragment sits in ProColumnArticleListActivity.
        ProColumnArticleListActivity activity = com.galnera.utils.ActivityUtils.getActivity(this, ProColumnArticleListActivity.class);
        if (ActivityUtils.isActivityAlive(activity)) {
            infoBinder = ColumnSubscribeBinder.newInstance();
            infoBinder.attachView(activity.mTitleBar);
        }
    }

    /**
     * With isRefresh it restarts at page 1, and the result replaces the list; otherwise the result
     * is appended at the current page. The page number only moves on a non-null result.
     */
    private void loadPage(boolean isRefresh, String sortOrder) {
        if (getActivity() == null) return;
        if (isRefresh) {
            page = 1;
        }
        // handleResponse runs on the main thread because it updates the title, adapter and
        // binders. The list then goes through FeedItemReadFilter on an io thread and returns to
        // the main thread. The subscription is dropped on DESTROY, and the callbacks still
        // null-check views that may be gone.
        ProDataApi.newInstance().getColumnInfoAndList(page, columnId, sortOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    // A refresh over a list that already has rows switches to the loading state as
                    // soon as the request is subscribed.
                    if (isRefresh && ObjectUtils.isNotEmpty(adapter.getData())) {
                        refreshData();
                    }
                })
                .map(this::handleResponse)
                .observeOn(Schedulers.io())
                .map(new FeedItemReadFilter())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpSubscriber<List<FeedItem>>() {
                    @Override
                    public void onSuccess(List<FeedItem> feedItems) {
                        // A null list means handleResponse rejected the response: the body, data,
                        // column info or list was missing, or the list was empty.
                        if (feedItems != null) {
                            if (isRefresh) {
                                finishRefresh();
                                if (mMultiStateLayout != null) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                                }
                                if (adapter != null) {
                                    adapter.setNewData(feedItems);
                                }
                            } else {
                                if (adapter != null) {
                                    adapter.addData(feedItems);
                                    adapter.getLoadMoreModule().loadMoreComplete();
                                }
                            }
                            page++;
                        } else {
                            // An empty first page shows the empty state, while an empty later page
                            // marks the footer as the end of the list.
                            if (isRefresh) {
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
                        if (isRefresh) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        }
                        // The off-shelf check runs after every load, successful or not, against
                        // the column info from the last accepted response. It toasts the message
                        // and closes the host activity.
                        if (payColumn != null && payColumn.isOffShelf()) {
                            ToastHelper.showShortRes(R.string.pro_this_column_is_off_shelf);
                            if (ActivityUtils.isActivityAlive(getActivity())) {
                                getActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh shows the network error view, which onStateViewCreated
                        // makes retryable. A failed load-more marks the footer as failed instead.
                        if (isRefresh) {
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

    /**
     * Inflated against the recycler view without attaching, so its layout params suit the list. It
     * returns null, with no header binder, when the activity is not alive.
     */
    private View createHeaderView() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return null;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pro_layout_audio_column_introduce_header, mRecyclerView, false);
        headerBinder = new AudioIntroduceHeaderBinder();
        headerBinder.attachView(view);
        return view;
    }

    private void initStateView() {
        mMultiStateLayout.setOnStateViewCreatedListener(this::onStateViewCreated);
    }

    private void setRefreshListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPage(true, sortOrder);
            }
        });
    }

    private void loadSortOrder() {
        // The sort order is kept per column in the "sp_column_sort" preferences under "column_id_"
        // plus the id, and it defaults to "desc". It is called after columnId is read.
        sortOrder = SPUtils.getInstance("sp_column_sort").getString("column_id_" + this.columnId, "desc");
    }

    /**
     * Returns null unless the body, data, column info and a non-empty list are all present.
     * Otherwise it stores payColumn, updates the host title and prefixes each title with its
     * position. It then gives every item the column and hands the column to the adapter and both
     * binders.
     */
    private List<FeedItem> handleResponse(Response<HttpResponse<ColumnInfoAndListWrapper>> listHttpResponse) {
        if (listHttpResponse == null
                || listHttpResponse.body() == null
                || listHttpResponse.body().data == null
                || listHttpResponse.body().data.column_info == null
                || listHttpResponse.body().data.datalist == null
                || listHttpResponse.body().data.datalist.size() <= 0) {
            return null;
        }
        List<FeedItem> list = listHttpResponse.body().data.datalist;
        ColumnInfoAndListWrapper wrapper = listHttpResponse.body().data;
        payColumn = wrapper.column_info;
        ((ProColumnArticleListActivity) getActivity()).updateTitle(this.payColumn.getShortName());
        // The numbering uses the sortOrder field. In "asc", i=0 on cur_page 2 with pagesize 20
        // gives 0+1+20 = 21. In any other order it counts down from total: with total 45, the same
        // row gets 45-(0+20) = 25.
        for (int i = 0; i < list.size(); i++) {
            FeedItem feedItem = list.get(i);
            if (feedItem != null) {
                if ("asc".equals(sortOrder)) {
                    feedItem.title = getString(R.string.pro_column_article_index, (i + 1 + (wrapper.cur_page - 1) * wrapper.pagesize)) + feedItem.title;
                } else {
                    feedItem.title = getString(R.string.pro_column_article_index, (wrapper.total - (i + (wrapper.cur_page - 1) * wrapper.pagesize))) + feedItem.title;
                }
                // Each non-null item gets a one-element vip_column list built from
                // payColumn.transform(); null items are skipped but still take up a number.
                feedItem.vip_column = Collections.singletonList(payColumn.transform());
            }
        }
        // is_audio_column is set to "2" before the column reaches the adapter and binders.
        payColumn.is_audio_column = "2";
        adapter.setPayColumn(payColumn);
        infoBinder.setData(payColumn);
        headerBinder.setData(payColumn);
        return list;
    }

    /**
     * Offline, it stays on the network error view instead of starting a request.
     */
    private void onRetryClick(View view) {
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadPage(true, sortOrder);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * Only the error and network error views get the retry click; the loading and empty views do
     * not.
     */
    private void onStateViewCreated(View view, int state) {
        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            view.setOnClickListener(this::onRetryClick);
        }
    }

    /**
     * Offline, the footer is failed at once, so no request is made and the user can retry from the
     * footer.
     */
    private void onLoadMore() {
        if (NetworkUtils.isConnected()) {
            loadPage(false, sortOrder);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * The column id is passed in the arguments under "com.galnera.arg_column_id" and read back in
     * onViewCreated.
     */
    public static ProColumnArticleListFragment newInstance(@NonNull String columnId) {
        Bundle args = new Bundle();
        args.putString("com.galnera.arg_column_id", columnId);
        ProColumnArticleListFragment fragment = new ProColumnArticleListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The header is added and the load-more view and listener are set before the adapter goes on
     * the recycler view. initTitleBar comes last here, so infoBinder exists before the first
     * loadPage in onViewCreated.
     */
    private void initViews() {
        setRefreshListener();
        adapter = new ProColumnArticleListAdapter();
        adapter.addHeaderView(createHeaderView());
        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        mRecyclerView.setAdapter(adapter);
        initRecyclerView();
        initStateView();
        initTitleBar();
    }

    /**
     * onReport logs one "pageStay" entry per stay segment with its start and end timestamps and
     * the total duration; stay_etime is filled only for the last segment. onReset logs a
     * "pageView" entry and adds visit_source from the host intent when that extra is non-empty.
     */
    private void initTracking() {
        setStayTimeListener(new StayTimeCallbackAdapter() {
            @Override
            public void onReport(long totalDurations, long segmentStartTimestamp, long segmentEndTimestamp, boolean isLastSegment) {
                super.onReport(totalDurations, segmentStartTimestamp, segmentEndTimestamp, isLastSegment);
                HaUploader.addLog(
                        LogBuilderFactory.create()
                                .from(getContext())
                                .setActionType(21)
                                .setEventName("pageStay")
                                .addCustomParam("durations_start", String.valueOf(segmentStartTimestamp))
                                .addCustomParam("durations_end", String.valueOf(segmentEndTimestamp))
                                .addCustomParam("stay_stime", String.valueOf(totalDurations))
                                .addCustomParam("stay_etime", isLastSegment ? String.valueOf(segmentEndTimestamp) : "")
                                .addCustomParam("column_id", columnId)
                                .addCustomParam("tracking_id", "d0418a08f3b69a54a829a57d97173664")
                                .build());
            }

            @Override
            public void onReset() {
                DefaultLogBuilder logBuilder = LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(20)
                        .setEventName("pageView")
                        .addCustomParam("column_id", columnId)
                        .addCustomParam("tracking_id", "a9300bda5755f68c0abafc6edc7ed83e");
                if (ActivityUtils.isActivityAlive(getActivity())
                        && getActivity().getIntent() != null
                        && ObjectUtils.isNotEmpty(getActivity().getIntent().getStringExtra("com.galnera.arg_visit_source"))) {
                    logBuilder.addCustomParam("visit_source", getActivity().getIntent().getStringExtra("com.galnera.arg_visit_source"));
                }
                HaUploader.addLog(logBuilder.build());
            }
        });
    }


    /**
     * All existing decorations are removed first, so repeated calls such as a theme change do not
     * stack dividers. A start skip count of 1 leaves the first row, the header, without a divider.
     */
    private void initRecyclerView() {
        ProDetailUtils.removeAllItemDecorations(mRecyclerView);
        mRecyclerView.addItemDecoration(
                new RecyclerViewDivider.Builder(getContext())
                        .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                        .setDrawableRes(ColorUtils.resolveResId(getContext(), R.drawable.pro_shape_divider_dark))
                        .setStartSkipCount(1)
                        .setDividerSize(1.0f)
                        .build());
    }

    /**
     * The field is set before loading because handleResponse numbers titles from the field, not
     * from the argument.
     */
    public void reloadWithSort(String sortOrder) {
        this.sortOrder = sortOrder;
        loadPage(true, sortOrder);
    }

    /**
     * 将对应的音频设置为已读
     *
     * @param data 音频信息
     */
    public void markArticleRead(Mp3Info data) {
        // Only the first row whose aid matches is changed. The adapter position adds the header
        // layout's child count, so one header child and a match at index 3 refresh position 4. Any
        // exception is printed and swallowed.
        try {
            if (adapter == null) return;
            List<FeedItem> list = adapter.getData();
            if (ObjectUtils.isEmpty(list)) return;
            ViewGroup viewGroup = adapter.getHeaderLayout();
            int headerCount = 0;
            if (viewGroup != null) {
                headerCount = viewGroup.getChildCount();
            }
            for (int i = 0; i < list.size(); i++) {
                FeedItem feedItem = list.get(i);
                if (data.aid.equals(feedItem.aid)) {
                    feedItem.is_new = 0;
                    adapter.notifyItemChanged(i + headerCount);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        if (immersionBar == null) {
            return;
        }
        immersionBar
                .fitsSystemWindows(true)
                .statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                .init();
    }

    /**
     * initViews runs before the arguments are read, and columnId and sortOrder are both set before
     * the first load. Without arguments, both stay unset for that load. Offline, the page opens on
     * the network error view.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        if (getArguments() != null) {
            columnId = getArguments().getString("com.galnera.arg_column_id", "");
            loadSortOrder();
        }
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadPage(true, sortOrder);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
        initTracking();
    }

    @Override
    public void onAppEvent(EventMessage message) {
        super.onAppEvent(message);
        if ("com.galnera.action.loginsuccess".equals(message.getAction())
                || "com.galnera.component.playpay.payok".equals(message.getAction())) {
            loadSortOrder();
            loadPage(true, sortOrder);
        } else if ("action_Purchase_successful".equals(message.getAction())) {
            BaseBundle bundle = message.getBundle();

            // Only object type 15 with an object id equal to this columnId triggers the reload;
            // other purchases are ignored.
            int objectType = bundle.getInt("com.galnera.arg_object_type");
            if (objectType != 15) {
                return;
            }
            String objectId = bundle.getString("com.galnera.arg_object_id");
            if (ObjectUtils.isNotEmpty(objectId) && objectId.equals(columnId)) {
                loadSortOrder();
                loadPage(true, sortOrder);
            }
        }
    }

    /** A refresh over a list that already has rows shows the loading state until the new page arrives. */
    private void refreshData() {
        if (mMultiStateLayout != null) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        }
    }
}
