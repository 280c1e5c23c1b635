/*
 * Reports scrolling to subclasses in two phases: every scroll delta triggers onScrollActive, and
 * onScrollSettled fires only after the list has stayed idle for DELAY_MS. Entering the idle state
 * subscribes to a one-shot timer, and any other state cancels a pending timer. When the timer
 * fires, the callback rechecks the last stored state before reporting.
 */
package com.galnera.pro.widget.scroll.extension;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import subscriber.ClickConsumer;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 可以获取是否还在滚动中的监听器
 */
public abstract class DelayedScrollListener extends RecyclerView.OnScrollListener {
    public static final long DELAY_MS = 600L;

    private int scrollState;
    /**
     * The Observable is cold, so each subscribe starts a fresh 600 ms countdown instead of sharing
     * one.
     */
    private final Observable<Long> settleTimer = createSettleTimer();
    private Subscription settleSubscription;

    private Observable<Long> createSettleTimer() {
        // After the initial delay of DELAY_MS, take(1) keeps only the first tick, so the timer
        // emits once. That tick is 0, which reverseCount maps to 1, and the value is delivered on
        // the main thread.
        return Observable.interval(DELAY_MS, 1, TimeUnit.MILLISECONDS)
                .take(1)
                .map(DelayedScrollListener::reverseCount)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        onScrollActive();
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.scrollState = newState;
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Cancels any countdown from an earlier idle, so only the most recent idle can
                // settle.
                if (settleSubscription != null && !settleSubscription.isUnsubscribed()) {
                    settleSubscription.unsubscribe();
                }
                settleSubscription = settleTimer.subscribe(new ClickConsumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // 防止用户操作，提前被回调
                        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                            return;
                        }
                        onScrollSettled();
                    }
                });
                break;
            default:
                // Dragging or settling cancels the countdown, so a fling that stops and restarts
                // reports settled only after its final stop.
                if (settleSubscription != null && !settleSubscription.isUnsubscribed()) {
                    settleSubscription.unsubscribe();
                }
                break;
        }
    }

    /**
     * 滚动已结束
     */
    public abstract void onScrollSettled();

    /**
     * 正在滚动
     */
    public abstract void onScrollActive();

    private static Long reverseCount(Long aLong) {
        return 1 - aLong;
    }
}
