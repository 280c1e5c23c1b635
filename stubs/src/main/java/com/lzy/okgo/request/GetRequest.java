// Stand-in for the unserved OkGo 3 library: a GET request, params go into the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        return requestBuilder(urlWithParams()).get().build();
    }
}
