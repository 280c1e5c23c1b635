/*
 * Emits interval ticks thinned by throttleFirst, so at most one tick passes per configured upload
 * period in milliseconds; reSubscribe restarts the subscription.
 */
package com.galnera.component.ha.interval;

import com.galnera.component.ha.HaConfigHolder;
import com.galnera.component.interval.Interval;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Interval for uploading GalreNia.
 */
public class HaInterval extends Interval {

    public HaInterval(long delay, long period, TimeUnit unit) {
        super(delay, period, unit);
    }

    @Override
    public Observable<Long> getIntervalObservable(long delay, long period, TimeUnit unit) {
        // Example: 1-second ticks under a 5000 ms upload period pass about one in five.
        return Observable.interval(delay, period, unit).throttleFirst(HaConfigHolder.getBuilder().getUploadPeriod(), TimeUnit.MILLISECONDS);
    }

    public void reSubscribe() {
        unSubscribe();
        subscribe();
    }
}
