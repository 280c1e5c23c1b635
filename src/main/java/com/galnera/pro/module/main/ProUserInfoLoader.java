/*
 * Fetches the logged-in user's profile from the network and stores it locally.
 * getFetchUserInfoObservable hands the request, already set to run on io and deliver on the main
 * thread, to a caller who subscribes. fetchUserInfo subscribes itself, tied to the activity
 * lifecycle, saves the returned user into Settings and UserCache, and then posts a page-refresh
 * event.
 */
package com.galnera.pro.module.main;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.galnera.base.BaseActivity;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.pro.module.main.mine.ProMineDataRepo;
import com.galnera.utils.Global;
import com.galnera.utils.UserCache;
import com.galnera.utils.Settings;
import com.galnera.utils.UserManager;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProUserInfoLoader {

    /**
     * Private constructor so instances come only from newInstance; the loader holds no state.
     */
    private ProUserInfoLoader() {
    }

    public static ProUserInfoLoader newInstance() {
        return new ProUserInfoLoader();
    }


    /**
     * No login check or lifecycle binding here, so the caller must subscribe, handle the response
     * and manage disposal.
     */
    public Observable<Response<HttpResponse<User>>> getFetchUserInfoObservable() {
        return ProMineDataRepo.newInstance().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 拉取用户信息并保存，成功后通知页面刷新
     *
     * @param activity
     */
    public void fetchUserInfo(BaseActivity activity) {
        // Without a logged-in user no request is sent at all.
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }

        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so a late
        // response is not delivered to a dead page.
        ProMineDataRepo.newInstance().getUserInfo().compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<com.lzy.okgo.model.Response<HttpResponse<User>>>(true) {


                    @Override
                    public void onNext(com.lzy.okgo.model.Response<HttpResponse<User>> response) {
                        if (null != response) {
                            if (null != response.body()) {
                                if (null != response.body().data) {
                                    String json = new Gson().toJson(response.body().data);
                                    Settings.saveProfile(response.body().data.toString());
                                    UserCache.saveUserFromJson(json);
                                    // Both saves above happen before this check, so the profile is
                                    // stored even when the page is already gone; only the refresh
                                    // event is skipped.
                                    if (!ActivityUtils.isActivityAlive(activity)) {
                                        return;
                                    }

                                   EventBus.getDefault().post(new Event("com.ralletia.actions_refresh_page_after_get_user_info"));
                                }
                            }
                        }
                    }

                });
    }
}
