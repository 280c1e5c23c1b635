/*
 * Handles signing the user out and recording a successful sign-in. loginOut sends a logout request
 * whose reply is ignored, then wipes local session state. That state includes the cached user, the
 * saved profile, third-party login data, tag selections, the audio player and three local
 * databases. It then posts a logout event. Both loginSuccessEventChore overloads load a user JSON
 * into the cache, post a login event and save the profile. Only the User overload also notifies
 * registered listeners.
 */
package com.galnera.component.user;

import android.app.Activity;

import com.geetest.onelogin.OneLoginHelper;
import com.google.gson.Gson;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.db.ArticleReadDatabaseManager;
import com.galnera.db.ReadTrackerDatabaseManager;
import com.galnera.db.momentmessage.MomentMessageDatabaseManager;
import com.galnera.module.user.UserListenerRegistry;
import com.galnera.utils.Global;
import com.galnera.utils.UserCache;
import com.galnera.utils.Settings;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class UserController {

    public static void loginOut(Activity context){
        // The request runs asynchronously and onNext does nothing, so the local cleanup below runs
        // whatever the server answers.
        new LoginModel().loginOut().subscribe(new ResponseSubscriber<Response<HttpResponse<Object >>>() {
            @Override
            public void onNext(Response<HttpResponse<Object>> httpResponseResponse) {

            }
        });

        /***
         *之前登录为成功，清除登录登录相关严重信息
         **/
        Settings.logOut();
        if (UserCache.currentUser != null) {
            // The token is blanked on the shared object before the reference is dropped, so any
            // other holder of that same User object also sees an empty token.
            UserCache.currentUser.token = "";
        }
        UserCache.currentUser = null;
        Settings.saveProfile("");
        Settings.clearSinaLogInInfo();
        Settings.clearQQLogInInfo();
        Settings.saveWeixinUid("");
        /***退出清空标签选择以及标签select 记录*/
        Settings.removeBiaqianMy();
        Settings.removeBiaqianIntSelect();
        Settings.removeBiaqianSelect();
        Settings.switchSetlargess(false);
        AudioPlayerManager.getInstance().destroy();
        new ArticleReadDatabaseManager(context).deleteAll();
        new ReadTrackerDatabaseManager(context).deleteAll();
        new MomentMessageDatabaseManager(context).deleteAll();
        // Posted only after all local state is cleared, so subscribers reacting to logout see the
        // signed-out state.
        EventBus.getDefault().post(new Event("com.galnera.action.logoutsuccess"));

        /***
         *登出闪验需销毁掉
         **/
        OneLoginHelper.with().register(null);
    }

    public static void loginSuccessEventChore(User user){
        // A null user returns at once, with no event posted and no profile saved.
        if(null == user){
            return;
        }
        // Any exception is caught and only printed, which skips every later step; if
        // saveUserFromJson throws, no event is posted and the profile is not saved.
        try {
            String profile = new Gson().toJson(user);
            UserCache.saveUserFromJson(profile);
            // The cache is filled before listeners and the event fire, so they can read the new
            // user; the profile is persisted last.
            UserListenerRegistry.getInstance().notifyAndClear(1);
            EventBus.getDefault().post(new Event("com.galnera.action.loginsuccess"));
            Settings.saveProfile(profile);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike the User overload, this one does not null-check its input and does not notify
     * UserListenerRegistry.
     */
    public static void loginSuccessEventChore(String userJson){
        try {
            UserCache.saveUserFromJson(userJson);
            EventBus.getDefault().post(new Event("com.galnera.action.loginsuccess"));
            Settings.saveProfile(userJson);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
