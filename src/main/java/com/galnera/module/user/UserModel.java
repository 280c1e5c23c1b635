package com.galnera.module.user;

import c.m0_2;

import com.google.gson.Gson;
import com.galnera.base.BaseActivity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.User;
import com.galnera.module.circle.my.UserInfoMapper;
import com.galnera.module.profile.entity.MessagePointEntity;
import com.galnera.utils.PreferenceStore;
import com.galnera.utils.UserCache;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import app.route.EventMessage;
import netparams.RequestParams;
import subscriber.HttpSubscriber;

/**
 * Each method only builds the request chain and returns it. The caller subscribes, except in
 * fetchUserInfoSaveDisk.
 */
public class UserModel extends BaseModel {

    public static UserModel newInstance() {
        return new UserModel();
    }

    public rx.g_2<Response<HttpResponse<User>>> checkRealName() {
        return OkGo.<HttpResponse<User>>w(UrlBuilder.build(ApiEndpoints.getCheckRealName()))
                .Y(RequestParams.create())
                .B(new JsonResponseConverter<HttpResponse<User>>() {})
                .t(new com.lzy.okrx.adapter.d_2<>());
    }

    public rx.g_2<Response<HttpResponse<MessagePointEntity>>> fetchUnreadMessageStatus() {
        return OkGo.<HttpResponse<MessagePointEntity>>w(UrlBuilder.build(ApiEndpoints.getMessageStatus()))
                .Y(RequestParams.create())
                .B(new JsonResponseConverter<HttpResponse<MessagePointEntity>>(true) {})
                .t(new com.lzy.okrx.adapter.d_2<>());
    }

    /**
     * Same request as fetchUserInfo(BaseActivity), with no activity handed to the converter.
     */
    public rx.g_2<Response<HttpResponse<User>>> fetchUserInfo() {
        return fetchUserInfo(null);
    }

    /**
     * Fetches the profile and caches it on disk, then broadcasts the get-user-info event. activity
     * must not be null.
     */
    public void fetchUserInfoSaveDisk(BaseActivity activity) {
        fetchUserInfo(null)
                .B5(rx.schedulers.c_2.e())
                .N3(rx.android.schedulers.a_2.c())
                .x0(activity.c0(com.trello.rxlifecycle.android.a_2.DESTROY))
                .w5(new HttpSubscriber<Response<HttpResponse<User>>>() {

                    @Override
                    public void onSuccess(Response<HttpResponse<User>> response) {
                        // A missing response, body or data ends here with nothing written and no
                        // event sent.
                        if (response == null
                                || response.body() == null
                                || response.body().data == null) {
                            return;
                        }
                        User       data = response.body().data;
                        Gson       gson = new Gson();
                        String     json = gson.toJson(data);
                        // The two stores get different formats: the profile keeps the toString
                        // form, and UserCache gets the Gson JSON.
                        PreferenceStore.setProfile(data.toString());
                        UserCache.save(json);
                        // Sent only after both stores are written, so listeners see the new
                        // profile.
                        org.greenrobot.eventbus.c_2.f().o(new EventMessage("com.galnera.actions_get_user_info"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public rx.g_2<Response<HttpResponse<Object>>> postRealName(@m0_2 String real_name, @m0_2 String id_card) {
        return OkGo.<HttpResponse<Object>>w(UrlBuilder.build(ApiEndpoints.getPostRealName()))
                .e0("real_name", real_name)
                .e0("id_card", id_card)
                .Y(RequestParams.create())
                .B(new JsonResponseConverter<HttpResponse<Object>>() {})
                .t(new com.lzy.okrx.adapter.d_2<>());
    }

    /**
     * Unlike the other requests, this passes true and the activity to the converter and maps the
     * result through UserInfoMapper. activity may be null.
     */
    public rx.g_2<Response<HttpResponse<User>>> fetchUserInfo(BaseActivity activity) {
        return OkGo.<HttpResponse<User>>w(UrlBuilder.build(ApiEndpoints.getUserInfo()))
                .Y(RequestParams.create())
                .B(new JsonResponseConverter<HttpResponse<User>>(true, activity) {})
                .t(new com.lzy.okrx.adapter.d_2<>())
                .h3(new UserInfoMapper());
    }
}
