/*
 * Loads one content aggregation's question-and-answer pages through VipDataRepo and shows them
 * with a multi-state layout and a load-more footer. onViewCreated binds the header, list and retry
 * taps, then calls load(true); the adapter's load-more listener drives load(false). page is shared
 * state: it is reset to 1 on refresh and advanced only after a non-empty page arrives, so a failed
 * or empty page is requested again with the same number. The subscription is bound to
 * DESTROY_VIEW, so callbacks stop once the view is destroyed.
 */
package com.galnera.module.hotspot;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.base.BaseVBFragment;
import com.galnera.common.ContentAggregationWrapper;
import com.galnera.component.net.HttpResponse;
import com.galnera.databinding.ProFragmentContentAggregationDetailBinding;
import com.galnera.pro.module.action.VipDataRepo;
import com.galnera.pro.module.contentaggregation.ContentAggregationColor;
import com.galnera.pro.module.contentaggregation.QaWrapper;
import com.galnera.pro.module.contentaggregation.QuestionAnswerAdapter;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import subscriber.HttpSubscriber;

/**
 * Detail of one hotspot (content aggregation): its title and the answers to its questions, 20 a
 * page. The list holders read hotSpotId (also called interpretationId) from here.
 */
public class ContentAggregationDetailFragment extends BaseVBFragment<ProFragmentContentAggregationDetailBinding> {

    /**
     * ARG_ID holds the hotspot id returned by getHotSpotId; ARG_INDEX holds the list position that
     * opened the page.
     */
    private static final String ARG_ID = "com.galnera.arg_id";
    private static final String ARG_INDEX = "com.galnera.arg_index";

    private final QuestionAnswerAdapter adapter = new QuestionAnswerAdapter();
    /**
     * Number of the next page to request; it starts at 1.
     */
    private int page = 1;

    public static ContentAggregationDetailFragment newInstance(String id, int index) {
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        args.putInt(ARG_INDEX, index);
        ContentAggregationDetailFragment fragment = new ContentAggregationDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    public String getHotSpotId() {
        // Null when arguments are missing; the request is then made with a null id.
        return getArguments() == null ? null : getArguments().getString(ARG_ID);
    }

    @Nullable
    public String getInterpretationId() {
        return getHotSpotId();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProFragmentContentAggregationDetailBinding binding = getBinding();
        // The list position that opened this page picks the header colour, as on the list.
        int index = getArguments() == null ? 0 : getArguments().getInt(ARG_INDEX);
        binding.viewHeaderGradient.setBackgroundColor(new ContentAggregationColor().getBackgroundColorInt(index));
        binding.ivBack.setOnClickListener(v -> requireActivity().finish());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // Load-more appends the next page without changing the multi-state layout.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> load(false));
        // Retry taps are attached when the error or network-error view is created, and they
        // restart from page 1.
        binding.multiStateLayout.setOnStateViewCreatedListener((stateView, state) -> {
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                stateView.setOnClickListener(v -> load(true));
            }
        });
        load(true);
    }

    private void load(boolean refresh) {
        ProFragmentContentAggregationDetailBinding binding = getBinding();
        // Offline: a refresh shows the network error state, a load-more marks the footer failed,
        // and page is left unchanged.
        if (!NetworkUtils.isConnected()) {
            if (refresh) binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
            else adapter.getLoadMoreModule().loadMoreFail();
            return;
        }
        // A refresh restarts from page 1 and shows loading; a load-more keeps the current page
        // number and list.
        if (refresh) {
            page = 1;
            binding.multiStateLayout.setState(MultiStateLayout.State.LOADING);
        }
        VipDataRepo.newInstance().getContentAggregationDetail(getHotSpotId(), page)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<HttpResponse<ContentAggregationWrapper>>() {
                    @Override
                    public void onSuccess(HttpResponse<ContentAggregationWrapper> response) {
                        // A null response or null data counts as an empty page.
                        ContentAggregationWrapper wrapper = response == null ? null : response.data;
                        // The title changes only on refresh, and it may be set to null.
                        if (refresh) binding.tvTitle.setText(wrapper == null ? null : wrapper.title);
                        List<QaWrapper> list = wrapper == null || wrapper.qaList == null ? new ArrayList<>() : wrapper.qaList;
                        // An empty first page shows the empty state. An empty later page ends
                        // load-more, where loadMoreEnd(false) keeps the end view shown.
                        if (list.isEmpty()) {
                            if (refresh) binding.multiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            else adapter.getLoadMoreModule().loadMoreEnd(false);
                            return;
                        }
                        if (refresh) {
                            binding.multiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            // The adapter gets its own copy, so later addData calls do not change
                            // wrapper.qaList.
                            adapter.setNewData(new ArrayList<>(list));
                        } else {
                            adapter.addData(list);
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // Advanced only here: after page 1 loads, page becomes 2 for the next
                        // load-more. Empty or failed pages leave it unchanged.
                        page++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Mirrors the offline handling after super.onError runs: the error state
                        // on refresh, a failed footer on load-more.
                        if (refresh) binding.multiStateLayout.setState(MultiStateLayout.State.ERROR);
                        else adapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }
}
