/*
 * Re-fetches the current user from the server whenever one of three payment or activation success
 * actions arrives. The reply is stored twice, as its toString form in PreferenceStore and as Gson
 * JSON in UserCache. Only after both writes is a completion event posted, which
 * ProMainFixedFloatingWindowViewBinder listens for to reload its window.
 */
package com.galnera.pro.module.main.eventroute;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.pro.module.main.UserInfoManager;
import com.galnera.utils.PreferenceStore;
import com.galnera.utils.UserCache;
import com.lzy.okgo.model.Response;

import app.route.EventMessage;
import listener.BaseEventHandler;
import subscriber.HttpSubscriber;

import org.greenrobot.eventbus.EventBus;

public class PayEventUserRefresher extends BaseEventHandler {
    @Override
    public void onEvent(EventMessage message) {
        // Null messages and messages with no action are dropped before any action string is
        // compared.
        if (message == null || ObjectUtils.isEmpty(message.getAction())) {
            return;
        }
        if ("com.galnera.actions_tiger_run_pay_success".equals(message.getAction()) ||
                "com.galnera.component.playpay.payok".equals(message.getAction()) ||
                "com.galnera.actions_activation_vip_success".equals(message.getAction())) {
            refreshUserInfo();
            return;
        }
    }

    private void refreshUserInfo() {
        UserInfoManager.getInstance()
                .getUserInfoObservable()
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<User>> responseData) {
                        // A failed or empty reply leaves both stores unchanged and posts nothing.
                        if (responseData == null
                                || responseData.body() == null
                                || responseData.body().data == null) {
                            return;
                        }
                        String userJson = new Gson().toJson(responseData.body().data);
                        PreferenceStore.setProfile(responseData.body().data.toString());
                        UserCache.saveUserFromJson(userJson);
                        // Posted only after the two writes above, so any receiver that reads those
                        // stores sees the refreshed user.
                        EventBus.getDefault().post(new EventMessage("com.galnera.actions_activation_vip_success_completed"));
                    }
                });

    }

}
