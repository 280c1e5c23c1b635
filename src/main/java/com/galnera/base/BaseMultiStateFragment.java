/*
 * Base for fragments whose content sits inside a multi-state layout that switches between loading,
 * error and network-error views. onCreateView inflates a shared wrapper layout, adds the subclass
 * layout into it and binds views. onViewCreated wires retry clicks on the error views, calls
 * setupViews, then either starts the first load through fetchData or shows the network error.
 * Subclasses supply the layout, the view setup and the data loading.
 */
package com.galnera.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.R;

public abstract class BaseMultiStateFragment extends BaseFragment {

    protected MultiStateLayout mMultiStateLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup mContainerLayout = (ViewGroup) inflater.inflate(R.layout.fragment_multi_state, container, false);
        // Attaching with true makes the subclass layout a child of the wrapper before binding, so
        // ButterKnife can find views from both layouts.
        inflater.inflate(getLayoutResId(), mContainerLayout, true);
        ButterKnife.bind(this, mContainerLayout);
        return mContainerLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each time an error or network-error view is created, it gets a click handler. The
        // handler reloads only when connected; otherwise it shows the network error again.
        mMultiStateLayout.setOnStateViewCreatedListener((stateView, state) -> {
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                // 设置点击事件
                stateView.setOnClickListener(v -> {
                    if (NetworkUtils.isConnected()) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        fetchData(true);
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });

        // setupViews runs before the first fetchData, so the subclass views are ready when loading
        // starts.
        setupViews();

        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING, true);
            fetchData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    protected abstract void setupViews();

    protected abstract void fetchData(final boolean isRefresh);
}
