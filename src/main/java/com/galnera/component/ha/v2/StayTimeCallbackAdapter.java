package com.galnera.component.ha.v2;

import c.i_2;

/**
 * {@link StayTimeCallback}抽象实现类.
 */
public abstract class StayTimeCallbackAdapter implements StayTimeCallback {

    @i_2
    @Override
    public void onReport(long start, long end, long now, boolean endOfPeriod) {
        // Empty
    }
}
