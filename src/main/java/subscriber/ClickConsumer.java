package subscriber;

import rx.Subscriber;

/**
 * Subscriber for click streams and other fire-and-forget observables: every item goes to
 * accept; completion and errors are ignored unless a subclass overrides them.
 */
public abstract class ClickConsumer<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
        accept(t);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    public abstract void accept(T t);
}
