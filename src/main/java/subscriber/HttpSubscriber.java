package subscriber;

import android.text.TextUtils;

import com.galnera.R;
import com.galnera.common.Toasts;

import java.io.IOException;

import rx.Subscriber;

/**
 * Subscriber for HTTP requests: each response goes to onSuccess, a failure is shown to the user
 * as a short toast (the server's message, or the no-network text for an I/O failure) unless
 * hideToasts is set, and onFinish runs once the request has completed or failed.
 */
public abstract class HttpSubscriber<T> extends Subscriber<T> {

    private final boolean hideToasts;

    public HttpSubscriber() {
        this(false);
    }

    public HttpSubscriber(boolean hideToasts) {
        this.hideToasts = hideToasts;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        if (!hideToasts && e != null) {
            if (e instanceof IOException) {
                Toasts.showShort(R.string.no_net);
            } else if (!TextUtils.isEmpty(e.getMessage())) {
                Toasts.showShort(e.getMessage());
            }
        }
        onFinish();
    }

    public void onFinish() {
    }
}
