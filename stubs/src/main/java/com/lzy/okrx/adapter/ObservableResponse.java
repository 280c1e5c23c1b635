// Stand-in for the unserved OkRx 1 library: runs an OkGo request when subscribed and emits its Response as an RxJava 1 Observable.
package com.lzy.okrx.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * The request runs on the subscribing thread. FIRST_CACHE_THEN_REQUEST emits the cached response (isFromCache) before
 * the network one; a failed request (I/O, HTTP status or conversion error) ends the stream with onError, unless
 * REQUEST_FAILED_READ_CACHE finds a cached response to emit instead.
 */
public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    @Override
    public Observable<Response<T>> adapt(Request<T, ?> request) {
        return Observable.unsafeCreate(subscriber -> {
            subscriber.add(Subscriptions.create(request::cancel));
            CacheMode mode = request.getCacheMode();
            if (mode == CacheMode.FIRST_CACHE_THEN_REQUEST || mode == CacheMode.IF_NONE_CACHE_REQUEST) {
                Response<T> cached = request.loadCache();
                if (cached != null) {
                    subscriber.onNext(cached);
                    if (mode == CacheMode.IF_NONE_CACHE_REQUEST) {
                        subscriber.onCompleted();
                        return;
                    }
                }
            }
            if (subscriber.isUnsubscribed()) return;
            Response<T> response = request.requestNetwork();
            if (subscriber.isUnsubscribed()) return;
            if (!response.isSuccessful() && mode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                Response<T> cached = request.loadCache();
                if (cached != null) response = cached;
            }
            if (response.isSuccessful()) {
                subscriber.onNext(response);
                subscriber.onCompleted();
            } else {
                subscriber.onError(response.getException());
            }
        });
    }
}
