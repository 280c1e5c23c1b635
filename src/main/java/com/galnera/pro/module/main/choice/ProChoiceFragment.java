/*
 * Shows a paged list of ProChoice cards for one type id taken from the fragment arguments, with
 * pull-to-refresh, load-more and a multi-state layout for loading, empty, content and
 * network-error views. onViewCreated reads the arguments, builds the adapter and exposure
 * listeners, then calls loadData(true). Pull-to-refresh, retry clicks and login, logout or VIP
 * events call loadData(true) again, and the load-more listener calls loadData(false). loadData
 * fetches from ProChoiceRepository and maps the rows on the Rx chain; its subscriber then replaces
 * or appends the adapter data and picks the layout state. Alongside this, the fragment logs page
 * views, stay time and card impressions, using typeId and typeName fields copied from the
 * arguments after a completed load or when tracking pauses.
 */
package com.galnera.pro.module.main.choice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.ProBaseRefreshToastFragment;
import com.galnera.common.ObjectType;
import com.galnera.component.event.subevent.QuickPointSwitchEvent;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.extension.AbstractOnExposureListener;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.v2.StayTimeCallbackAdapter;
import com.galnera.component.net.HttpResponse;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.pro.module.main.choice.datarepo.ProChoiceRepository;
import com.galnera.pro.module.main.choice.exposure.HolderExposureListener;
import com.galnera.pro.module.main.choice.utils.ProChoiceDateGroupFunc;
import com.galnera.pro.module.main.choice.utils.ProChoiceSimplifyFunc;
import com.galnera.pro.module.main.optional.TabTitleProvider;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.base.BaseRefreshLayout;
import com.galnera.widget.recyclerviewdivider.DividerDecoration;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.route.EventMessage;
import app.ui.scroll.RecyclerScrollHelper;
import app.ui.scroll.ScrollTopCallback;
import rx.android.schedulers.AndroidSchedulers;
import subscriber.HttpSubscriber;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.util.List;

public class ProChoiceFragment extends ProBaseRefreshToastFragment implements TabTitleProvider, ScrollTopCallback {
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.refresh_layout)
    BaseRefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in initViews; loadData, setupExposure and the tracking methods use it without a null
     * check, so initViews must have run first.
     */
    private ProChoiceAdapter adapter;
    /**
     * Both exposure listeners are created together in setupExposure; checkExposure tests only
     * exposureListener for null and relies on this pairing.
     */
    private HolderExposureListener exposureTracker;
    private AbstractOnExposureListener exposureListener;

    /**
     * Set to true by the first finishRefreshing call and not reset in this class.
     */
    private boolean refreshed;
    /**
     * Stays true until the first refresh finishes, so finishRefreshing resumes tracking only on
     * later refreshes; initPageTracking has already started tracking for the first one.
     */
    private boolean firstRefresh = true;

    /**
     * Copied from the fragment arguments in onViewCreated; used as the fallback type for tracking
     * and returned by getTypeId and getTypeName.
     */
    private String argId;
    private String argString;

    /**
     * Tracking copies of argId and argString, filled only by syncTypeInfo after a completed load
     * and by pauseTracking; trackPageStay falls back to the arguments while they are empty.
     */
    private String typeId;
    private String typeName;

    /**
     * With refresh true it restarts from id "0" and replaces the list; with false it asks for
     * items after the last loaded card and appends them. Every outcome ends in onFinish or
     * onError, which settle the refresh header, the load-more footer and the state view.
     */
    private void loadData(boolean refresh) {
        // For a page request the id is the last adapter item's id, so load-more expects the
        // adapter to hold at least one item.
        final String requestId = refresh ? "0" : getLastItemId();
        // This local typeId, read from the arguments, shadows the field of the same name; the
        // subscriber below uses it for the source name and the cache records.
        final String typeId = getArguments().getString("com.galnera.arg_id");
        ProChoiceRepository.newInstance()
                .loadChoiceList(typeId, requestId)
                .map(new ProChoiceDateGroupFunc(refresh, adapter))
                .map(new ProChoiceSimplifyFunc())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    // Tracking is restarted only when a refresh runs over an already filled list,
                    // not on the first load.
                    if (refresh && ObjectUtils.isNotEmpty(adapter.getData())) {
                        restartTracking();
                    }
                })
                .doOnCompleted(this::syncTypeInfo)
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<ProResponseWrapper<ProChoice>>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<ProResponseWrapper<ProChoice>>> response) {
                        try {
                            // A null response, body or data, or an empty datalist, counts as no
                            // data. A refresh clears the list, and onFinish then shows the empty
                            // state; a load-more marks the end and rebuilds the divider in its
                            // end-of-list form.
                            if (response == null
                                    || response.body() == null
                                    || response.body().data == null
                                    || ObjectUtils.isEmpty(response.body().data.datalist)) {
                                if (refresh) {
                                    adapter.setNewData(null);
                                } else {
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                    setupDivider(true);
                                }
                                return;
                            }
                            List<ProChoice> newList = response.body().data.datalist;
                            if (refresh) {
                                // The list is scrolled back to the top and unfrozen before the new
                                // page replaces it.
                                mRecyclerView.scrollToPosition(0);
                                adapter.unfreeze();
                                adapter.setNewData(newList);
                                adapter.setSourceName(typeId);
                                // 更新时间
                                long now = newList.get(0).updateTime;
                                GalneraSpCache.setChoiceLastRecord(typeId, GalneraSpCache.getChoiceNowRecord(typeId));
                                GalneraSpCache.setChoiceNowRecord(typeId, now);
                                setupDivider(false);
                            } else {
                                adapter.addData(newList);
                            }
                            // Reached on both refresh and load-more with data, reopening the
                            // load-more footer for the next page.
                            adapter.getLoadMoreModule().loadMoreComplete();
                            // 成功回调，显示内容视图
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ending the refresh header, the completed toast and the delayed exposure
                        // check happen only for refreshes. For either kind, an empty adapter
                        // switches to EMPTY, which also covers a refresh that returned nothing.
                        super.onFinish();
                        try {
                            if (refresh) {
                                finishRefreshing();
                                showToast(R.string.pro_common_refresh_completed);
                                scrollToExposure();
                            }
                            if (ObjectUtils.isEmpty(adapter.getData())) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh shows the network-error view, whose click retries (see
                        // setupStateView); a failed page marks the load-more footer as failed.
                        super.onError(e);
                        try {
                            if (refresh) {
                                finishRefreshing();
                                // 请求接口失败，显示重试视图
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            } else {
                                adapter.getLoadMoreModule().loadMoreFail();
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Stops the refresh header and clears the first-refresh flag. From the second finished refresh
     * on, it also resumes tracking if the fragment is visible; mRefreshLayout may be null once the
     * views are unbound.
     */
    private void finishRefreshing() {
        SmartRefreshLayout refresher = mRefreshLayout;
        if (refresher != null) refresher.finishRefresh();
        if (!refreshed) {
            refreshed = true;
        }
        if (firstRefresh) {
            firstRefresh = false;
        } else {
            if (isVisible()) resumeTracking();
        }
    }

    /**
     * Returns "0" only while no adapter exists; with an adapter it reads the last item's id from
     * getData().
     */
    private String getLastItemId() {
        if (adapter != null) {
            return adapter.getData().get(adapter.getData().size() - 1).id;
        }
        return "0";
    }

    /**
     * Called with true when load-more reaches the end, with false after a refresh and at setup,
     * and from onDarkModeChanged with the footer's End status. The skip count passed to the
     * decoration is 2 at the end of the list and 1 otherwise.
     */
    private void setupDivider(boolean endOfList) {
        if (mRecyclerView == null) return;
        ColorUtils.clearDecorations(mRecyclerView);
        final DividerDecoration decoration = new DividerDecoration.Builder(getContext())
                .setMode(0)
                .setDrawableRes(ColorUtils.getDividerColor())
                .setSize(1F)
                .setSkipEnd(endOfList ? 2 : 1)
                .build();
        mRecyclerView.addItemDecoration(decoration);
    }

    /**
     * Registers two scroll listeners on the RecyclerView: one logs card impressions through
     * trackCardExposure, the other is also handed to the adapter. Both mRecyclerView and adapter
     * must already exist.
     */
    private void setupExposure() {
        exposureListener = new AbstractOnExposureListener(mRecyclerView) {
            @Override
            public void onItemExposed(int position) {
                // Impressions are dropped while the fragment is not marked visible to the user.
                if (!getUserVisibleHint()) return;
                // The adapter position is turned into an index into adapter.getData() by subtracting
                // adapter.getHeaderLayoutCount().
                int dataIndex = position - adapter.getHeaderLayoutCount();
                trackCardExposure(dataIndex);
            }
        };
        mRecyclerView.addOnScrollListener(exposureListener);
        exposureTracker = new HolderExposureListener(mRecyclerView);
        mRecyclerView.addOnScrollListener(exposureTracker);
        adapter.setExposureListener(exposureTracker);
    }

    // 设置多状态布局
    private void setupStateView() {
        // 点击重试监听
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {
            // Only the error and network-error views get the retry click; the loading, empty and
            // content views get no click listener here.
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                view.setOnClickListener(v -> onRetryClick(v));
            }
        });
    }

    // 设置下拉刷新监听
    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            ProChoiceFragment.this.loadData(true);
            }
        });
    }

    /**
     * Runs when a load completes; until then the tracking type fields stay empty and trackPageStay
     * uses argId and argString.
     */
    private void syncTypeInfo() {
        typeId = argId;
        typeName = argString;
    }

    // 视图重试点击事件
    private void onRetryClick(View view) {
        // Without a connection the network-error view is kept and no request is made.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            // 重试时，显示加载视图
            loadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * Runs from the delayed post in scrollToExposure, so it rechecks that the activity is alive
     * and that setupExposure has run before reporting the on-screen items to both listeners.
     */
    private void checkExposure() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (exposureListener == null) {
            return;
        }
        exposureListener.resetAndReportExposure(mRecyclerView);
        exposureTracker.forceExpose(mRecyclerView);
    }

    /**
     * Offline, this returns without calling loadData, so the footer's state is not changed here.
     */
    private void loadMore() {
        if (NetworkUtils.isConnected()) {
            loadData(false);
        }
    }

    /**
     * Stores id and string under the arg_id and arg_string keys that onViewCreated, loadData and
     * getTabTitle read back.
     */
    public static ProChoiceFragment newInstance(String id, String string) {
        Bundle args = new Bundle();
        ProChoiceFragment fragment = new ProChoiceFragment();
        args.putString("com.galnera.arg_id", id);
        args.putString("com.galnera.arg_string", string);
        fragment.setArguments(args);
        return fragment;
    }

    // 初始化曝光监听
    private void initExposure() {
        setupExposure();
    }

    // 初始化视图
    private void initViews() {
        // 设置下拉刷新
        setupRefresh();
        adapter = new ProChoiceAdapter();
        // 设置上拉加载
        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        Bundle adapterArg = new Bundle();
        adapterArg.putInt("com.galnera.arg_object_type", ObjectType.CHOICE_NEWS);
        adapterArg.putString("com.galnera.arg_class_name", ProChoiceFragment.class.getName());
        adapter.setArguments(adapterArg);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mRecyclerView.setAdapter(adapter);
        // 设置状态视图
        setupStateView();
        setupDivider(false);
        // With clipping off and bottom padding from BarUtils.getStatusBarHeight(), the last items can scroll clear of
        // the bottom inset.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setClipChildren(false);
        mRecyclerView.setPadding(0, 0, 0, BarUtils.getStatusBarHeight());
    }

    // 初始化埋点
    private void initPageTracking() {
        setAutoStart(false);
        // onReport passes each stay-time report to the adapter's own handling, then logs it
        // through trackPageStay; onReset logs a page view through trackPageView.
        setStayTimeListener(new StayTimeCallbackAdapter() {
            @Override
            public void onReport(long startTimes, long startUptimeMills, long stopUptimeMills, boolean resetStartFlag) {
                super.onReport(startTimes, startUptimeMills, stopUptimeMills, resetStartFlag);
                trackPageStay(startTimes, startUptimeMills, stopUptimeMills, resetStartFlag);
            }

            @Override
            public void onReset() {
                trackPageView();
            }
        });
        restartTracking();
    }

    /**
     * index is a getData() index from onItemExposed; any exception, including an index outside the
     * data, is caught and printed here rather than reaching the scroll listener.
     */
    private void trackCardExposure(int index) {
        try {
            if (getContext() == null) {
                return;
            }
            final ProChoice choice = adapter.getData().get(index);
            if (choice == null) {
                return;
            }
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(8)
                    .setEventName("fine_editing_news_card_imp")
                    .addCustomParam("card_id", choice.id)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the type fields when they are set and the arguments otherwise. stay_etime carries the
     * stop uptime only when resetStartFlag is true and is an empty string otherwise.
     */
    private void trackPageStay(long startTimes, long startUptimeMills, long stopUptimeMills, boolean resetStartFlag) {
        HaUploader.addLog(LogBuilderFactory.create()
                .from(this)
                .setCurPage(getPageName())
                .setActionType(21)
                .setEventName("pageStay")
                .addCustomParam("durations_start", String.valueOf(startUptimeMills))
                .addCustomParam("durations_end", String.valueOf(stopUptimeMills))
                .addCustomParam("stay_stime", String.valueOf(startTimes))
                .addCustomParam("stay_etime", resetStartFlag ? String.valueOf(stopUptimeMills) : "")
                .addCustomParam("fine_editing_type_id", TextUtils.isEmpty(typeId) ? argId : typeId)
                .addCustomParam("fine_editing_type_name", TextUtils.isEmpty(typeName) ? argString : typeName)
                .build());
    }

    /**
     * Uses argId, or the cached choice type when argId is empty; is_first_install is 1 only when
     * both are empty. For example, an empty argId with no cached type gives 1.
     */
    private void trackPageView() {
        final String typeId;
        if (TextUtils.isEmpty(this.argId)) {
            typeId = GalneraSpCache.getProCacheKeyChoiceType();
        } else {
            typeId = this.argId;
        }
        HaUploader.addLog(LogBuilderFactory.create()
                .from(this)
                .setActionType(20)
                .setEventName("pageView")
                .addCustomParam("fine_editing_type_id", typeId)
                .addCustomParam("is_first_install", String.valueOf(TextUtils.isEmpty(typeId) ? 1 : 0))
                .build());
    }

    @Override
    public String getTabTitle() {
        // Reads the title straight from the arguments, so it works before onViewCreated has copied
        // them into argString.
        return getArguments().getString("com.galnera.arg_string");
    }

    public String getTypeId() {
        return argId;
    }

    public String getTypeName() {
        return argString;
    }

    /**
     * Pausing also copies the arguments into the type fields, as syncTypeInfo does, so later stay
     * reports carry this tab's type.
     */
    @Override
    public void pauseTracking() {
        super.pauseTracking();
        typeId = argId;
        typeName = argString;
    }

    @Override
    public void onScrollToTop() {
        // Scrolls only while the content view is shown.
        if (RecyclerScrollHelper.isContentShown(mMultiStateLayout)) {
            RecyclerScrollHelper.smartScrollToTop(mRefreshLayout, mRecyclerView);
        }
    }

    // Public so the left menu can restore the status bar when its drawer closes.
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public String getPageName() {
        return "fine_editing_index";
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_choice;
    }

    @Override
    public void onDarkModeChanged(boolean night) {
        super.onDarkModeChanged(night);
        // 状态栏
        initStatusBar();
        // recycler view
        ColorUtils.applyRecyclerStyle(mRecyclerView);
        ColorUtils.applyAdapterStyle(adapter);
        ColorUtils.applyAdapterDecor(adapter);
        ColorUtils.applyRecyclerDarkMode(mRecyclerView, night);
        // The divider keeps its end-of-list form if the load-more footer is already at End,
        // matching what loadData set.
        setupDivider(adapter != null && adapter.getLoadMoreModule() != null && adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        // refresh layout
        ColorUtils.applyRefreshStyle(mRefreshLayout);
    }

    public void scrollToExposure() {
        // The check runs 600 ms later on the RecyclerView's queue, which is why checkExposure
        // guards against a dead activity and missing listeners.
        mRecyclerView.postDelayed(() -> checkExposure(), 600);
    }

    // 简洁模式切换
    public void setSimplifyMode(boolean open) {
        // Sets the flag on every non-null loaded item; the event post and the stored switch below
        // happen even when the list is empty.
        if (adapter != null && ObjectUtils.isNotEmpty(adapter.getData())) {
            for (ProChoice item : adapter.getData()) {
                if (item != null)
                    item.isSimplifyMode = open;
            }
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new QuickPointSwitchEvent(open));
        GalneraSpCache.setProQuickPointSimplifyModeSwitch(open);
    }

    @Override
    public void onAppEvent(EventMessage message) {
        super.onAppEvent(message);
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        // Any action other than login, VIP activation or logout is handled in this block and
        // returns without reloading. A comment-count change is applied only for object type 36,
        // and the record-click action scrolls to the top.
        if (!TextUtils.equals(message.getAction(), "com.galnera.action.loginsuccess") && !TextUtils.equals(message.getAction(), "com.galnera.actions_activation_vip_success_completed") && !TextUtils.equals(message.getAction(), "com.galnera.action.logoutsuccess")) {
            if (TextUtils.equals(message.getAction(), "com.galnera.action_pro_comment_total_change")) {
                if (message.getBundle().getInt("com.galnera.arg_object_type") != 36) {
                    return;
                }
                adapter.updateCommentCount(message.getBundle().getInt("com.galnera.arg_object_id"),
                        message.getBundle().getInt("com.galnera.arg_object_type"),
                        message.getBundle().getBoolean("com.galnera.arg_boolean"));
            } else if (TextUtils.equals(message.getAction(), "com.galnera.actions_click_content_expand_switch")) {
                setSimplifyMode(message.getBundle().getBoolean("com.galnera.arg_boolean"));
            }
            if (TextUtils.equals(message.getAction(), "com.ralletia.actions_refresh_choice_by_record_click")) {
                onScrollToTop();
            }
            return;
        }
        // 登录成功或会员状态改变刷新数据流
        if (mMultiStateLayout != null) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        }
        loadData(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding pauses tracking, which also copies the arguments into the type fields; showing
        // resumes it.
        if (hidden) {
            pauseTracking();
        } else {
            resumeTracking();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isVisible()) {
            resumeTracking();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before the calls below. initViews must precede initExposure,
        // because setupExposure uses the adapter built there, and loadData needs that adapter too.
        if (getArguments() != null) {
            argId = getArguments().getString("com.galnera.arg_id");
            argString = getArguments().getString("com.galnera.arg_string");
        }
        // 初始化视图
        initViews();
        // 初始化曝光
        initExposure();
        // 首次加载显示加载视图
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            // 首次请求接口
            loadData(true);
        } else {
            // 首次没网显示重试按钮
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
        // 初始化页面统计
        initPageTracking();
    }
}
