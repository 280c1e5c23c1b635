/*
 * Price refresh timer that emits from an Rx Observable.interval with the given delay and period;
 * reSubscribe calls unSubscribe and then subscribe, so callers use it as a restart.
 */
package com.galnera.pro.component.interval.monitor;

import com.galnera.component.interval.Interval;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class SharePriceInterval extends Interval {

    public static final long INTERVAL_PERIOD = 5000L;

    public SharePriceInterval(long initialDelay, long period, TimeUnit unit) {
        super(initialDelay, period, unit);
    }

    @Override
    public Observable<Long> getIntervalObservable(long initialDelay, long period, TimeUnit unit) {
        return Observable.interval(initialDelay, period, unit);
    }

    public void reSubscribe() {
        unSubscribe();
        subscribe();
    }
}
