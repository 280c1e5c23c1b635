package com.galnera.utils.viewclicks;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Click streams that let one click through per interval (500 ms unless given).
 */
public class ViewClick {

    public static Observable<Void> clicks(View view) {
        return clicks(view, 500L);
    }

    public static Observable<Void> clicks(View view, long intervalMillis) {
        return RxView.clicks(view).throttleFirst(intervalMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Hands each passed click, with its view, to the listener.
     */
    public static Subscription clicks(View view, View.OnClickListener listener) {
        return clicks(view, 500L, listener);
    }

    public static Subscription clicks(View view, long intervalMillis, View.OnClickListener listener) {
        return clicks(view, intervalMillis).subscribe(v -> {
            if (listener != null) listener.onClick(view);
        }, Throwable::printStackTrace);
    }
}
