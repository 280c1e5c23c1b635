/*
 * Builds the request that fetches the current user's profile as an Rx Observable. The request runs
 * only once a caller subscribes, and the caller chooses the schedulers.
 */
package com.galnera.pro.module.main.mine;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.User;
import netparams.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

public class ProMineDataRepo {

    /**
     * The constructor is private, so instances come only from newInstance, which returns a new
     * stateless object on each call.
     */
    private ProMineDataRepo() {
    }

    public static ProMineDataRepo newInstance() {
        return new ProMineDataRepo();
    }

    public Observable<Response<HttpResponse<User>>> getUserInfo() {
        // Posts the common request parameters to the user-info URL and parses the reply into
        // HttpResponse<User>. The empty anonymous subclass lets the converter see the full generic
        // type.
        return OkGo.<HttpResponse<User>>post(UrlLoader.load(NetworkConstants.getUserInfo()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<User>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }
}
