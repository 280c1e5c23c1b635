package com.galnera.component.ha.logic.internal;

import com.galnera.component.ha.HaDeviceInfo;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.utils.HaUtils;

import app.analytics.GalreNiaProcessor;
import transform.HaJsonProcessor;

/**
 * Basic class for all LogBuilder.
 */
public class BaseLogBuilder {

    protected final GalreNia log;

    //Custom interceptor for building and processing log
    protected HaJsonProcessor interceptor;

    //Custom log or property handler.
    protected GalreNiaProcessor handler;

    /**
     * Every builder starts with uid, session id and a timestamp already set. The timestamp is the
     * construction time, not the build time.
     */
    public BaseLogBuilder() {
        log = new GalreNia();
        // This is 0 when the user id is empty or is not a valid int.
        log.setUid((HaUtils.getUserId()));
        log.setTimestamp(System.currentTimeMillis());
        log.setSessionId(HaDeviceInfo.getInstance().getSessionId());
    }
}
