package com.galnera.common.launch;

import app.launch.ProcessLaunchTask;

import cn.refactor.columbus.Columbus;

import com.galnera.component.router.interceptors.ProHostRewriteInterceptor;

/**
 * Adds the host whitelist to the router: listed site links are rewritten to the pro host.
 */
public class RouterWhitelistTask extends ProcessLaunchTask {

    @Override
    public void onLaunch() {
        Columbus.getConfig().addInterceptor(new ProHostRewriteInterceptor());
    }
}
