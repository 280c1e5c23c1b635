/*
 * Listens for three action strings that mark a payment or VIP activation. On any of them it
 * fetches the current user from the server and stores the result both as the saved profile and in
 * the user cache. It then posts a completion event on the EventBus.
 */
package com.galnera.pro.module.main.eventroute;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.galnera.component.event.Event;
import com.galnera.component.event.route.AbstractEventRoute;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.pro.module.main.ProUserInfoLoader;
import com.galnera.utils.Global;
import com.galnera.utils.UserCache;
import com.galnera.utils.Settings;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class ProMainEventRoute extends AbstractEventRoute {

    @Override
    public void onEvent(Event event) {
        // Events with no action are ignored before any string matching.
        if (event == null || ObjectUtils.isEmpty(event.getAction())) return;
        if ("com.galnera.actions_tiger_run_pay_success".equals(event.getAction())
                || "com.galnera.component.playpay.payok".equals(event.getAction())
                || "com.galnera.actions_activation_vip_success".equals(event.getAction())) {
            requestUpdateUserAndRefreshStatus();
        }
    }

    /**
     * 支付成功或激活VIP后刷新一次用户信息，使最新的信息更新到本地
     */
    private void requestUpdateUserAndRefreshStatus() {
        ProUserInfoLoader.newInstance().getFetchUserInfoObservable()
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        // When any part of the response is missing, nothing is saved and no
                        // completion event is posted.
                        if (response != null && response.body() != null && response.body().data != null) {
                            String newUserStr = new Gson().toJson(response.body().data);
                            // The profile gets the user's toString text, while the cache gets the
                            // Gson JSON built just above.
                            Settings.saveProfile(response.body().data.toString());
                            UserCache.saveUserFromJson(newUserStr);
                            // This is posted only after both stores are written, so listeners
                            // reading the cache see the new user.
                            EventBus.getDefault().post(new Event("com.galnera.actions_activation_vip_success_completed"));
                        }
                    }
                });
    }
}
