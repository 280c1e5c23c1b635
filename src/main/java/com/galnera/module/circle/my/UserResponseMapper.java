package com.galnera.module.circle.my;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.db.sp.GalneraSpCache;
import com.lzy.okgo.model.Response;

import rx.functions.Func1;

/**
 * Caches the circle permissions that a fetched user carries (whether "my dynamics" shows and
 * whether the user may publish) for the logged-in uid, and passes the response on unchanged.
 */
public class UserResponseMapper implements Func1<Response<HttpResponse<User>>, Response<HttpResponse<User>>> {
    @Override
    public Response<HttpResponse<User>> call(Response<HttpResponse<User>> response) {
        if (response != null && response.body() != null && response.body().data != null) {
            User user = response.body().data;
            GalneraSpCache.saveCircleDynamicPublishState(user.isShowMyDynamic, user.isCanPublishDynamic);
        }
        return response;
    }
}
