/*
 * Shows a paged list of company dynamics for either the all-companies tab or the user's
 * optional-company tab. It has pull-to-refresh, load-more and a multi-state layout for loading,
 * empty and error views. onViewCreated reads the arguments, builds the views and adapter, then
 * picks the first tab: a forced tab index wins; otherwise a logged-in user with a non-empty
 * company list gets the optional tab. Every fetch goes through loadDynamicList, where a cursor of
 * 0 means refresh and any other value means the next page after it. The chosen tab index lives in
 * CorporateValueActivity, and refresh and load-more read it back from there.
 */
package com.galnera.module.choicev2.corporate.dynamic.list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import app.callback2.VisibilityCallback;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.choicev2.corporate.CorporateValueActivity;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.corporate.dynamic.daterepo.DynamicDataRepo;
import com.galnera.module.choicev2.corporate.repo.CorporateDataRepo;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.utils.UserManager;
import com.galnera.widget.base.DnHXRefreshLayout;
import com.galnera.widget.layoutmanager.ScrollEnableLinearLayoutManager;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import exposure.ExposureTracker;
import app.loadmore.TextLoadMoreAdapter;
import app.dynamic.DynamicListSyncHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import subscriber.HttpSubscriber;
import app.tracking2.EventTracker;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DynamicListFragment extends BaseFragment implements VisibilityCallback {

    /**
     * Means that no tab was chosen; loadInitialData treats only indexes above it as an explicit
     * choice.
     */
    public static final int DEFAULT_TAB_INDEX = -1;
    private static final String EXTRA_FORCE_SELECT_TAB = "extra_force_select_tab";
    private static final String EXTRA_SELECT_TAB_INDEX = "extra_select_tab_index";

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.refresh_layout)
    DnHXRefreshLayout mRefreshLayout;

    private ScrollEnableLinearLayoutManager layoutManager;
    private DynamicListAdapter adapter;
    private ExposureTracker exposureHelper = ExposureTracker.create();

    private RecyclerViewDivider itemDivider;
    private int selectTabIndex;
    private boolean forceSelectTab;

    private void initRefreshListener() {
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Retry from an error view. With no connection it stays on the network error state instead of
     * sending a request.
     */
    private void onRetryClick(View view) {
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadInitialData();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * Only the error and network error views get the retry click; the loading, empty and content
     * views get none.
     */
    private void onStateViewCreated(View view, int state) {
        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            view.setOnClickListener(this::onRetryClick);
        }
    }

    /**
     * Load-more handler that passes the last non-zero pageSort as the cursor. When no item has
     * one, the cursor is 0 and the call acts as a full refresh. Outside a CorporateValueActivity
     * nothing loads.
     */
    private void reloadCurrentTab() {
        if (getActivity() instanceof CorporateValueActivity) {
            loadDynamicList(((CorporateValueActivity) getActivity()).getDynamicTabIndex() == 0, getLastPageSort());
        }
    }

    /**
     * Pull-to-refresh always requests from cursor 0. When offline it shows a toast and ends the
     * refresh animation at once. A null activity returns without ending it.
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showShortRes(R.string.generic_check);
            refreshlayout.finishRefresh();
            return;
        }

        if (getActivity() == null) {
            return;
        }

        // Tab index 0 is the all-companies tab; any other index loads the optional list.
        loadDynamicList(((CorporateValueActivity) getActivity()).getDynamicTabIndex() == 0, 0);
    }

    private static DynamicListFragment newEmptyInstance() {
        Bundle args = new Bundle();
        DynamicListFragment fragment = new DynamicListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Example: newInstance(false, 1) stores DEFAULT_TAB_INDEX, so the 1 is ignored and
     * loadInitialData falls back to the company-list check.
     */
    public static DynamicListFragment newInstance(boolean forceSelectTab, int selectTabIndex) {
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_FORCE_SELECT_TAB, forceSelectTab);
        //未强制选择时，选择位置重置为默认值
        args.putInt(EXTRA_SELECT_TAB_INDEX, !forceSelectTab ? DEFAULT_TAB_INDEX : selectTabIndex);
        DynamicListFragment fragment = new DynamicListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without an arguments bundle both fields keep their Java defaults, false and 0, so the
     * forced-tab path is not taken.
     */
    private void readArguments() {
        if (getArguments() != null) {
            forceSelectTab = getArguments().getBoolean(EXTRA_FORCE_SELECT_TAB);
            selectTabIndex = getArguments().getInt(EXTRA_SELECT_TAB_INDEX, DEFAULT_TAB_INDEX);
        }
    }

    private void initPlugins() {
        // This must run after initView, because the adapter it wraps is only created in
        // setupRecyclerView.
        onLoadEnd(new DynamicListSyncHandler(adapter));
    }

    private void initView() {
        setupStateLayout();
        initRefreshListener();
        setupRecyclerView();
        // setupRecyclerView has already set layoutManager, so this call can turn off scrolling as
        // well as refresh for non-members.
        if (!UserManager.getInstance().isMember()) {
            //非会员时禁止滚动和刷新
            onStateChanged(false);
        }
    }

    /**
     * endPageSort is the paging cursor. 0 replaces the list (refresh); any other value appends the
     * page after that item.
     */
    private void loadDynamicList(boolean isAllTab, long endPageSort) {
        boolean refresh = endPageSort == 0;
        Observable<Response<HttpResponse<List<Dynamic>>>> observable = null;
        if (isAllTab) {
            //全部公司动态的数据接口
            observable = DynamicDataRepo.newInstance().getAllDynamicListObservable(endPageSort);
        } else {
            //自选公司动态的数据接口
            observable = DynamicDataRepo.newInstance().getUserOptionalDynamicListObservable(endPageSort, 1, null)
                    .map(new Func1<Response<HttpResponse<ProResponseWrapper<Dynamic>>>,
                            Response<HttpResponse<List<Dynamic>>>>() {

                        @Override
                        public Response<HttpResponse<List<Dynamic>>> call(Response<HttpResponse<ProResponseWrapper<Dynamic>>> responseResponse) {
                            // Unwraps the optional endpoint's wrapper into a new HttpResponse that
                            // carries only the datalist. It rebuilds the Response with the same
                            // cache flag and raw call and response, so one subscriber serves both
                            // tabs.
                            HttpResponse<List<Dynamic>> response = new HttpResponse<>();
                            response.data = responseResponse.body().data.datalist;
                            return Response.success(responseResponse.isFromCache(), response, responseResponse.getRawCall(), responseResponse.getRawResponse());
                        }
                    });
        }

        // The request runs on the IO scheduler and results arrive on the main thread. The
        // subscription is dropped on fragment DESTROY, so callbacks stop touching views after
        // that.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<List<Dynamic>>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<List<Dynamic>>> resp) {
                        try {
                            // Missing or empty page: a refresh clears the old items, and either
                            // way load-more is ended with the no-more footer still shown. The
                            // state layout is left for onFinish to set.
                            if (resp == null || resp.body() == null
                                    || ObjectUtils.isEmpty(resp.body().data)) {
                                if (refresh && ObjectUtils.isNotEmpty(adapter.getData())) {
                                    adapter.getData().clear();
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.getLoadMoreModule().loadMoreEnd(false);
                                return;
                            }
                            // CONTENT is set only once a non-empty page has arrived.
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            List<Dynamic> dynamicList = (List<Dynamic>) resp.body().data;
                            if (refresh) {
                                Bundle bundle = new Bundle();
                                // On refresh the adapter is given an origin code that differs
                                // between the all tab and the optional tab, before the new data
                                // replaces the list.
                                bundle.putInt("com.galnera.arg_origin", isAllTab ? 8006 : 8007);
                                adapter.setArguments(bundle);
                                adapter.setNewData(dynamicList);
                                // Keeps load-more from firing by itself when the first page does
                                // not fill the screen.
                                adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                            } else {
                                // An empty follow-up page ends paging, and a non-empty one is
                                // appended and releases the footer for the next load.
                                if (ObjectUtils.isEmpty(dynamicList)) {
                                    adapter.getLoadMoreModule().loadMoreEnd(false);
                                } else {
                                    adapter.addData(dynamicList);
                                    adapter.getLoadMoreModule().loadMoreComplete();
                                }
                            }
                        } catch (Exception ex) {
                            // Any exception while applying the page is only printed, so the footer
                            // and state layout stay as they were when it was thrown.
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The view fields are null after unbind, so this returns when the view is
                        // already gone.
                        if (mMultiStateLayout == null || mRefreshLayout == null || adapter == null) {
                            return;
                        }

                        if (refresh) {
                            mRefreshLayout.finishRefresh();
                        }

                        //刷新完毕后，如果没有数据则显示空布局
                        if (adapter != null && adapter.getItemCount() == 0 && mMultiStateLayout != null) {
                            // EMPTY is chosen whenever the adapter reports no items, even after
                            // CONTENT was set earlier.
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh empties the list and shows the network error view,
                        // whose click retries through onRetryClick. A failed page load only marks
                        // the footer as failed, so the user can try again.
                        if (refresh && mMultiStateLayout != null && adapter != null) {
                            adapter.setNewData(null);
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else if (!refresh && adapter != null) {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private void loadInitialData() {
        // The forced path writes the chosen index back to the activity, so later refresh and
        // load-more use the same tab. Example: forced index 1 while logged out loads the all tab
        // and stores 0, because the optional tab needs a login.
        if (forceSelectTab && selectTabIndex > DEFAULT_TAB_INDEX) {
            if (selectTabIndex == 0 || !UserManager.getInstance().isLoggedIn()) {
                //加载全部
                loadDynamicList(true, 0);
                if (getActivity() instanceof CorporateValueActivity) {
                    ((CorporateValueActivity) getActivity()).setDynamicTabIndex(0);
                }
            } else {
                //加载自选
                loadDynamicList(false, 0);
                if (getActivity() instanceof CorporateValueActivity) {
                    ((CorporateValueActivity) getActivity()).setDynamicTabIndex(1);
                }
            }
            return;
        }

        loadDataWithCompanyCheck();
    }

    /**
     * A logged-in user costs one company-list request, which decides the tab: a non-empty list
     * picks optional (1) and an empty one picks all (0). If that request fails, the network error
     * view is shown and no dynamics load. A logged-out user goes straight to the all tab.
     */
    private void loadDataWithCompanyCheck() {
        // 判断当前用户自选是否为空
        if (UserManager.getInstance().isLoggedIn()) {
            CorporateDataRepo.getInstance()
                    .getUserCompanyListObservable(
                            -1,
                            0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new HttpSubscriber<Response<HttpResponse<List<Company>>>>() {
                        @Override
                        public void onSuccess(Response<HttpResponse<List<Company>>> resp) {
                            if (resp == null || resp.body() == null || ObjectUtils.isEmpty(resp.body().data)) {
                                loadDynamicList(true, 0);
                                if (getActivity() instanceof CorporateValueActivity) {
                                    ((CorporateValueActivity) getActivity()).setDynamicTabIndex(0);
                                }
                            }else {
                                // 判断会员的自选列表不为空，默认显示自选的信息
                                loadDynamicList(false, 0);
                                if (getActivity() instanceof CorporateValueActivity) {
                                    ((CorporateValueActivity) getActivity()).setDynamicTabIndex(1);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        }
                    });
        } else {
            loadDynamicList(true, 0);
            if (getActivity() instanceof CorporateValueActivity) {
                ((CorporateValueActivity) getActivity()).setDynamicTabIndex(0);
            }
        }
    }

    /**
     * Scans from the end, skipping null items and items whose pageSort is 0. Example: pageSorts
     * [50, 40, 0] give 40. An empty or missing adapter gives 0, which loadDynamicList treats as a
     * refresh.
     */
    private long getLastPageSort() {
        if (adapter == null || ObjectUtils.isEmpty(adapter.getData())) {
            return 0;
        }
        for (int i = adapter.getData().size() - 1; i >= 0; i--) {
            Dynamic dynamic = adapter.getData().get(i);
            if (dynamic != null && dynamic.pageSort != 0)
                return dynamic.pageSort;
        }
        return 0;
    }

    private void setupStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(this::onStateViewCreated);
    }

    private void setupRecyclerView() {
        // The adapter first exists here, so any code that reads adapter must run after initView.
        adapter = new DynamicListAdapter();

        layoutManager = new ScrollEnableLinearLayoutManager(getContext(), ScrollEnableLinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        // The load-more footer is a text view, and reaching it calls reloadCurrentTab. Exposure
        // tracking is attached to the same recycler and adapter.
        adapter.getLoadMoreModule().setLoadMoreView(new TextLoadMoreAdapter());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::reloadCurrentTab);
        mRecyclerView.setAdapter(adapter);
        exposureHelper.attach(mRecyclerView, adapter);
    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before loadInitialData, which decides the tab from forceSelectTab
        // and selectTabIndex.
        readArguments();
        initView();
        initPlugins();

        // When offline no request is sent; the network error view shows, and its click retries the
        // whole initial load.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadInitialData();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    @Override
    public void onStateChanged(boolean canScroll) {
        if (layoutManager != null) {
            layoutManager.setScrollEnabled(canScroll);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(canScroll);
        }
    }


    /**
     * Always refreshes the given tab from cursor 0 and logs one page-view event per call. It does
     * not update the activity's tab index, so later refresh and load-more follow whatever index
     * the activity holds.
     */
    public void loadFocusedPage(boolean isAllTab) {
        loadDynamicList(isAllTab, 0);
        if (isAllTab) {
            EventTracker.trackEvent("focus_company_dynamic_list_page", "点击全部公司动态列表页浏览量");
        } else {
            EventTracker.trackEvent("focus_company_dynamic_list_page", "点击关注公司动态列表页浏览量");
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        //为了保险，先做个非空判断吧，避免意外
        if (mRefreshLayout != null) {
            // Sets the view's enabled flag, which is separate from the setEnableRefresh switch
            // that onStateChanged uses.
            mRefreshLayout.setEnabled(enabled);
        }
    }
}
