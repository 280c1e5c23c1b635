/*
 * Abstract base for stay-time callbacks whose onReport does nothing, so subclasses must implement
 * only onReset.
 */
package com.galnera.component.ha.v2;

import androidx.annotation.CallSuper;

/**
 * {@link StayTimeCallback}抽象实现类.
 */
public abstract class StayTimeCallbackAdapter implements StayTimeCallback {

    @CallSuper
    @Override
    public void onReport(long start, long end, long now, boolean endOfPeriod) {
        // Empty
    }
}
