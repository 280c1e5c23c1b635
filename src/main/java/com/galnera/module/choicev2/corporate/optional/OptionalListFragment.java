/*
 * Shows the user's company list with sortable price and price-change columns, and lets a row be
 * removed by a long press. onViewCreated builds the state layout, the list and the column bar,
 * then picks LOADING, NETWORK_ERROR or EMPTY from the login and network status. Every load goes
 * through loadCompanies, which fills the adapter, switches the multi-state view and tells a
 * CorporateTabListener activity whether the tab has rows. A sort tap reloads with the chosen
 * column and state. A refresh event resets sorting and reloads, login reloads, and a return from
 * the detail page resets only a non-default sort.
 */
package com.galnera.module.choicev2.corporate.optional;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.dialog.HxActionSheet;
import com.galnera.dialog.model.HxActionData;
import com.galnera.module.choicev2.corporate.CorporateTabListener;
import com.galnera.module.choicev2.corporate.company.CompanyListActivity;
import com.galnera.module.choicev2.corporate.optional.OptionalListColumnBarViewBinder.OnSortChangeListener;
import com.galnera.module.choicev2.corporate.repo.CorporateDataRepo;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.layoutmanager.ScrollEnableLinearLayoutManager;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import app.callback2.VisibilityCallback;
import app.route.EventMessage;
import app.tracking2.EventTracker;

import cn.refactor.multistatelayout.MultiStateLayout;

import subscriber.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OptionalListFragment extends BaseFragment implements VisibilityCallback {

    @Bind(R.id.cl_header_column_bar)
    DnConstraintLayout mHeaderColumnBarCl;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.multi_state_layout)
    DnMultiStateLayout mMultiStateLayout;

    /**
     * Kept so onStateChanged can turn list scrolling on and off.
     */
    private ScrollEnableLinearLayoutManager layoutManager;
    /**
     * Kept so a dark-mode change can remove the old divider before adding one with the new colour.
     */
    private RecyclerViewDivider itemDecoration;
    private OptionalCompanyAdapter adapter;
    /**
     * Owns the current sort state. loadData and resetSortIfNeeded read it, so it must exist before
     * either of them runs.
     */
    private OptionalListColumnBarViewBinder columnBarBinder;

    public static OptionalListFragment newInstance() {
        Bundle args = new Bundle();
        OptionalListFragment fragment = new OptionalListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_optional_list;
    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    @Override
    public void onDarkModeChanged(boolean darkMode) {
        super.onDarkModeChanged(darkMode);
        if (mRecyclerView == null) {
            return;
        }
        // Removing the old decoration first stops dividers from being drawn twice. The new
        // decoration gets the colour for the current mode because createItemDecoration resolves
        // dn_dividing_line when it builds the divider.
        if (itemDecoration != null) {
            mRecyclerView.removeItemDecoration(itemDecoration);
        }
        itemDecoration = createItemDecoration();
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onStateChanged(boolean available) {
        // layoutManager is null until initRecyclerView has run, and the call does nothing then.
        if (layoutManager != null) {
            layoutManager.setScrollEnabled(available);
        }
    }

    public void onPageVisible(boolean available) {

    }

    @Override
    public void onAppEvent(EventMessage event) {
        super.onAppEvent(event);
        if (event == null) {
            return;
        }
        // A refresh clears any sort without notifying listeners, then reloads with no column and
        // STATE_NONE.
        if ("com.galnera.action_refresh_company_dynamic".equals(event.getAction())) {
            if (columnBarBinder != null) {
                columnBarBinder.resetSortState();
            }
            loadData();
        } else if ("com.galnera.action.loginsuccess".equals(event.getAction())) {
            loadData();
        } else if ("com.galnera.actions_optional_list_goto_other_page".equals(event.getAction())) {
            if (mMultiStateLayout != null) {
                mMultiStateLayout.postDelayed(() -> {
                    refreshAfterReturn();
                }, 300);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initPage must run first, because loadData reads columnBarBinder and the state views need
        // their click listeners registered before any setState.
        initPage();
        // There are three start states: logged in and online shows LOADING and fetches, logged in
        // but offline shows NETWORK_ERROR, and logged out shows EMPTY without any request. The
        // last two update the parent tab directly, because no load will reach onFinish.
        if (UserManager.getInstance().isLoggedIn()) {
            if (NetworkUtils.isConnected()) {
                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                loadData();
            } else {
                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                updateParentState();
            }
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
            updateParentState();
        }
        // Um 事件
        EventTracker.trackEvent("company_value_optional_page", "点击公司价值自选列表页浏览数量");
    }

    private void initPage() {
        initStateLayout();
        initRecyclerView();
        initColumnBar();
        if (!UserManager.getInstance().isLoggedIn()) {
            // 未登录时禁止列表滚动
            onStateChanged(false);
        }
    }

    private void initStateLayout() {
        // Wires the add-company and retry clicks into each state view as the layout creates it.
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {
            onStateViewCreated(view, state);
        });
    }

    private void initColumnBar() {
        columnBarBinder = new OptionalListColumnBarViewBinder();
        // The header container from the fragment layout becomes the column bar's root view.
        columnBarBinder.attachView(mHeaderColumnBarCl);
        columnBarBinder.addSortListener(new OptionalListColumnBarViewBinder.OnSortChangeListener() {
            @Override
            public void onSortChanged(int column, int state) {
                // Every sort tap reloads with the tapped column and its new state, then records
                // one tracking event whose label depends on the direction. Any state other than
                // STATE_UP is tracked as descending.
                loadCompanies(column, state);
                if (column == OptionalListColumnBarViewBinder.OnSortChangeListener.COLUMN_PRICE) {
                    EventTracker.trackEvent("company_value_optional_page",
                            state == OptionalListColumnBarViewBinder.OnSortChangeListener.STATE_UP
                                    ? "点击自选公司现价升序icon" : "点击自选公司现价降序icon");
                } else if (column == OptionalListColumnBarViewBinder.OnSortChangeListener.COLUMN_PRICE_LIMIT) {
                    EventTracker.trackEvent("company_value_optional_page",
                            state == OptionalListColumnBarViewBinder.OnSortChangeListener.STATE_UP
                                    ? "点击自选公司涨跌幅升序icon" : "点击自选公司涨跌幅降序icon");
                }
            }
        });
    }

    private void initRecyclerView() {
        adapter = new OptionalCompanyAdapter();
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            return onItemLongClick(adapter, view, position);
        });

        layoutManager = new ScrollEnableLinearLayoutManager(getContext(), 1, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        itemDecoration = createItemDecoration();
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    private void onRetryClick(View v) {
        // Makes the same choice as the start-up path, but the offline branch leaves the parent tab
        // state unchanged.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadData();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void onAddCompanyClick(View v) {
        if (getActivity() == null) {
            return;
        }
        CompanyListActivity.start(getActivity());
        // Um 事件
        EventTracker.trackEvent("company_value_optional_page", "点击自选添加公司button");
    }

    private void onStateViewCreated(View view, int state) {
        // State 1 gets the add-company button, and states 3 and 4 make the whole view retry. Other
        // state views get no handler.
        if (1 == state) {

            ViewClickUtils.setDefaultDebouncedClickListener(view.findViewById(R.id.cl_add_company), (v) -> onAddCompanyClick(v));
        } else if (3 == state
                || 4 == state) {
            view.setOnClickListener((v) -> onRetryClick(v));
        }
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        ArrayList<HxActionData> itemList = new ArrayList<>();
        // onDeleteConfirmed checks for id 602 to recognise this single action.
        itemList.add(new HxActionData(602, getString(R.string.delet_sure)));
        final HxActionSheet actionSheet = HxActionSheet.newInstanceWithClose(itemList);
        actionSheet.showInActivity(getActivity());
        actionSheet.setItemClickListener((which, actionData, dialog) -> onDeleteConfirmed(position, which, actionData, dialog));
        // Returning true consumes the long press.
        return true;
    }

    private void onDeleteConfirmed(int position, int which, HxActionData actionData, DialogInterface dialog) {
        if (actionData != null && actionData.id == 602) {
            // The row is looked up by the position captured at long-press time. A missing item or
            // an empty companyId returns without a request and leaves the sheet open.
            Company item = adapter.getItem(position);
            if (item == null || TextUtils.isEmpty(item.companyId)) {
                return;
            }
            removeCompany(position, item.companyId);
            dialog.dismiss();
        }
    }

    private void refreshAfterReturn() {
        // The delayed call can arrive after the activity has gone or is finishing, and it is
        // dropped in that case.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // 如果排序状态不是默认的, 则恢复默认状态重新加载数据
        resetSortIfNeeded();
    }

    private void removeCompany(int position, @NonNull String companyId) {
        // Runs the request on the io scheduler, delivers the result on the main thread and stops
        // delivery once the fragment is destroyed.
        CorporateDataRepo.getInstance().getUserCompanyManagementObservable(companyId, false)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY))
                .subscribe(new HttpSubscriber<com.lzy.okgo.model.Response<HttpResponse<BaseModel>>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<HttpResponse<BaseModel>> response) {
                        // The row is removed locally only on success, at the position captured
                        // when the sheet opened. The action posted afterwards is the same refresh
                        // action that onAppEvent handles by resetting sorting and reloading.
                        adapter.remove(position);
                        ToastHelper.showShortRes(R.string.optional_add_remove_success);
                        Bundle bundle = new Bundle();
                        bundle.putString("com.galnera.arg_company_id", companyId);
                        bundle.putBoolean("com.galnera.arg_boolean", false);
                        EventBus.getDefault().post(new EventMessage("com.galnera.action_refresh_company_dynamic", bundle));
                    }
                });
    }

    private void loadData() {
        // getSortState(NO_COLUMN) always yields STATE_NONE, so this call loads with column -1 and
        // state 0. It needs columnBarBinder to be set already.
        loadCompanies(-1, columnBarBinder.getSortState(OnSortChangeListener.NO_COLUMN));
    }

    private void loadCompanies(int column, int state) {
        CorporateDataRepo.getInstance().getUserCompanyListObservable(column, state)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY))
                .subscribe(new HttpSubscriber<com.lzy.okgo.model.Response<HttpResponse<List<Company>>>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<HttpResponse<List<Company>>> response) {
                        // A null response, a null body or an empty list all count as empty: the
                        // adapter is cleared and EMPTY is shown.
                        if (response != null && response.body() != null
                                && !ObjectUtils.isEmpty(response.body().data)) {
                            adapter.setNewData(response.body().data);
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        } else {
                            adapter.setNewData(null);
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Tab visibility is recomputed from the adapter's rows after a load
                        // finishes.
                        super.onFinish();
                        updateParentState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request shows NETWORK_ERROR whatever the cause, and the
                        // previous rows stay in the adapter.
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
    }

    private void updateParentState() {
        // Only an activity that implements CorporateTabListener is told. It gets onTabShown when
        // the adapter holds rows, and onTabHidden when the adapter is null or empty, for example
        // after a load that returned no companies.
        if (!(getActivity() instanceof CorporateTabListener)) {
            return;
        }
        if (adapter != null && ObjectUtils.isNotEmpty(adapter.getData())) {
            ((CorporateTabListener) getActivity()).onTabShown();
        } else {
            ((CorporateTabListener) getActivity()).onTabHidden();
        }
    }

    private RecyclerViewDivider createItemDecoration() {
        // The divider colour is read once here, so a dark-mode change has to build a new
        // decoration.
        return new RecyclerViewDivider.DividerBuilder(getContext())
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColor(ColorUtils.getColor(getContext(), R.color.dn_dividing_line))
                .setSize(1.0F)
                .build();
    }


    private void resetSortIfNeeded() {
        if (columnBarBinder == null) {
            return;
        }
        // Only a column left in UP or DOWN triggers the reset and reload. When both columns are
        // NONE, the current list stays as it is.
        boolean isNeed = columnBarBinder.getSortState(OnSortChangeListener.COLUMN_PRICE) != OnSortChangeListener.STATE_NONE
                || columnBarBinder.getSortState(OnSortChangeListener.COLUMN_PRICE_LIMIT) != OnSortChangeListener.STATE_NONE;
        if (isNeed) {
            columnBarBinder.resetSortState();
            loadData();
        }
    }


}
