/*
 * Builds an Rx stream that counts the remaining seconds down from the given value to zero, one
 * value per second.
 */
package com.galnera.component.countdown;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class CountdownHelper {

    /**
     * 创建一个倒计时
     *
     * @param time 以秒为单位，不允许小于等于0
     */
    public static Observable<Long> createCountdown(final int time) {
        // Zero or negative input is rejected before any stream is created.
        if (time <= 0) {
            throw new UnsupportedOperationException("Time must be greater than 0");
        }
        // interval emits 0, 1, 2… starting at once, and take(time + 1) keeps the final zero. For
        // time 3, it emits 3, 2, 1, 0 over three seconds and then completes.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return time - aLong;
                    }
                });
    }

}
