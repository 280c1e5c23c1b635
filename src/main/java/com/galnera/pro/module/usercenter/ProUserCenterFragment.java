/*
 * Reads the user id from the fragment arguments, requests that user's homepage on an IO thread and
 * hands its sections to a single adapter on the main thread. A missing id or a reply without
 * sections ends in the empty state, a failure in the network error state, and data in the content
 * state. The error view re-runs loadData when tapped. The subscription ends when the view is
 * destroyed, so a late reply does not reach the binding.
 */
package com.galnera.pro.module.usercenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.base.BaseVBFragment;
import com.galnera.common.ProUserCenter;
import com.galnera.component.net.HttpResponse;
import com.galnera.databinding.ProFragmentUserCenterBinding;
import com.galnera.pro.module.action.ProContentApi;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import java.util.List;

import rx.schedulers.Schedulers;
import subscriber.HttpSubscriber;

/**
 * A user's page, opened by ProUserCenterActivity: loads the user's homepage and shows one group per section
 * (answers, column articles, research, live, comments, trends), each with its first items and "see more".
 * States of the multi-state layout: 0 content, 1 empty, 2 loading, 4 error (a tap on it retries).
 */
public class ProUserCenterFragment extends BaseVBFragment<ProFragmentUserCenterBinding> {

    /**
     * One adapter lives as long as the fragment, so a retry replaces its rows through setNewData
     * instead of building a new list.
     */
    private final ProUserCenterAdapter adapter = new ProUserCenterAdapter();

    /**
     * The id goes under the same key getUid reads; a null uid is stored as is and later sends
     * loadData straight to the empty state.
     */
    public static ProUserCenterFragment newInstance(@Nullable String uid) {
        ProUserCenterFragment fragment = new ProUserCenterFragment();
        Bundle args = new Bundle();
        args.putString("com.galnera.arg_id", uid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null when the fragment has no arguments or no id under that key.
     */
    @Nullable
    public String getUid() {
        return getArguments() == null ? null : getArguments().getString("com.galnera.arg_id");
    }

    @Override
    public String getPageName() {
        return "user_profile";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().titleBar.setOnClickMenuListener(() -> requireActivity().finish());
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().recyclerView.setAdapter(adapter);
        // Registered before the first loadData, so the error view is wired to retry whenever the
        // layout creates it.
        getBinding().multiStateLayout.setOnStateViewCreatedListener((target, state) -> {
            if (state == MultiStateLayout.State.NETWORK_ERROR) {
                target.setOnClickListener(v -> loadData());
            }
        });
        loadData();
    }

    private void loadData() {
        String uid = getUid();
        if (uid == null) {
            getBinding().multiStateLayout.setState(MultiStateLayout.State.EMPTY);
            return;
        }
        getBinding().multiStateLayout.setState(MultiStateLayout.State.LOADING);
        // bindUntilEvent ends the subscription at DESTROY_VIEW, so neither callback below touches
        // a destroyed view's binding.
        ProContentApi.create().getUserCenter(uid)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<HttpResponse<ProUserCenter>>() {
                    @Override
                    public void onNext(HttpResponse<ProUserCenter> response) {
                        // A null response, null data, or a null or empty section list all end here
                        // in the empty state; the adapter keeps whatever rows it held before.
                        ProUserCenter center = response == null ? null : response.data;
                        List<MultiItemEntity> sections = center == null ? null : center.sections();
                        if (sections == null || sections.isEmpty()) {
                            getBinding().multiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            return;
                        }
                        adapter.setNewData(sections);
                        getBinding().multiStateLayout.setState(MultiStateLayout.State.CONTENT);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's handling runs first; a tap on the error view then
                        // calls loadData, which shows loading again.
                        super.onError(e);
                        getBinding().multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
    }
}
