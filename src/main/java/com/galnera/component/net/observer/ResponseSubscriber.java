package com.galnera.component.net.observer;

import com.galnera.R;
import com.galnera.common.Toasts;

import java.io.IOException;

import rx.Subscriber;

/**
 * Subscriber of the app's HTTP responses. Server errors are already shown by the converter, so the
 * default onError only tells the user about a failed connection, unless hideToasts is set.
 */
public abstract class ResponseSubscriber<T> extends Subscriber<T> {

    private final boolean hideToasts;

    public ResponseSubscriber() {
        this(false);
    }

    public ResponseSubscriber(boolean hideToasts) {
        this.hideToasts = hideToasts;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (!hideToasts && e instanceof IOException) {
            Toasts.showShort(R.string.no_net);
        }
    }
}
