// Stand-in for the unserved OkGo 3 library: a POST request, params go into a form or multipart body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;
import com.lzy.okgo.request.base.ProgressRequestBody;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        return requestBuilder(url).post(new ProgressRequestBody<>(generateRequestBody(), callback)).build();
    }
}
