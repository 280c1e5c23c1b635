/*
 * Configures the Columbus router once at launch with the route table, a fallback for links that
 * match no route, and a chain of interceptors.
 */
package com.galnera.common.launch;

import app.launch.ProcessLaunchTask;

import cn.refactor.columbus.Columbus;

import com.galnera.component.router.handler.BrowserUnmatchedUriHandler;
import com.galnera.component.router.interceptors.DownloadPathInterceptor;
import com.galnera.component.router.interceptors.GalneraCommonBusinessInterceptor;
import com.galnera.component.router.interceptors.InvalidUrlInterceptor;
import com.galnera.component.router.interceptors.LogInterceptor;
import com.galnera.component.router.interceptors.MiniProgramInterceptor;
import com.galnera.component.router.interceptors.PrivacyPolicyInterceptor;
import com.galnera.component.router.interceptors.ProSchemeInterceptor;
import com.galnera.component.router.interceptors.ProStopServiceInterceptor;
import com.galnera.component.router.interceptors.X5UrlInterceptor;
import com.galnera.component.router.mappings.ProMappingsFactory;

/**
 * The router: ProMappingsFactory's routes, unmatched links to the browser, and the interceptors
 * in the order a link passes them (checks and rewrites first, then the stop-service, privacy and
 * business gates).
 */
public class RouterInitTask extends ProcessLaunchTask {

    @Override
    public void onLaunch() {
        // Every call here changes the one global config returned by Columbus.getConfig(), which
        // RouterWhitelistTask also extends. This task must run before any link is routed, or links
        // would meet no mappings and no interceptors. The interceptors are added in the order the
        // class comment describes. Moving any addInterceptor call moves that interceptor's place
        // in the chain, and so changes which interceptor sees a link before the others have
        // checked or rewritten it.
        Columbus.getConfig()
                .addUriMappings(ProMappingsFactory.build())
                .setUnmatchedUriHandler(new BrowserUnmatchedUriHandler())
                .addInterceptor(new InvalidUrlInterceptor())
                .addInterceptor(new LogInterceptor())
                .addInterceptor(new ProSchemeInterceptor())
                .addInterceptor(new DownloadPathInterceptor())
                .addInterceptor(new MiniProgramInterceptor())
                .addInterceptor(new X5UrlInterceptor())
                .addInterceptor(new ProStopServiceInterceptor())
                .addInterceptor(new PrivacyPolicyInterceptor())
                .addInterceptor(new GalneraCommonBusinessInterceptor());
    }
}
