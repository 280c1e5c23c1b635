/*
 * Shows the answers about one company in a RecyclerView, read page by page through ProDataApi for
 * the company id passed to newInstance. A refresh (the first load, a pull-down, or a tap on an
 * error view) resets the page counter and replaces the list. A load-more appends the next page. On
 * a first load, the result moves the MultiStateLayout between loading, empty, error and content.
 * On later pages, the result is reported through the adapter's load-more module. The lock status
 * is read from the arguments on each success and decides whether an extra row is appended and
 * load-more is closed.
 */
package com.galnera.module.choicev2.company;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.base.BaseVBFragment;
import com.galnera.common.CompanyContentAggregationWrapper;
import com.galnera.component.net.HttpResponse;
import com.galnera.databinding.ProContentAggregationListFragmentBinding;
import com.galnera.module.choicev2.main.bean.LockStatus;
import com.galnera.pro.module.action.ProDataApi;
import com.galnera.pro.module.contentaggregation.QaWrapper;
import com.galnera.pro.module.contentaggregation.QuestionAnswerAdapter;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import subscriber.HttpSubscriber;

/**
 * Company detail tab with the answers about one company, 20 a page. While the company is locked
 * for the reader, the first page ends with a row that hides the rest (non-member occlude).
 */
public class CompanyContentAggregationFragment extends BaseVBFragment<ProContentAggregationListFragmentBinding> {

    /**
     * ARG_SYMBOL is read nowhere in this class; it reaches the adapter only because the whole
     * argument Bundle is handed to it in onViewCreated.
     */
    private static final String ARG_ID = "com.galnera.arg_id";
    private static final String ARG_LOCK = "com.galnera.arg_lock_status";
    private static final String ARG_SYMBOL = "com.galnera.arg_symbol";

    private final QuestionAnswerAdapter adapter = new QuestionAnswerAdapter();
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a non-empty page
     * arrives, so a failed load-more asks for the same page again on retry.
     */
    private int page = 1;

    /**
     * A null lockStatus is stored as is, and isLocked then treats the company as unlocked.
     */
    public static CompanyContentAggregationFragment newInstance(String companyId, @Nullable LockStatus lockStatus, String symbol) {
        Bundle args = new Bundle();
        args.putString(ARG_ID, companyId);
        args.putSerializable(ARG_LOCK, lockStatus);
        args.putString(ARG_SYMBOL, symbol);
        CompanyContentAggregationFragment fragment = new CompanyContentAggregationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Locked only when a LockStatus was passed and it is not unlocked. A missing Bundle or a null
     * status both count as unlocked.
     */
    private boolean isLocked() {
        LockStatus lockStatus = getArguments() == null ? null : (LockStatus) getArguments().getSerializable(ARG_LOCK);
        return lockStatus != null && !lockStatus.isUnlocked();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProContentAggregationListFragmentBinding binding = getBinding();
        if (getArguments() != null) {
            // The adapter receives the same Bundle (company id, lock status, symbol), so its rows
            // can read the arguments themselves.
            adapter.setArguments(getArguments());
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // Load-more appends the next page. Pull-to-refresh and a tap on an error or network-error
        // view all reload from page 1.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> load(false));
        binding.refreshLayout.setOnRefreshListener(layout -> load(true));
        binding.multiStateLayout.setOnStateViewCreatedListener((stateView, state) -> {
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                stateView.setOnClickListener(v -> load(true));
            }
        });
        // The first load runs as a refresh, so an empty adapter shows the loading state.
        load(true);
    }

    private void load(boolean refresh) {
        ProContentAggregationListFragmentBinding binding = getBinding();
        // When offline, the refresh spinner is stopped. A refresh over an empty list shows the
        // network-error view, whose tap retries. A load-more is marked failed so its footer can
        // retry. A refresh over existing rows leaves them as they are.
        if (!NetworkUtils.isConnected()) {
            binding.refreshLayout.finishRefresh();
            if (refresh && adapter.getData().isEmpty()) binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
            else if (!refresh) adapter.getLoadMoreModule().loadMoreFail();
            return;
        }
        if (refresh) {
            page = 1;
            // The loading view is shown only while nothing is on screen; with rows present, the
            // pull-to-refresh spinner is the only indicator.
            if (adapter.getData().isEmpty()) binding.multiStateLayout.setState(MultiStateLayout.State.LOADING);
        }
        String companyId = getArguments() == null ? null : getArguments().getString(ARG_ID);
        // bindUntilEvent(DESTROY_VIEW) unsubscribes when the view is destroyed, so no callback
        // below runs against a destroyed binding.
        ProDataApi.newInstance().getCompanyContentAggregation(companyId, page)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<HttpResponse<CompanyContentAggregationWrapper>>() {
                    @Override
                    public void onSuccess(HttpResponse<CompanyContentAggregationWrapper> response) {
                        binding.refreshLayout.finishRefresh();
                        CompanyContentAggregationWrapper wrapper = response == null ? null : response.data;
                        // Copies into a new mutable list, so the lock row can be appended without
                        // touching the response's list. A null response, data or qaList becomes an
                        // empty list.
                        List<QaWrapper> list = wrapper == null || wrapper.qaList == null ? new ArrayList<>() : new ArrayList<>(wrapper.qaList);
                        if (list.isEmpty()) {
                            // An empty refresh shows the EMPTY view. An empty later page calls
                            // loadMoreEnd(false), which stops load-more but keeps the "no more"
                            // footer visible.
                            if (refresh) binding.multiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            else adapter.getLoadMoreModule().loadMoreEnd(false);
                            return;
                        }
                        // A locked page gets one extra row with nonMember set, placed after the
                        // real items. For example, a locked page of 20 answers becomes 21 rows.
                        boolean locked = isLocked();
                        if (locked) {
                            QaWrapper occlude = new QaWrapper();
                            occlude.nonMember = true;
                            list.add(occlude);
                        }
                        // A refresh replaces the whole list and switches to CONTENT; a load-more
                        // appends to what is shown.
                        if (refresh) {
                            binding.multiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // When locked, loadMoreEnd(true) stops paging with the end footer hidden,
                        // so the non-member row stays last. When unlocked, loadMoreComplete lets
                        // the next scroll to the end request page+1.
                        if (locked) adapter.getLoadMoreModule().loadMoreEnd(true);
                        else adapter.getLoadMoreModule().loadMoreComplete();
                        // For example, after a refresh loads page 1, the counter becomes 2 for the
                        // next load-more.
                        page++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base subscriber's handling, this mirrors the offline branch
                        // but shows the ERROR view, which also retries on tap.
                        super.onError(e);
                        binding.refreshLayout.finishRefresh();
                        if (refresh && adapter.getData().isEmpty()) binding.multiStateLayout.setState(MultiStateLayout.State.ERROR);
                        else if (!refresh) adapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }
}
