/*
 * Wraps one POST request for a user's profile header in an OkGo Rx observable.
 */
package com.galnera.component.userpage;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.User;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import netparams.RequestParams;
import rx.Observable;

/**
 * Loads the profile shown at the top of a user's page.
 */
public class UserPagerRepo {

    public Observable<Response<HttpResponse<User>>> reqUserInfo(String uid) {
        // Each call builds a fresh request with the shared RequestParams first and then the uid.
        // The empty anonymous converter subclass keeps the generic type at runtime, so the JSON
        // parses into HttpResponse<User>.
        return OkGo.<HttpResponse<User>>post(UrlLoader.load(NetworkConstants.getAuthorDetailHead()))
                .params(RequestParams.buildCommonParams())
                .params("uid", uid)
                .converter(new JsonConverter<HttpResponse<User>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<User>>());
    }
}
