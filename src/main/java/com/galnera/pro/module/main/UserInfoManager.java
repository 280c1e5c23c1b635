package com.galnera.pro.module.main;

import com.google.gson.Gson;
import com.galnera.base.BaseActivity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.pro.module.main.mine.UserInfoRepo;
import com.galnera.utils.PreferenceStore;
import com.galnera.utils.AppState;
import com.galnera.utils.UserManager;
import com.lzy.okgo.model.f_2;
import com.tencent.mmkv.MMKV;
import com.trello.rxlifecycle.android.a_2;

import org.greenrobot.eventbus.c_2;

import app.route.EventMessage;
import rx.g_2;

import network.HttpSubscriber;

/**
 * @文件功能: 用户信息刷新管理类
 */
public class UserInfoManager {

    private UserInfoManager() {
    }

    /**
     * Returns a new instance on every call, since the class holds no state.
     */
    public static UserInfoManager getInstance() {
        UserInfoManager instance = new UserInfoManager();
        return instance;
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo(BaseActivity activity) {
        // Does nothing when no user is logged in.
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        // The request is bound to the activity's DESTROY event.
        UserInfoRepo.newInstance().fetchUserInfo()
                .x0(activity.c0(a_2.DESTROY))
                .B5(rx.schedulers.c_2.e())
                .N3(rx.android.schedulers.a_2.c())
                .w5(new HttpSubscriber<f_2<HttpResponse<User>>>(true) {
                    @Override
                    public void v(f_2<HttpResponse<User>> response) {
                        if (response != null && response.a() != null && response.a().data != null) {
                            Gson gson = new Gson();
                            String userInfo = gson.z(response.a().data);
                            // The profile and user are saved before the activity check, so they
                            // are stored even when that check stops the rest.
                            PreferenceStore.setProfile(response.a().data.toString());
                            AppState.saveUserFromJson(userInfo);
                            if (!com.blankj.utilcode.util.a_2.N(activity)) {
                                return;
                            }

                            // Mini-program values are overwritten only when the response carries
                            // new_user_welfare.
                            if (response.a().data.new_user_welfare != null) {
                                MMKV.defaultMMKV().putString("mini_program_id", response.a().data.new_user_welfare.miniProgram_id);
                                MMKV.defaultMMKV().putString("mini_program_path", response.a().data.new_user_welfare.miniProgram_path);
                            }
                            c_2.f().o(new EventMessage("com.ralletia.actions_refresh_page_after_get_user_info"));
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public g_2<f_2<HttpResponse<User>>> getUserInfoObservable() {
        // No lifecycle binding is applied here, so the caller must unsubscribe.
        return UserInfoRepo.newInstance().fetchUserInfo()
                .B5(rx.schedulers.c_2.e())
                .N3(rx.android.schedulers.a_2.c());
    }
}
