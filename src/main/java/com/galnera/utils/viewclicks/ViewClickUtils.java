/*
 * Turns view clicks into RxBinding streams throttled with throttleFirst, so the first click in
 * each window passes and later clicks inside that window are dropped. Every listener-setting
 * method builds on debouncedClicksWithDelay and subscribes a ClickConsumer that forwards each
 * click that passes to an optional OnClickListener. The short-named methods at the end all route
 * to the 500 ms default. The void methods neither keep nor return their subscriptions, so callers
 * get no handle to unsubscribe.
 */
package com.galnera.utils.viewclicks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import subscriber.ClickConsumer;

public class ViewClickUtils {

    /**
     * Default throttle window. Example: taps at 0, 300 and 600 ms yield two clicks, at 0 and 600,
     * because 300 falls inside the window opened at 0.
     */
    private static final long DEBOUNCE_MS = 500L;

    /**
     * Longer window offered to callers; nothing in this class uses it.
     */
    public static final long LONG_DEBOUNCE_MS = 1000L;

    /**
     * 使用RxBinding库实现频繁点击控制. 防抖动(500毫秒内仅执行一次).
     * @param view 被绑定的视图
     * @return 被观察的{@link Observable} 类型的
     */
    public static Observable<Void> debouncedClicks(@NonNull View view) {
        return debouncedClicksWithDelay(view, DEBOUNCE_MS);
    }

    /**
     * 使用RxBinding库实现频繁点击控制. 防抖动(指定时间毫秒内仅执行一次).
     * 内部使用{@link TimeUnit#MILLISECONDS}
     * @param view 被绑定的视图
     * @param inMilleseconds 设置的时间(ms为单位)
     * @return 被观察的{@link Observable} 类型的
     */
    public static Observable<Void> debouncedClicksWithDelay(@NonNull View view, long inMilleseconds) {
        // throttleFirst opens a window at each emitted click and ignores clicks until that window
        // elapses. subscribeOn makes the subscription to the click stream happen on the Android
        // main thread.
        return RxView.clicks(view)
                .throttleFirst(inMilleseconds, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 使用RxBinding库实现频繁点击控制. 防抖动(指定时间毫秒内仅执行一次).
     * @param inMilleseconds 设置的时间(ms为单位)
     * @param clickListener 被观察的响应事件实现
     * @param views 绑定相同的视图
     * @see #debouncedClicksWithDelay(View, long) 内实现原理
     */
    public static void setDebouncedClickListeners(long inMilleseconds,
                                                  @Nullable View.OnClickListener clickListener,
                                                  @NonNull View... views) {
        // Each view gets its own throttled stream, so a click on one view does not suppress a
        // click on another view bound in the same call.
        for (View view : views) {
            debouncedClicksWithDelay(view, inMilleseconds).subscribe(new ClickConsumer<Void>() {
                @Override
                public void accept(Void aVoid) {
                    // A null listener is accepted; clicks are then still throttled and consumed
                    // but trigger nothing.
                    if (null != clickListener) {
                        // The view passed to onClick is the one from this loop iteration, captured
                        // by the anonymous consumer.
                        clickListener.onClick(view);
                    }
                }
            });
        }
    }

    /**
     * 使用RxBinding库实现频繁点击控制. 防抖动(默认时间毫秒内仅执行一次).
     * @param clickListener 被观察的响应事件实现
     * @param views 绑定相同的视图
     * @see #setDebouncedClickListeners(long, View.OnClickListener, View[]) 的实现方式，只是该方法指定时间为{@link #DEBOUNCE_MS}
     */
    public static void setDefaultDebouncedClickListeners(@Nullable View.OnClickListener clickListener,
                                                         @NonNull View... views) {
        setDebouncedClickListeners(DEBOUNCE_MS, clickListener, views);
    }


    /**
     * 使用RxBinding库实现频繁点击控制. 防抖动(指定时间毫秒内仅执行一次).
     * @param view 绑定的视图
     * @param inMilleseconds 设置的时间(ms为单位)
     * @param clickListener 被观察的响应事件实现
     * @see #debouncedClicksWithDelay(View, long)
     */
    public static void setDebouncedClickListener(@NonNull View view,
                                                 long inMilleseconds,
                                                 @Nullable View.OnClickListener clickListener) {
        // Same forwarding as setDebouncedClickListeners, for a single view.
        debouncedClicksWithDelay(view, inMilleseconds).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                if (null != clickListener) {
                    clickListener.onClick(view);
                }
            }
        });
    }

    /**
     * 使用RxBinding库实现频繁点击控制. 防抖动(默认时间毫秒内仅执行一次).
     * @param view 绑定的视图
     * @param clickListener 被观察的响应事件实现
     * @see #debouncedClicks(View) 这里使用{@link #DEBOUNCE_MS}
     */
    public static void setDefaultDebouncedClickListener(@NonNull View view,
                                                        @Nullable View.OnClickListener clickListener) {
        // Equivalent to setDebouncedClickListener(view, DEBOUNCE_MS, clickListener).
        debouncedClicksWithDelay(view, DEBOUNCE_MS).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                if (null != clickListener) {
                    clickListener.onClick(view);
                }
            }
        });
    }

    /**
     * Alias of debouncedClicks, with the 500 ms window.
     */
    public static Observable<Void> clicks(@NonNull View view) {
        return debouncedClicks(view);
    }

    /**
     * setOnClick, click and setOnClickListener are identical aliases of
     * setDefaultDebouncedClickListener.
     */
    public static void setOnClick(@NonNull View view, @Nullable View.OnClickListener clickListener) {
        setDefaultDebouncedClickListener(view, clickListener);
    }

    public static void click(@NonNull View view, @Nullable View.OnClickListener clickListener) {
        setDefaultDebouncedClickListener(view, clickListener);
    }

    public static void setOnClickListener(@NonNull View view, @Nullable View.OnClickListener clickListener) {
        setDefaultDebouncedClickListener(view, clickListener);
    }
}
