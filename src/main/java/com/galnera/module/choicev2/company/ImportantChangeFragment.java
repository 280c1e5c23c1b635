/*
 * Shows a company's paged list of dynamic entries, with load-more paging and a state view for
 * loading, empty and error. onViewCreated reads the company id and lock status from the arguments.
 * It then wires the state layout, builds the adapter and list, registers the event router and
 * starts the first fetch, in that order, because both the router and the fetch use the adapter.
 * Each request pages from mLastDateline, which is taken from the last entry of the previous page.
 * For a non-member without an unlocked status, the list can't be scrolled or touched until
 * setScrollable(true) is called.
 */
package com.galnera.module.choicev2.company;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.corporate.dynamic.eventrouter.ProInvestmentResearchEventRouter;
import com.galnera.module.choicev2.corporate.dynamic.list.DynamicListAdapter;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.module.choicev2.main.bean.LockStatus;
import com.galnera.module.choicev2.overlay.IPermissionScrollable;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.layoutmanager.ScrollEnableLinearLayoutManager;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

public class ImportantChangeFragment extends BaseFragment implements IPermissionScrollable {

    /**
     * These three are set by the view binder. The wrapper is hidden while content is shown and
     * visible for every other state.
     */
    View mMultiStateLayoutWrapper;
    MultiStateLayout mMultiStateLayout;
    RecyclerView mRecyclerView;
    private DynamicListAdapter mAdapter;
    private ScrollEnableLinearLayoutManager mLayoutManager;
    /**
     * The company whose entries are fetched. When it is null or empty, fetchData sends nothing.
     */
    private String                          mCompanyId;
    /**
     * The paging cursor sent with each request: 0 for the first page, then the pageSort of the
     * last entry received.
     */
    private long                            mLastDateline;
    /**
     * The lock status from the arguments. A null value counts as locked when deciding whether
     * scrolling is allowed.
     */
    private LockStatus mLockStatus;

    /**
     * Both values go into the argument bundle so they are restored when the fragment is recreated,
     * which is why LockStatus must be Serializable.
     */
    public static ImportantChangeFragment newInstance(String companyId, LockStatus lockStatus) {
        ImportantChangeFragment fragment = new ImportantChangeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_id", companyId);
        bundle.putSerializable("com.galnera.arg_data", lockStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_important_change;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCompanyId = getArguments() == null ? null : getArguments().getString("com.galnera.arg_id");
        mLockStatus = getArguments() == null ? null :(LockStatus) getArguments().getSerializable("com.galnera.arg_data");
        setupMultiStateLayout();
        setupViews();
        setupEventRoute();
        fetchData();
    }

    private void setupEventRoute() {
        registerEventRoute(new ProInvestmentResearchEventRouter(mAdapter));
    }

    private void setupMultiStateLayout() {
        // Only the error and no-network state views get a retry click. It reloads when online and
        // otherwise stays in the no-network state.
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {
            // 3: error, 4: no network
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                view.setOnClickListener(v -> {
                    if (NetworkUtils.isConnected()) {
                        // LOADING is shown before the request so the retry gives feedback while it
                        // waits for the response.
                        setMultiLayoutState(MultiStateLayout.State.LOADING);
                        fetchData();
                    } else {
                        setMultiLayoutState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
    }

    private void setupViews() {

        Bundle arguments  = new Bundle();
        arguments.putInt("com.galnera.arg_origin", 8004);
        mAdapter = new DynamicListAdapter();
        mAdapter.setArguments(arguments);
        // Load-more fires once five items remain before the end, so the next page is requested
        // before the user reaches the bottom.
        mAdapter.setPreLoadNumber(5);
        mAdapter.setLoadMoreView(new HXLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> {
            // When offline, load-more is marked failed at once and no request is sent.
            if (NetworkUtils.isConnected()) {
                fetchData();
            } else {
                mAdapter.loadMoreFail();
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        // The manager is kept in mLayoutManager so setScrollable can later turn vertical scrolling
        // on or off.
        mRecyclerView.setLayoutManager(mLayoutManager = new ScrollEnableLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        RecyclerViewDivider decoration = new RecyclerViewDivider.Builder(getContext())
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColor(ViewUtils.getColor(getContext(), R.color.dn_gary_bg_1))
                .setSize(4.0F)
                .build();
        mRecyclerView.addItemDecoration(decoration);
        //权限控制
        boolean isVip=UserManager.getInstance().isMember();
        // Scrolling is blocked only when the user is not a member, the fragment view exists, and
        // the lock status is null or not unlocked.
        boolean hasCompanyPermission = (mLockStatus == null ? false :mLockStatus.isUnlocked());
        if (!isVip && getView()!=null && !hasCompanyPermission) {
            setScrollable(false);
        }
    }

    private void fetchData() {
        if (ObjectUtils.isNotEmpty(mCompanyId)) {
            ChoiceDataRepo.newInstance()
                    .getCompanyDynamic(mCompanyId, 2, "", mLastDateline)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<List<Dynamic>>>>() {
                        @Override
                        public void onNext(Response<HttpResponse<List<Dynamic>>> response) {
                            // A null or empty page ends load-more when entries are already listed,
                            // and shows the EMPTY state when the list is still empty.
                            if (response == null || response.body() == null || !ObjectUtils.isNotEmpty(response.body().data)) {
                                if (ObjectUtils.isNotEmpty(mAdapter.getData())) {
                                    mAdapter.loadMoreEnd();
                                } else if (ObjectUtils.isEmpty(mAdapter.getData())) {
                                    setMultiLayoutState(MultiStateLayout.State.EMPTY);
                                } else {
                                    setMultiLayoutState(MultiStateLayout.State.ERROR);
                                }
                                return;
                            }

                            List<Dynamic> dynamicList = response.body().data;
                            // Example: if the last entry has pageSort 1500, the next request
                            // passes 1500 as its cursor.
                            mLastDateline = dynamicList.get(dynamicList.size() - 1).pageSort;
                            // The first page replaces the data and switches to CONTENT. Later
                            // pages are appended and complete the pending load-more.
                            if (ObjectUtils.isEmpty(mAdapter.getData())) {
                                mAdapter.setNewData(dynamicList);
                                setMultiLayoutState(MultiStateLayout.State.CONTENT);
                            } else {
                                mAdapter.addData(dynamicList);
                                mAdapter.loadMoreComplete();
                            }
                        }
                    });
        }
    }

    private void setMultiLayoutState(int state) {
        // The wrapper is visible for every state except CONTENT.
        mMultiStateLayoutWrapper.setVisibility(state == MultiStateLayout.State.CONTENT ? View.GONE : View.VISIBLE);
        mMultiStateLayout.setState(state);
    }

    /**
     * Sets status to 1 on each loaded entry's company lock status that is not unlocked, creating a
     * LockStatus where none exists. Entries without a company are skipped. The adapter is not
     * notified, so rows change only when they are next bound.
     */
    public void syncUnlocked() {
        if (mAdapter == null) {
            return;
        }
        if (ObjectUtils.isEmpty(mAdapter.getData())) {
            return;
        }
        for (Dynamic dynamic : mAdapter.getData()) {
            if (dynamic != null && dynamic.company != null) {
                if (dynamic.company.lock_status == null) {
                    dynamic.company.lock_status = new LockStatus();
                }
                if (!dynamic.company.lock_status.isUnlocked()) {
                    dynamic.company.lock_status.status = 1;
                }
            }

        }
    }

    @Override
    public void setScrollable(boolean scrollable) {
        if (getView() != null) {
            // A touch listener that returns true consumes the event, so with scrollable false,
            // touches on the root and on the wrapper are swallowed, and the layout manager also
            // stops vertical scrolling.
            getView().setOnTouchListener((v, event) -> !scrollable);
        }
        if (mMultiStateLayoutWrapper != null) {
            mMultiStateLayoutWrapper.setOnTouchListener((v, event) -> !scrollable);
        }
        if (mLayoutManager != null) {
            mLayoutManager.setCanScrollVertically(scrollable);
        }
    }

    @Override
    public boolean useParentAnalyticsConfig() {
        return true;
    }

}
