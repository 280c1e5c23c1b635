/*
 * Shows one choice item by id in a RecyclerView, with a title bar, a multi-state layout and a
 * bottom comment bar, then appends related search articles as a footer. onViewCreated reads the
 * arguments, builds the adapter and listeners, and, when connected, starts the detail and search
 * requests together. The search subscriber runs on an io thread and blocks on dataLatch until a
 * detail response has been bound, then posts to the main handler to add the footer. Scroll
 * listeners swap the title text and drive exposure, and stay-time callbacks send pageView and
 * pageStay logs.
 */
package com.galnera.pro.module.main.choice.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.SearchArticle;
import com.galnera.common.SearchArticleWrapper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.v2.StayTimeCallbackAdapter;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.sharecard.SharePreviewActivity;
import com.galnera.pro.module.action.ArticleApi;
import com.galnera.pro.module.main.choice.ProChoiceAdapter;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.pro.module.main.choice.datarepo.ProChoiceRepository;
import com.galnera.pro.module.main.choice.exposure.HolderExposureListener;
import com.galnera.pro.module.main.search.ProSearchResultWrapper;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.titlebar.SimpleTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import app.tracking2.EventTracker;

import com.galnera.pro.component.readable.ReadableFunc;

import rx.schedulers.Schedulers;

import app.route.EventMessage;

import subscriber.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ProChoiceDetailFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    /**
     * Filled by loadChoiceDetail with a one-item list, read back as index 0; every handler that
     * reads that item first checks for null or empty data.
     */
    private ProChoiceAdapter mAdapter;
    /**
     * Detail id taken from the arguments; it is sent to both requests and added to the logs as
     * news_id or fine_editing_id.
     */
    private String mId;
    /**
     * Shared with the adapter and registered as a scroll listener; scheduleExposure also forces it
     * to run after the footer is added.
     */
    private HolderExposureListener mExposureListener;
    private String mVisitSource;

    /**
     * 详情数据绑定后才绑定搜索结果
     *
     * @see #loadChoiceDetail()
     * @see #loadSearchArticles()
     */
    private final CountDownLatch dataLatch = new CountDownLatch(1);
    /**
     * Kept so onDestroyView can remove the title listener under the same reference it was added
     * with.
     */
    private RecyclerView.OnScrollListener mScrollListener;
    private final ChoiceDetailBottomViewBinder bottomViewBinder = new ChoiceDetailBottomViewBinder();
    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the y coordinate used for the title
     * switch.
     */
    private final int[] mLocation = new int[2];

    /**
     * Stores the id and visit source under the same keys that readArguments reads back.
     */
    public static ProChoiceDetailFragment newInstance(@NonNull String id, String from) {
        Bundle args = new Bundle();
        args.putString("com.galnera.arg_id", id);
        args.putString("com.galnera.arg_visit_source", from);
        ProChoiceDetailFragment fragment = new ProChoiceDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_choice_detail;
    }

    /**
     * Without arguments mId stays null, so loadSearchArticles returns at once and the detail
     * request is made with a null id.
     */
    private void readArguments() {
        if (getArguments() != null) {
            mId = getArguments().getString("com.galnera.arg_id");
            mVisitSource = getArguments().getString("com.galnera.arg_visit_source");
        }
    }

    private void initTitleScrollListener() {
        // 列表滚动监听：首条标题滚到标题栏下沿之上时，标题栏显示该标题
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!ActivityUtils.isActivityAlive(getActivity())) return;
                // Only goes on when mAdapter.getData() has a non-null element at index 0, the item
                // whose title may be shown.
                if (mAdapter == null
                        || ObjectUtils.isEmpty(mAdapter.getData())
                        || mAdapter.getData().get(0) == null) {
                    return;
                }
                // The title check needs findViewByPosition, so any other layout manager leaves the
                // title untouched.
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                if (!(layoutManager instanceof LinearLayoutManager)) return;
                View firstView = ((LinearLayoutManager) layoutManager).findViewByPosition(0);
                // Position 0 has no view once it has scrolled far enough to be recycled; the title
                // then keeps whatever text was set last.
                if (firstView == null) return;
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(firstView);
                // Only the detail holder has the mTitleTv whose position is measured.
                if (!(viewHolder instanceof ProChoiceDetailViewHolder)) return;
                ProChoiceDetailViewHolder choiceDetailViewHolder = (ProChoiceDetailViewHolder) viewHolder;
                choiceDetailViewHolder.mTitleTv.getLocationOnScreen(mLocation);
                // The generic title is kept while title y plus title bar height is at least status
                // bar height plus 46dp. For example, with a 72px status bar, 46dp at 3x density =
                // 138px (threshold 210) and a 138px title bar: y = 100 gives 238 >= 210, so the
                // generic title stays; y = 60 gives 198 < 210, so item 0's title is shown.
                boolean shouldShowTitle = (mLocation[1] + mTitleBar.getMeasuredHeight())
                        >= ImmersionBar.getStatusBarHeight(getActivity()) + ConvertUtils.dp2px(46.0F);
                if (!shouldShowTitle) {
                    mTitleBar.setTitleText(mAdapter.getData().get(0).title);
                } else {
                    mTitleBar.setTitleText(getString(R.string.pro_choice_detail_title));
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener = scrollListener);
    }

    @Override
    public void onDarkModeChanged(boolean darkMode) {
        // Drops the adapter's recycled views and marks every item changed, then reapplies the
        // comment bar background.
        super.onDarkModeChanged(darkMode);
        if (!ActivityUtils.isActivityAlive(getActivity())) return;
        if (mAdapter != null) {
            ColorUtils.clearRecycledViews(mAdapter);
            ColorUtils.notifyAllItemsChanged(mAdapter);
        }
        bottomViewBinder.applyCommentBarBackground();
    }

    @Override
    public void onAppEvent(EventMessage event) {
        super.onAppEvent(event);
        if (event == null) return;
        // Reloads the detail after login, showing the loading state while nothing is bound yet.
        if ("com.galnera.action.loginsuccess".equals(event.getAction())) {
            // The loading view only replaces an empty screen; content already shown stays visible
            // while the reload runs.
            if (mAdapter == null || ObjectUtils.isEmpty(mAdapter.getData())) {
                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            }
            loadChoiceDetail();
        } else if ("com.galnera.actions_activation_vip_success_completed".equals(event.getAction())) {
            loadChoiceDetail();
        } else if ("com.galnera.action_pro_comment_total_change".equals(event.getAction())) {
            bottomViewBinder.updateCommentCount(event.getBundle());
        } else if ("com.galnera.action_refresh_company_dynamic".equals(event.getAction())) {
            // 刷新用户关注公司信息
            if (mAdapter == null
                    || ObjectUtils.isEmpty(mAdapter.getData())
                    || mAdapter.getData().get(0) == null
                    || mAdapter.getData().get(0).company == null
                    || TextUtils.isEmpty(mAdapter.getData().get(0).company.companyId)
            ) {
                return;
            }
            // The event is ignored unless it names the same company as item 0; only that item's
            // selected flag is then updated and rebound.
            String companyId = event.getBundle().getString("com.galnera.arg_company_id");
            if (!TextUtils.equals(mAdapter.getData().get(0).company.companyId, companyId)) {
                return;
            }
            mAdapter.getData().get(0).company.selected = event.getBundle().getBoolean("com.galnera.arg_boolean");
            mAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Removes both scroll listeners before the superclass tears down the view. Both are always
     * set, because onViewCreated calls initViews unconditionally.
     */
    @Override
    public void onDestroyView() {
        // unhook
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.removeOnScrollListener(mExposureListener);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // readArguments must run before the loads, which read mId. Offline, neither request starts
        // and the network error view is shown; its retry calls only loadChoiceDetail, so the
        // search footer is requested only here. Stay tracking is set up in both cases.
        super.onViewCreated(view, savedInstanceState);
        // read args
        readArguments();
        // init views
        initViews();
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            // load data
            loadChoiceDetail();
            loadSearchArticles();
        }else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
        initStayTracking();
    }

    private void initViews() {
        mTitleBar.setOnClickMenuListener(new SimpleTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onRightClick() {
                // Sharing needs the loaded item; before the detail arrives the right button does
                // nothing.
                if (mAdapter == null
                        || ObjectUtils.isEmpty(mAdapter.getData())
                        || mAdapter.getData().get(0) == null) {
                    return;
                }
                SharePreviewActivity.startWithArgs(getContext(), mAdapter.getData().get(0), 13);
                //快点分享功能点击
                EventTracker.trackEvent("fine_editing", "快点分享功能点击次数");
            }
        });

        // The bottom bar is bound to this fragment and attached to the root view before any data
        // arrives; loadChoiceDetail fills it later through setData.
        bottomViewBinder.bindToFragment(this);
        bottomViewBinder.attachView(getView());

        mAdapter = new ProChoiceAdapter();
        Bundle args = new Bundle();
        // The adapter is given this class's name as its visit source, not the mVisitSource passed
        // in.
        args.putString("com.galnera.arg_visit_source", ProChoiceDetailFragment.class.getName());
        mAdapter.setArguments(args);
        mRecyclerView.setAdapter(mAdapter);
        // These must follow the adapter's creation, because initExposureListener calls into
        // mAdapter and the scroll handlers read it.
        initStateViewListener();
        initTitleScrollListener();
        initExposureListener();
    }

    private void initExposureListener() {
        mExposureListener = new HolderExposureListener(mRecyclerView);
        mRecyclerView.addOnScrollListener(mExposureListener);
        mAdapter.setExposureListener(mExposureListener);
    }

    private void initStateViewListener() {
        // A retry click is attached each time an error or network error view is created, so every
        // new instance of those views gets one.
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {
            if (state == MultiStateLayout.State.ERROR ||
                    state == MultiStateLayout.State.NETWORK_ERROR) {
                view.setOnClickListener(this::onRetryClick);
            }
        });
    }

    private void onRetryClick(View v) {
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadChoiceDetail();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * The request lives until the fragment's DESTROY, longer than the search request, which stops
     * at DESTROY_VIEW.
     */
    private void loadChoiceDetail() {
        ProChoiceRepository.newInstance()
                .loadChoiceDetail(mId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<ProChoice>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<ProChoice>> response) {
                        try {
                            // A missing body or data only ends load-more; the state view is left
                            // for onFinish to resolve.
                            if (response == null
                                    || response.body() == null
                                    || response.body().data == null) {
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                                return;
                            }
                            List<ProChoice> data = new ArrayList<>();
                            data.add(response.body().data);
                            // The adapter data is replaced, not appended, so reloads after login
                            // or VIP activation keep a single item at index 0.
                            mAdapter.setNewData(data);

                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                            // show data view
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);

                            bottomViewBinder.setData(response.body().data);
                            // Releases the waiting search subscriber. Later calls leave the count
                            // at zero, so reloads never block it again.
                            dataLatch.countDown();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        try {
                            // Shows EMPTY whenever the adapter still holds no data at this point,
                            // for example after a null body on the first load.
                            if (ObjectUtils.isEmpty(mAdapter.getData())) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        try {
                            // Any error switches to the network error view, even when content from
                            // an earlier load is on screen.
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                });
    }

    private void loadSearchArticles() {
        // With no id there is nothing to search for, so no footer is ever added.
        if (TextUtils.isEmpty(mId)) {
            return;
        }
        // ReadableFunc is applied with extractArticles, which pulls the article list or null out
        // of the response. Subscribing and observing on io keeps the latch wait below off the main
        // thread.
        ArticleApi.INSTANCE
                .searchArticles(mId, "detail")
                .map(new ReadableFunc<>(ProChoiceDetailFragment::extractArticles))
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<Response<HttpResponse<SearchArticleWrapper>>>(true) {
                    @Override
                    public void onSuccess(Response<HttpResponse<SearchArticleWrapper>> response) {
                        if (response == null
                                || response.body() == null
                                || response.body().data == null
                                || ObjectUtils.isEmpty(response.body().data.getData())) {
                            // An empty article list adds no footer and leaves the latch unused.
                            return;
                        }
                        try {
                            // 保证不会先于choiceDetail执行，避免错乱
                            dataLatch.await();
                            // The footer touches views, so binding is posted to the main handler
                            // once the detail has been bound.
                            App.getMainHandler().post(() -> onSearchResult(response));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    private void onSearchResult(Response<HttpResponse<SearchArticleWrapper>> response) {
                        bindSearchResult(response);
                    }
                });
    }

    /**
     * Null-safe path to the article list; it returns null when the response, body or data is
     * missing.
     */
    private static List<SearchArticle> extractArticles(Response<HttpResponse<SearchArticleWrapper>> x) {
        return x == null || x.body() == null || x.body().data == null ? null : x.body().data.getData();
    }

    /**
     * Requires a live activity and detail data already in the adapter, which the latch guarantees
     * on the normal path. Each call inflates and adds a new footer holding the label as head and
     * the articles as the list.
     */
    private void bindSearchResult(Response<HttpResponse<SearchArticleWrapper>> response) {
        if (!ActivityUtils.isActivityAlive(getContext())) return;
        if (mAdapter == null || ObjectUtils.isEmpty(mAdapter.getData())) {
            return;
        }

        // 添加到底部
        List<SearchArticle> datalist = response.body().data.getData();
        ProSearchResultWrapper<SearchArticle> searchArticles = new ProSearchResultWrapper<>();
        searchArticles.head = response.body().data.getLabel();
        searchArticles.datalist = datalist;
        // bind to footer
        View footer = View.inflate(getContext(), R.layout.pro_choice_detail_footer, null);
        mAdapter.addFooterView(footer);
        final cn.refactor.viewbinder.ViewBinder vb = ProChoiceRecommendReadViewBinder.newInstance();
        // bind search articles to footer
        vb.attachView(footer);
        vb.setData(searchArticles);

        // The new footer rows are exposed through a delayed forced pass rather than waiting for
        // the next scroll.
        scheduleExposure();
    }

    /**
     * Public accessor for the detail id read from the arguments.
     */
    public String getDetailId() {
        return mId;
    }

    private void initStayTracking() {
        // onReport sends the stay duration and onReset sends a fresh page view; both are wired
        // through setStayTimeListener.
        StayTimeCallbackAdapter stayTimeCallback = new StayTimeCallbackAdapter() {
            @Override
            public void onReport(long stayStartTime, long durationStart, long durationEnd, boolean pauseMode) {
                super.onReport(stayStartTime, durationStart, durationEnd, pauseMode);
                reportPageStay(stayStartTime, durationStart, durationEnd, pauseMode);
            }

            @Override
            public void onReset() {
                reportPageView();
            }
        };
        setStayTimeListener(stayTimeCallback);
    }

    private void reportImmediateOpenClick() {
        // Logs the click with the detail id as news_id; exceptions while building or sending the
        // log are only printed.
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("Immediate_open_click")
                    .addCustomParam("content", "立即开通")
                    .addCustomParam("news_id", mId)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportPageStay(long stayStartTime, long durationStart, long durationEnd, boolean pauseMode) {
        HaUploader.addLog(LogBuilderFactory.create()
                .from(this)
                .setActionType(21)
                .setEventName("pageStay")
                .addCustomParam("durations_start", String.valueOf(durationStart))
                .addCustomParam("durations_end", String.valueOf(durationEnd))
                .addCustomParam("stay_stime", String.valueOf(stayStartTime))
                .addCustomParam("stay_etime", pauseMode ? String.valueOf(durationEnd) : "")
                .addCustomParam("fine_editing_id", mId)
                .build());
    }

    private void reportPageView() {
        // Reports the page view with the detail id and the visit source passed to newInstance.
        HaUploader.addLog(LogBuilderFactory.create()
                .from(this)
                .setActionType(20)
                .setEventName("pageView")
                .addCustomParam("fine_editing_id", mId)
                .addCustomParam("visit_source", mVisitSource)
                .build());
    }

    private void reportExposure() {
        // Runs 600 ms after scheduling, so the activity or listener may have gone by then; both
        // guards cover that.
        if (!ActivityUtils.isActivityAlive(getActivity())) return;
        if (mExposureListener == null) return;
        mExposureListener.forceExpose(mRecyclerView);
    }

    private void scheduleExposure() {
        // Posted on the RecyclerView's queue, so it runs on the main thread after the footer has
        // been added.
        mRecyclerView.postDelayed(this::reportExposure, 600L);
    }
}
