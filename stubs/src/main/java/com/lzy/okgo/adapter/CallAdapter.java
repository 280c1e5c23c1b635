// Stand-in for the unserved OkGo 3 library: turns a prepared request into another form (OkRx: an Observable).
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

public interface CallAdapter<T, R> {
    R adapt(Request<T, ?> request);
}
