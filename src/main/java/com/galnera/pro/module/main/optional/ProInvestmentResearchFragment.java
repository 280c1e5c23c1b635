/*
 * Fragment that shows a paged feed of Dynamic items in a RecyclerView, wrapped in a
 * pull-to-refresh layout and a multi-state layout for the loading, empty and error views. Every
 * load goes through loadData: a refresh resets the paging cursor, and load-more moves it forward.
 * Each response carries the cursor state for the next request: the pageSort of plain items and the
 * ids of recommended companies, which collect in mCompanyIds. A response flag can swap load-more
 * for a fixed footer. App events, retry clicks, pull-to-refresh and onViewCreated all reload from
 * page 1. resolveIds maps visible positions to company ids for the share-price presenter.
 */
package com.galnera.pro.module.main.optional;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.ProBaseRefreshToastFragment;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.browserecord.BrowseIdListener;
import com.galnera.module.choicev2.corporate.company.CompanyListActivity;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.corporate.dynamic.bean.RecommendCompany;
import com.galnera.module.choicev2.corporate.dynamic.daterepo.DynamicDataRepo;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.dynamic.ProDynamicListAdapter;
import com.galnera.pro.module.main.deep.ProDeepExposureListener;
import com.galnera.pro.util.shareprice.CompanyIdResolver;
import com.galnera.pro.util.shareprice.SharePricePresenter;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.base.BaseRefreshLayout;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import subscriber.ClickConsumer;
import app.dynamic.DynamicDetailSyncHandler;
import app.route.EventMessage;
import exposure.ExposureTracker;
import app.ui.scroll.RecyclerScrollHelper;
import app.ui.scroll.ScrollTopCallback;
import subscriber.HttpSubscriber;
import darkmode.DarkModeAware;
import app.tracking2.EventTracker;

public class ProInvestmentResearchFragment extends ProBaseRefreshToastFragment implements TabTitleProvider, ScrollTopCallback, CompanyIdResolver {

    /**
     * The three view fields are filled by the generated ViewBinder and set to null by its unbind,
     * which is why later callbacks null-check them.
     */
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.refresh_layout)
    BaseRefreshLayout mRefreshLayout;
    private ProDynamicListAdapter mAdapter;
    /**
     * Comma-separated ids of recommended companies seen since the last refresh, each followed by a
     * comma (for example "A,B,"), and sent whole with every request.
     */
    private StringBuilder mCompanyIds;

    /**
     * One-based page number: set to 1 on refresh, incremented before each load-more, and
     * decremented again in onError.
     */
    private int mPage;
    /**
     * pageSort of the last Dynamic without recommend_company in the latest response, sent as the
     * cursor for the next page; reset to 0 on refresh.
     */
    private int mPageSort;
    private View mFooterView;
    /**
     * Set on the first onResume and not reset anywhere in this class, so only that resume triggers
     * reportExposure.
     */
    private boolean mExposed;
    /**
     * Created in initRecyclerView, serving both as a scroll listener and as the adapter's exposure
     * listener; reportExposure uses it to recount visible items.
     */
    private ProDeepExposureListener mDeepExposureListener;

    /**
     * Attached to the recycler view and adapter in initRecyclerView, and attached again after a
     * dark-mode change.
     */
    private final ExposureTracker mExposureHelper = ExposureTracker.create();

    public static ProInvestmentResearchFragment newInstance() {
        return new ProInvestmentResearchFragment();
    }

    private void initData() {
    }

    /**
     * Hands a DynamicDetailSyncHandler for mAdapter to the base class's onLoadEnd; it must run
     * after initViews, because mAdapter is created in initRecyclerView.
     */
    private void initItemDecoration() {
        onLoadEnd(new DynamicDetailSyncHandler(mAdapter));
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_investment_research;
    }

    /**
     * The retry listener in initStateLayout is registered here, before onViewCreated first calls
     * setState.
     */
    private void initViews() {
        initRefreshLayout();
        initRecyclerView();
        initStateLayout();
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        // Does nothing once the hosting activity is no longer alive.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        // 刷新可见的 ViewHolder
        int childCount = mRecyclerView.getChildCount();
        // Only children currently attached to the RecyclerView are visited; holders that implement
        // DarkModeAware get UserCache.darkMode rather than the isDarkMode argument, and the pool,
        // headers, footers and decorations are handled by the ColorUtils calls after the loop.
        for (int i = 0; i < childCount; i++) {
            View childView = mRecyclerView.getChildAt(i);
            if (childView == null) {
                continue;
            }
            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(childView);
            if (viewHolder == null) {
                continue;
            }
            if (viewHolder instanceof DarkModeAware) {
                ((DarkModeAware) viewHolder).darkModeChange(UserCache.darkMode);
            }
        }
        // 刷新 mRecyclerView
        ColorUtils.refreshRecyclerViewPool(mRecyclerView);
        ColorUtils.refreshAdapterHeaders(mAdapter);
        ColorUtils.refreshAdapterFooters(mAdapter);
        ColorUtils.refreshItemDecorations(mRecyclerView);
        mExposureHelper.attach(mRecyclerView, mAdapter);
        ColorUtils.refreshRefreshHeader(mRefreshLayout);
    }

    @Override
    public void onAppEvent(EventMessage event) {
        super.onAppEvent(event);
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        // Login, logout, VIP activation and the merge action show the loading view before
        // reloading; the refresh action below reloads without changing the state view, so existing
        // rows stay visible during the request. Both paths show NETWORK_ERROR when offline.
        if ("com.galnera.action.loginsuccess".equals(event.getAction())
                || "com.galnera.actions_activation_vip_success_completed".equals(event.getAction())
                || "com.galnera.action.logoutsuccess".equals(event.getAction())
                || "com.ralletia.actions_pro_merge_optional_company".equals(event.getAction())) {
            if (NetworkUtils.isConnected()) {
                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                loadFirstPage();
            } else {
                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
            }
        } else if ("com.galnera.action_refresh_company_dynamic".equals(event.getAction())) {
            if (NetworkUtils.isConnected()) {
                loadFirstPage();
            } else {
                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
            }
        }
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Builds the adapter, the load-more hookup and exposure tracking; load-more calls loadMore,
     * which is loadData(false).
     */
    private void initRecyclerView() {
        Bundle arguments = new Bundle();
        // The adapter receives a Bundle whose origin argument is 9000.
        arguments.putInt("com.galnera.arg_origin", 9000);
        mAdapter = new ProDynamicListAdapter();
        mAdapter.setArguments(arguments);
        mAdapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mRecyclerView.setAdapter(mAdapter);

        mDeepExposureListener = new ProDeepExposureListener(mRecyclerView);
        mRecyclerView.addOnScrollListener(mDeepExposureListener);
        mAdapter.setExposureListener(mDeepExposureListener);
        mExposureHelper.attach(mRecyclerView, mAdapter);
    }

    private void initStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(this::onStateViewCreated);
    }

    private void loadMore() {
        loadData(false);
    }

    private void loadFirstPage() {
        loadData(true);
    }

    /**
     * When offline it shows a toast and finishes the refresh at once so the header stops, without
     * sending a request; otherwise it reloads page 1 while an activity is attached.
     */
    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showShortRes(R.string.generic_check);
            refreshLayout.finishRefresh();
            return;
        }
        if (getActivity() == null) {
            return;
        }
        loadData(true);
    }

    private void onStateViewCreated(View stateView, int state) {
        // Only the error and network-error views retry on click; the empty and loading views get
        // no listener.
        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            stateView.setOnClickListener(this::onRetryClick);
        }
    }

    private void onRetryClick(View v) {
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadFirstPage();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * Guarded because it runs from onResume and from a delayed post after refresh, and the view or
     * listener may not exist at those times.
     */
    private void reportExposure() {
        if (mRecyclerView != null && mDeepExposureListener != null) {
            mDeepExposureListener.refreshExposure(mRecyclerView, false);
        }
    }

    /**
     * Shared request path for refresh (true) and load-more (false). Example: if page 1 contains a
     * plain item with pageSort 120 and a recommend item with companies A and B, the next load-more
     * sends pageSort 120, page 2 and "A,B,".
     */
    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            mPageSort = 0;
            mPage = 1;
            // On the very first load the builder is still null, so there is nothing to clear; it
            // is created just below.
            if (mCompanyIds != null) {
                mCompanyIds.delete(0, mCompanyIds.length());
            }
        } else {
            ++mPage;
        }

        if (mCompanyIds == null) {
            mCompanyIds = new StringBuilder();
        }
        // The request runs on the io scheduler, results arrive on the main thread, and the stream
        // is bound to DESTROY_VIEW so no callback arrives after the view is torn down.
        DynamicDataRepo
                .newInstance()
                .getUserOptionalDynamicListObservable(mPageSort, mPage, mCompanyIds.toString())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<ProResponseWrapper<Dynamic>>>>() {

                    @Override
                    public void onSuccess(Response<HttpResponse<ProResponseWrapper<Dynamic>>> response) {
                        try {
                            // A missing body or an empty datalist ends paging; on refresh it also
                            // clears the old rows. The state view is not set to CONTENT here, so
                            // onFinish's item-count check can switch it to EMPTY.
                            if (response == null || response.body() == null || response.body().data == null || ObjectUtils.isEmpty(response.body().data.datalist)) {
                                if (isRefresh && ObjectUtils.isNotEmpty(mAdapter.getData())) {
                                    mAdapter.getData().clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                                mAdapter.getLoadMoreModule().loadMoreEnd(false);
                                return;
                            }

                            // Only a non-empty response reaches this point and switches the state
                            // view to content.
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            ProResponseWrapper<Dynamic> responseWrapper = response.body().data;
                            List<Dynamic> datalist = responseWrapper.datalist;
                            if (isRefresh) {
                                // On refresh setNewData replaces the whole list; load-more appends
                                // and marks the page as complete.
                                mAdapter.setNewData(datalist);
                            } else {
                                if (ObjectUtils.isEmpty(datalist)) {
                                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                                } else {
                                    mAdapter.addData(datalist);
                                    mAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                            }

                            // When the server asks for the button, a footer is shown instead of
                            // load-more: the view is inflated, and its debounced click subscribed,
                            // only once per fragment, and it is added only while the footer layout
                            // is empty, so repeated responses do not stack copies.
                            if (responseWrapper.is_show_button) {
                                if (mFooterView == null) {
                                    mFooterView = View.inflate(getContext(), R.layout.pro_footer_investment_research_not_found, null);
                                    ViewClickUtils
                                            .debouncedClicks(mFooterView.findViewById(R.id.tv_optional))
                                            .subscribe(new ClickConsumer<Void>() {
                                                @Override
                                                public void accept(Void aVoid) {
                                                    // Opens the company list first, then logs the click.
                                                    CompanyListActivity.start(getContext());
                                                    trackOptionalClick();
                                                }
                                            });
                                }
                                if (mAdapter.getFooterLayout() == null || mAdapter.getFooterLayout().getChildCount() == 0) {
                                    mAdapter.addFooterView(mFooterView);
                                }
                                mAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                // Without the flag, every footer is removed and load-more is
                                // enabled again.
                                mAdapter.removeAllFooterView();
                                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            }

                            // Each plain item overwrites mPageSort, so the last plain item in the
                            // page sets the cursor; recommend items add their company ids to
                            // mCompanyIds and leave mPageSort alone. Null entries and empty ids
                            // are skipped, and ids keep adding up across pages until the next
                            // refresh.
                            for (Dynamic dynamic : datalist) {
                                if (dynamic == null) {
                                    continue;
                                }
                                // 普通动态记录 pageSort，用于下一页请求
                                List<RecommendCompany> recommendCompanies = dynamic.recommend_company;
                                if (recommendCompanies == null) {
                                    mPageSort = dynamic.pageSort;
                                    continue;
                                }
                                // 收集推荐公司的 id，用于下一页请求
                                for (RecommendCompany recommendCompany : recommendCompanies) {
                                    if (recommendCompany == null || recommendCompany.company_info == null || TextUtils.isEmpty(recommendCompany.company_info.companyId)) {
                                        continue;
                                    }
                                    mCompanyIds.append(recommendCompany.company_info.companyId);
                                    mCompanyIds.append(",");
                                }
                            }
                        } catch (Exception e) {
                            // An exception while handling the page is printed and swallowed; rows
                            // already added stay in the adapter.
                            e.printStackTrace();
                        }
                    }

                    // Runs 600 ms after a refresh finishes and re-reports exposure only if the
                    // activity is still alive.
                    private void refreshIfAttached() {
                        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
                            return;
                        }
                        reportExposure();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Returns early if any view is null, for example after the binder's unbind
                        // has cleared them.
                        if (mMultiStateLayout == null || mRefreshLayout == null || mAdapter == null) {
                            return;
                        }

                        // Only refreshes stop the header, show the completion toast, and schedule
                        // the delayed exposure report.
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh();
                            showToast(R.string.pro_common_refresh_completed);
                            if (mRecyclerView != null) {
                                mRecyclerView.postDelayed(this::refreshIfAttached, 600);
                            }
                        }
                        // An adapter with getItemCount of 0 shows the EMPTY state, which covers
                        // the empty-response path of onSuccess.
                        if (mAdapter != null && mAdapter.getItemCount() == 0) {
                            if (mMultiStateLayout != null) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            }
                        }
                        // After a refresh, a parent that is a BrowseIdListener is told the page
                        // name "optional_research".
                        if (isRefresh && (getParentFragment() instanceof BrowseIdListener)) {
                            ((BrowseIdListener) getParentFragment()).onIdChanged(getPageName());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment made in loadData; a failed refresh leaves mPage at
                        // 0, so a following load-more asks for page 1.
                        --mPage;
                        if (mAdapter == null) {
                            return;
                        }
                        // A failed refresh clears the list and shows NETWORK_ERROR for any kind of
                        // error; a failed load-more keeps the rows and only marks load-more as
                        // failed.
                        if (isRefresh) {
                            mAdapter.setNewData(null);
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            if (mMultiStateLayout != null) {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public String getTabTitle() {
        return App.getInstance().getString(R.string.pro_optional_investment_research);
    }

    @Override
    public String getPageName() {
        return "optional_research";
    }

    /**
     * Sends a counter event and an HA moduleClick log for the footer button.
     */
    private void trackOptionalClick() {
        EventTracker.onEvent("optional_research",
                "投研无内容时推荐的内容底部加自选功能点击次数");


        HaUploader.addLog(LogBuilderFactory.create()
                .from(getContext())
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("page_position", "我的自选_投研tab_底部自选点击")
                .build());
    }

    @Override
    public void onScrollToTop() {
        // Scrolling is skipped unless the multi-state layout is showing content.
        if (!RecyclerScrollHelper.isContentShown(mMultiStateLayout)) {
            return;
        }
        RecyclerScrollHelper.smartScrollToTop(mRefreshLayout, mRecyclerView);
    }

    /**
     * Exposure is reported on the first resume only; refreshes report it again through
     * refreshIfAttached.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mExposed) {
            mExposed = true;
            reportExposure();
        }
    }

    /**
     * Order matters: views and the adapter are built first, then the load-end handler that needs
     * mAdapter, then the first load (or the network-error view when offline), and finally the
     * share-price presenter.
     */
    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initViews();
        initItemDecoration();
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadFirstPage();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
        // This fragment is passed as the CompanyIdResolver, so the presenter gets ids through
        // resolveIds.
        addLifeCycleObserver(SharePricePresenter.create(mRecyclerView, this).lifecycleObserver());
    }

    /**
     * Returns null, not an empty set, when the adapter has no rows. Positions outside the list are
     * ignored: with 3 rows, positions [0, 5] resolve only row 0. A recommend item contributes all
     * of its recommended company ids; any other item contributes its own company's id, and the set
     * removes duplicates.
     */
    @Override
    public Set<String> resolveIds(List<Integer> positions) {
        if (mAdapter == null || ObjectUtils.isEmpty(mAdapter.getData())) {
            return null;
        }
        List<Dynamic> dynamicList = mAdapter.getData();
        Set<String> collection = new HashSet<>();
        for (Integer index : positions) {
            if (index >= 0 && index < dynamicList.size()) {
                Dynamic dynamic = dynamicList.get(index);
                if (dynamic == null) {
                    continue;
                }
                if (ObjectUtils.isNotEmpty(dynamic.recommend_company)) {
                    for (RecommendCompany company : dynamic.recommend_company) {
                        if (company != null && company.company_info != null) {
                            collection.add(company.company_info.companyId);
                        }
                    }
                } else if (dynamic.company != null) {
                    collection.add(dynamic.company.companyId);
                }
            }
        }
        return collection;
    }

}
