// Stand-in for the unserved Xiaomi account SDK: a future that the account service completes
// with its raw answer, converted by the subclass; the callback runs once it is done.
package com.xiaomi.accountsdk.futureservice;

import java.util.concurrent.FutureTask;

public abstract class ClientFuture<D, M> extends FutureTask<M> {
    private final ClientCallback<M> callback;

    protected ClientFuture(ClientCallback<M> callback) {
        super(() -> {
            throw new IllegalStateException("completed by setCallbackResult");
        });
        this.callback = callback;
    }

    public void setCallbackResult(D data) {
        try {
            set(convertCallbackResult(data));
        } catch (Throwable t) {
            setException(t);
        }
    }

    protected abstract M convertCallbackResult(D data) throws Throwable;

    @Override
    protected void done() {
        if (callback != null) callback.call(this);
    }

    public interface ClientCallback<M> {
        void call(ClientFuture<?, M> future);
    }
}
