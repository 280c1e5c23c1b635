/*
 * Builds OkGo POST requests against ApiEndpoints with the common parameters, converts the JSON
 * into HttpResponse wrappers and adapts them to RxJava Observables of the raw Response. Callers
 * choose threads and subscribe themselves. The one exception is fetchUserInfoSaveDisk, which
 * subscribes on its own: it fetches the user, persists the result to PreferenceStore and
 * UserCache, then posts an EventBus message. The class holds no fields of its own.
 */
package com.galnera.module.user;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.galnera.base.BaseActivity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.User;
import com.galnera.module.circle.my.UserResponseMapper;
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

public class UserModel extends BaseModel {

    /**
     * Plain factory; the class keeps no state, so separate instances behave the same.
     */
    public static UserModel newInstance() {
        return new UserModel();
    }

    /**
     * Nothing is sent here; the request runs when the caller subscribes, and the caller picks the
     * schedulers.
     */
    public rx.Observable<Response<HttpResponse<User>>> checkRealName() {
        return OkGo.<HttpResponse<User>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getCheckRealName()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<User>>() {})
                .adapt(new com.lzy.okrx.adapter.ObservableResponse<>());
    }

    /**
     * Passes true to the converter, as fetchUserInfo does and checkRealName does not.
     */
    public rx.Observable<Response<HttpResponse<MessagePointEntity>>> fetchUnreadMessageStatus() {
        return OkGo.<HttpResponse<MessagePointEntity>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMessageStatus()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<MessagePointEntity>>(true) {})
                .adapt(new com.lzy.okrx.adapter.ObservableResponse<>());
    }

    /**
     * Delegates with a null activity.
     */
    public rx.Observable<Response<HttpResponse<User>>> fetchUserInfo() {
        return fetchUserInfo(null);
    }

    /**
     * Fetches on io and handles the result on the main thread, with the subscription bound to the
     * activity until DESTROY. The activity must be non-null because bindUntilEvent is called on
     * it, though the request itself still receives null.
     */
    public void fetchUserInfoSaveDisk(BaseActivity activity) {
        fetchUserInfo(null)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>() {

                    @Override
                    public void onSuccess(Response<HttpResponse<User>> response) {
                        // Without data nothing is written and no event is posted.
                        if (response == null
                                || response.body() == null
                                || response.body().data == null) {
                            return;
                        }
                        User       data = response.body().data;
                        Gson       gson = new Gson();
                        String     json = gson.toJson(data);
                        // Stores two forms: the object's toString in PreferenceStore and Gson JSON
                        // in UserCache, both written before the event so subscribers read the new
                        // values.
                        PreferenceStore.setProfile(data.toString());
                        UserCache.save(json);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("com.galnera.actions_get_user_info"));
                    }

                    // Errors are left to HttpSubscriber's default handling; nothing is stored or
                    // posted.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * real_name and id_card are added before the common parameters in the same POST.
     */
    public rx.Observable<Response<HttpResponse<Object>>> postRealName(@NonNull String real_name, @NonNull String id_card) {
        return OkGo.<HttpResponse<Object>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getSetRealName()))
                .params("real_name", real_name)
                .params("id_card", id_card)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<Object>>() {})
                .adapt(new com.lzy.okrx.adapter.ObservableResponse<>());
    }

    /**
     * Unlike the other requests, this passes true and the activity to the converter and maps the
     * result through UserResponseMapper. activity may be null.
     */
    public rx.Observable<Response<HttpResponse<User>>> fetchUserInfo(BaseActivity activity) {
        // Both no-activity entry points above reach here with null, so the converter receives no
        // activity from them.
        return OkGo.<HttpResponse<User>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getUserInfo()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<User>>(true, activity) {})
                .adapt(new com.lzy.okrx.adapter.ObservableResponse<>())
                .map(new UserResponseMapper());
    }
}
