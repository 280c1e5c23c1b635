/*
 * Fetches the logged-in user's profile, saves it into the local user stores and tells open pages
 * to refresh. getInstance returns a new, stateless object on every call. refreshUserInfo
 * subscribes itself, tied to the given activity's lifetime. getUserInfoObservable only returns the
 * threaded request, so the caller must subscribe and handle the lifecycle.
 */
package com.galnera.pro.module.main;

import com.google.gson.Gson;
import com.galnera.base.BaseActivity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.pro.module.main.mine.UserInfoRepo;
import com.galnera.utils.PreferenceStore;
import com.galnera.utils.UserCache;
import com.galnera.utils.UserManager;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import app.route.EventMessage;
import rx.Observable;

import subscriber.HttpSubscriber;

/**
 * @文件功能: 用户信息刷新管理类
 */
public class UserInfoManager {

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return new UserInfoManager();
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo(BaseActivity activity) {
        // Does nothing when no user is logged in.
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        // The request is dropped when the activity is destroyed, so a late response writes
        // nothing.
        UserInfoRepo.newInstance().fetchUserInfo()
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        if (response != null && response.body() != null && response.body().data != null) {
                            Gson gson = new Gson();
                            String userInfo = gson.toJson(response.body().data);
                            // The same user is stored twice: its toString text as the profile and
                            // its Gson JSON in the user cache.
                            PreferenceStore.setProfile(response.body().data.toString());
                            UserCache.saveUserFromJson(userInfo);
                            // The user is cached even if the activity has died; only the welfare
                            // keys and the refresh event depend on it being alive.
                            if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
                                return;
                            }

                            if (response.body().data.new_user_welfare != null) {
                                MMKV.defaultMMKV().putString("mini_program_id", response.body().data.new_user_welfare.miniProgram_id);
                                MMKV.defaultMMKV().putString("mini_program_path", response.body().data.new_user_welfare.miniProgram_path);
                            }
                            EventBus.getDefault().post(new EventMessage("com.ralletia.actions_refresh_page_after_get_user_info"));
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public Observable<Response<HttpResponse<User>>> getUserInfoObservable() {
        // Runs on the io scheduler and delivers on the main thread.
        return UserInfoRepo.newInstance().fetchUserInfo()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
