/*
 * Applies login and logout to the app's local state. logout starts the server logout request
 * without waiting for it. It then clears stored credentials, caches, reading databases, messages
 * and the audio player, posts the logout event and resets the OneLogin and mini-program keys.
 * saveUserSession serializes the user with Gson, caches it, notifies the registered listeners,
 * posts the login event and persists the JSON.
 */
package com.galnera.component.user;

import android.app.Activity;

import app.route.EventMessage;
import subscriber.HttpSubscriber;

import com.geetest.onelogin.OneLoginHelper;
import com.google.gson.Gson;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.db.ArticleReadDb;
import com.galnera.db.ReadDb;
import com.galnera.db.momentmessage.HoursMessageManager;
import com.galnera.module.user.UserListenerRegistry;
import com.galnera.pro.module.main.UserStateHelper;
import com.galnera.utils.PreferenceStore;
import com.galnera.utils.UserCache;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

public class UserSession {

    public static void logout(Activity activity) {
        // subscribe starts the request and its reply is ignored, so the local cleanup runs however
        // the server call ends.
        new UserApi().logout()
                .subscribe(new HttpSubscriber<Response<HttpResponse<Object>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Object>> response) {

                    }
                });
        PreferenceStore.clearLoginState();
        // The token is blanked on the User object before the reference is dropped, so any other
        // holder of that same object sees an empty token.
        if (UserCache.currentUser != null) {
            UserCache.currentUser.token = "";
        }
        UserCache.currentUser = null;
        PreferenceStore.saveUserJson("");
        PreferenceStore.clearUserCache();
        PreferenceStore.clearAccountCache();
        PreferenceStore.setAccountInfo("");
        PreferenceStore.clearUserProfile();
        PreferenceStore.clearUserSettings();
        PreferenceStore.clearUserRecords();
        PreferenceStore.setLoginFlag(false);
        AudioPlayerManager.getInstance().destroy();
        new ArticleReadDb(activity).clearAll();
        new ReadDb(activity).clearAll();
        new HoursMessageManager(activity).deleteAllMessages();
        // Posted after the stores and databases are cleared, so subscribers see the logged-out
        // state.
        EventBus.getDefault().post(new EventMessage("com.galnera.action.logoutsuccess"));
        // 注销后配置
        OneLoginHelper.with().register(null);
        MMKV.defaultMMKV().remove("mini_program_id");
        MMKV.defaultMMKV().remove("mini_program_path");
        UserStateHelper.onLogout();
    }


    public static void saveUserSession(User user) {
        // A null user is ignored. Any exception stops the remaining steps and is only printed, so
        // an error before saveUserJson leaves the JSON unsaved.
        if (user == null) return;
        try {
            String userStr = new Gson().toJson(user);
            UserCache.saveUserFromJson(userStr);
            UserListenerRegistry.getInstance().notifyAndClear(1);
            EventBus.getDefault().post(new EventMessage("com.galnera.action.loginsuccess"));
            PreferenceStore.saveUserJson(userStr);
            UserStateHelper.onLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
