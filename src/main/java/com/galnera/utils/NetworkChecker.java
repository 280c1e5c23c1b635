/*
 * Holds static connectivity checks that read the active NetworkInfo from ConnectivityManager, plus
 * helpers that refresh the user. The refresh helpers fetch the user with UserModel on an io
 * thread, handle the reply on the main thread, and store it in PreferenceStore and UserCache.
 * observeUser wraps that fetch in an Observable, and checkVip subscribes to it. refreshUser does
 * the same storing but reports only success, to a FinishCallback.
 */
package com.galnera.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.module.user.UserModel;
import com.lzy.okgo.model.Response;

import app.player.FinishCallback;
import com.galnera.listener.CheckVipListener;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import subscriber.HttpSubscriber;

/**
 * 废弃，暂时弃用
 */
@Deprecated
public class NetworkChecker {

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {

        // A null context, or no active network, gives false.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (null != networkInfo) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 观察当前的用户信息
     */
    public static Observable<User> observeUser(Object context) {

        // The fetch starts only when subscribed, and again for each subscriber; no result is
        // shared between subscriptions.
        return Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(final Subscriber<? super User> subscriber) {
                new UserModel().fetchUserInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>() {
                            @Override
                            public void onNext(Response<HttpResponse<User>> response) {
                                // Both caches are written before the subscriber gets the user, so
                                // code run from onNext already sees the new user in UserCache.
                                // PreferenceStore gets the object's toString text, while UserCache
                                // gets Gson JSON.
                                if (response != null && response.body() != null && response.body().data != null) {
                                    //更新缓存
                                    String content = new Gson().toJson(response.body().data);
                                    PreferenceStore.setProfile(response.body().data.toString());
                                    UserCache.saveUserFromJson(content);
                                    subscriber.onNext(response.body().data);
                                    subscriber.onCompleted();
                                } else {
                                    // A reply without a body or without data ends the stream with
                                    // a null Throwable.
                                    subscriber.onError(null);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // HttpSubscriber's own error handling runs first, then the error
                                // is passed on.
                                super.onError(e);
                                subscriber.onError(e);
                            }
                        });
            }
        });
    }

    /**
     * Fetches the user again (VIP state included); the listener runs once the new user is stored.
     */
    public static void checkVip(Object context, CheckVipListener listener) {
        // The empty error handler keeps RxJava from raising OnErrorNotImplementedException when
        // the fetch fails; on failure the listener is simply not called.
        observeUser(context).subscribe(user -> listener.checkVipSucess(), error -> { });
    }

    /**
     * 强制刷新用户信息，成功后回调
     */
    public static void refreshUser(Object context, FinishCallback finishCallback) {
        // Unlike observeUser, this fetch starts at once. The callback runs only when data is
        // present, and nothing is reported on failure or on an empty reply.
        new UserModel().fetchUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        if (response != null && response.body() != null && response.body().data != null) {
                            //更新缓存
                            String content = new Gson().toJson(response.body().data);
                            PreferenceStore.setProfile(response.body().data.toString());
                            UserCache.saveUserFromJson(content);
                            finishCallback.onFinish();
                        }
                    }

                });
    }


    /**
     * 是否移动网络
     */
    public static boolean isMobileNetwork(Context context) {
        // There is no null check on context here; true only when the active network is of cellular
        // type.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (null != networkInfo
                && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        return false;
    }

    /**
     * Same test as isNetworkAvailable: null context or no active network gives false.
     */
    public static boolean isNetworkAvailableCompat(Context context) {

        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (null != networkInfo) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    public static boolean isWifiNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (null != networkInfo && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * True when the active network is in the CONNECTED state, or when telephony reports UMTS as
     * its network type even with no active network.
     */
    public static boolean hasConnectedNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED)
                || manager.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS;
    }

    /**
     * Only delegates to hasConnectedNetwork.
     */
    public static boolean isConnected(Context context) {
        return hasConnectedNetwork(context);
    }
}
