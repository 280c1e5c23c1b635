/*
 * Turns RecyclerView scroll events into two callbacks. onScrollMove runs on every scroll delta,
 * and onScrollIdle runs once the list has stayed idle for 600 ms. Entering the idle state
 * subscribes to a one-shot delayed observable, held in mSubscription so at most one countdown is
 * pending. Any other state cancels that countdown. When the timer fires, the latest state is
 * checked again before idle is reported.
 */
package com.galnera.pro.widget.scroll.extension;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.component.rxextension.SubscriberExtension;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 快速点击或者快速滑动后停止的监听,注意：停止滚动后倒计时 600ms，
 * 慎用！
 */
public abstract class QuickPointOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Public so callers can see how long onScrollIdle lags behind the list actually stopping.
     */
    public static final long DURATION_DELAY_CHECK = 600L; // 延迟检测的时长

    /**
     * Last state seen by onScrollStateChanged, read when the countdown fires.
     */
    private int newestState;
    private Subscription mSubscription; // 倒计时订阅器

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.newestState = newState;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Cancels a countdown left from an earlier idle state, so a repeated idle restarts the
            // 600 ms window instead of firing twice.
            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                mSubscription.unsubscribe();
            }
            // Each subscribe starts a fresh timer, because the interval only begins counting once
            // subscribed.
            mSubscription = mCountDownObservable
                    .subscribe(new SubscriberExtension<Long>() {
                        @Override
                        public void onCall(Long aLong) {
                            // Reports idle only if the list is still idle when the delay ends.
                            if (newestState != RecyclerView.SCROLL_STATE_IDLE) {
                                return;
                            }
                            onScrollIdle();
                        }
                    });
        } else {
            // Dragging or settling cancels the pending countdown, so onScrollIdle needs another
            // full 600 ms of idle.
            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                mSubscription.unsubscribe();
            }
        }
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Runs for every reported delta, independently of the idle countdown.
        onScrollMove();
    }

    /**
     * 倒计时：延迟 600 毫秒后发射一次
     */
    private final Observable<Long> mCountDownObservable = getCountDownObservable();

    /**
     * Emits a single value (1) on the main thread after 600 ms, then completes.
     */
    private Observable<Long> getCountDownObservable() {
        // interval first emits 0 after the 600 ms initial delay, and take(1) ends the stream
        // there, so the 1 ms period never matters; map turns that 0 into 1, and delivery happens
        // on the main thread.
        return Observable.interval(DURATION_DELAY_CHECK, 1, TimeUnit.MILLISECONDS)
                .take(1)
                .map(l -> 1 - l)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 当滚动停止时,这个方法将起作用
     */
    public abstract void onScrollIdle();

    /**
     * 当滚动移动时,这个方法将起作用
     */
    public abstract void onScrollMove();

}
