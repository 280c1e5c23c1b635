package com.galnera.common.launch;

import app.launch.ProcessLaunchTask;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

/**
 * The app's common empty, loading and network-error views for every MultiStateLayout that names
 * none of its own.
 */
public class MultiStateInitTask extends ProcessLaunchTask {

    @Override
    public void onLaunch() {
        MultiStateLayout.setDefaultLayout(MultiStateLayout.State.EMPTY, R.layout.pro_layout_common_state_empty_light);
        MultiStateLayout.setDefaultLayout(MultiStateLayout.State.LOADING, R.layout.pro_layout_common_state_loading_dark);
        MultiStateLayout.setDefaultLayout(MultiStateLayout.State.ERROR, R.layout.pro_layout_common_state_network_error_dark);
        MultiStateLayout.setDefaultLayout(MultiStateLayout.State.NETWORK_ERROR, R.layout.pro_layout_common_state_network_error_dark);
    }
}
