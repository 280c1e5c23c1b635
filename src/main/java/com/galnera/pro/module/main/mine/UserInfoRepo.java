/*
 * Builds the request for the member's user info. It is a POST with the common parameters to the
 * member user-info endpoint. The JSON reply is converted into HttpResponse<User>, adapted to an
 * Observable and passed through UserResponseMapper. No schedulers are set, so the caller picks the
 * threads.
 */
package com.galnera.pro.module.main.mine;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.User;
import com.galnera.module.circle.my.UserResponseMapper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import netparams.RequestParams;

import rx.Observable;

public class UserInfoRepo {

    private UserInfoRepo (){

    }

    /**
     * Each call returns a fresh instance; the class keeps no fields.
     */
    public static UserInfoRepo newInstance() {
        return new UserInfoRepo();
    }


    public Observable<Response<HttpResponse<User
            >>> fetchUserInfo() {
        String memberUserInfo = ApiEndpoints.getMemberUserInfo();
        return OkGo.<HttpResponse<User>>post(UrlBuilder.buildRequestUrl(memberUserInfo))
                   .params(RequestParams.buildCommonParams())
                   .converter(new JsonResponseConverter<HttpResponse<User
                           >>(true) {
                                })
                   .adapt(new ObservableResponse<>())
                   .map(new UserResponseMapper());
    }
}
