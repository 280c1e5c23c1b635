/*
 * Links a WeChat account to the signed-in user and reads its binding back, through Observables of
 * Boolean or binding data. The public bind methods wrap a private request chain: a fresh bind
 * posts the OAuth code to the login endpoint, while a rebind first unbinds the existing WeChat
 * account and only then binds again. On success the returned user is stored in PreferenceStore and
 * UserCache before true is emitted. The lookup methods pick the bindinfo entry whose from is
 * "weixin", either from a fresh user-info request or, in isWeixinBound, from the cached user. Each
 * returned Observable runs on an io thread, delivers on the main thread and stops when the
 * activity is destroyed.
 */
package com.galnera.component.auth.galnera;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.galnera.base.BaseActivity;
import com.galnera.component.accounts.BindApi;
import com.galnera.component.accounts.UnBindingOtherInfo;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BindInfoData;
import com.galnera.component.net.model.User;
import com.galnera.module.auth.AuthService;
import com.galnera.module.user.UserModel;
import com.galnera.utils.PreferenceStore;
import com.galnera.utils.UserCache;
import com.galnera.utils.UserManager;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import subscriber.HttpSubscriber;

import java.util.Iterator;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WeixinAuthHelper {

    private void bindWeixinAccount(final Subscriber<? super Boolean> subscriber, @NonNull String weixinId, @NonNull String weixinAuthToken, String oauthFrom) {
        // Plain bind without forced progress; oauthFrom is passed through unchanged.
        requestWeixinBind(subscriber, weixinId, weixinAuthToken, oauthFrom, false);
    }

    /**
     * Only a successful body that carries data stores the user and emits true. A null response, a
     * failed flag or null data emits false and completes.
     */
    private void requestWeixinBind(final Subscriber<? super Boolean> subscriber, @NonNull String weixinId, @NonNull String weixinAuthToken, String oauthFrom, final boolean forceShowProgress) {
        // Runs on an io thread and handles the result on the main thread; forceShowProgress goes
        // both to the request and to the HttpSubscriber.
        new AuthService().loginByOauthCode(weixinId, weixinAuthToken, oauthFrom, forceShowProgress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>(forceShowProgress) {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        if (null == response) {
                            subscriber.onNext(false);
                            subscriber.onCompleted();
                            return;
                        }

                        if (null != response.body() && response.body().success && response.body().data != null) {
                            // The same user is saved two ways: as Gson JSON for UserCache and as
                            // the object's toString text for PreferenceStore.
                            String userString = new Gson().toJson(response.body().data);
                            PreferenceStore.setProfile(response.body().data.toString());
                            UserCache.saveUserFromJson(userString);
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onNext(false);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures emit false before passing the error on, so a downstream onNext
                        // sees false even when the sequence then ends in an error.
                        super.onError(e);
                        subscriber.onNext(false);
                        subscriber.onError(e);
                    }
                });
    }

    private void rebindWeixinAccount(@NonNull final BaseActivity activity, final Subscriber<? super Boolean> subscriber, @NonNull String weixinId, @NonNull String weixinAuthToken) {
        // Rebinding always starts with an unbind, and the bind runs only after the unbind
        // succeeds.
        requestWeixinUnbind(activity, subscriber, weixinId, weixinAuthToken, false);
    }

    private void requestWeixinUnbind(final @NonNull BaseActivity activity, final Subscriber<? super Boolean> subscriber, @NonNull String weixinId, @NonNull String weixinAuthToken, final boolean forceShowProgress) {
        new BindApi().unbindOtherAccount("weixin", activity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<UnBindingOtherInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<UnBindingOtherInfo>> response) {
                        // Unbind counts as successful only when the response and its body exist
                        // and the success flag is set.
                        if (null != response && null != response.body() && response.body().success) {
                            // After a successful unbind, the bind uses oauthFrom "weixin" and the
                            // same progress setting.
                            requestWeixinBind(subscriber, weixinId, weixinAuthToken, "weixin", forceShowProgress);
                        } else {
                            subscriber.onNext(false);
                            // The error is the response's own exception when it has one, otherwise
                            // an IllegalStateException.
                            subscriber.onError(null != response && null != response.getException()
                                    ? response.getException() : new IllegalStateException("unbind failed"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscriber.onNext(false);
                        subscriber.onError(e);
                    }
                });
    }

    public Observable<Boolean> bindWeixin(@NonNull final BaseActivity activity, @NonNull final String weixinId, @NonNull final String weixinAuthToken) {
        // Same as bindWeixinForced without forced progress.
        return bindWeixinForced(activity, weixinId, weixinAuthToken, false);
    }

    public Observable<Boolean> bindWeixinForced(@NonNull final BaseActivity activity,
                                                @NonNull final String weixinId,
                                                @NonNull final String weixinAuthToken,
                                                final boolean forceShowProgress) {
        // The request starts anew on each subscription, not once when the Observable is built.
        return Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                requestWeixinBind(subscriber, weixinId, weixinAuthToken, "weixin", forceShowProgress);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
    }

    public Observable<Boolean> bindOrCheckWeixin(@NonNull final BaseActivity activity, @Nullable final BindInfoData.BindInfo weixinBindInfo, @NonNull final String weixinId, @NonNull final String weixinToken, @NonNull final String unionId) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // Already bound to this unionId: true is emitted at once with no request; for
                // example unionId "u1" against a binding whose unionid is "u1" skips both calls.
                if (!TextUtils.isEmpty(unionId) && null != weixinBindInfo && unionId.equals(weixinBindInfo.unionid)) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                }

                // No WeChat binding means a straight bind; a binding with another unionid, or any
                // binding when unionId is empty, goes through unbind then bind.
                if (weixinBindInfo == null) {
                    bindWeixinAccount(subscriber, weixinId, weixinToken, "weixin");
                } else {
                    rebindWeixinAccount(activity, subscriber, weixinId, weixinToken);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
    }

    public Observable<Boolean> hasWeixinNickname(@NonNull final BaseActivity activity, @Nullable final BindInfoData.BindInfo weixinBindInfo) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // Decided from the passed binding alone, with no request: true only for a non-null
                // binding with a non-empty nickname.
                if (weixinBindInfo == null || TextUtils.isEmpty(weixinBindInfo.nickname)) {
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
    }

    public Observable<BindInfoData.BindInfo> fetchWeixinBindInfo(final BaseActivity activity) {
        // Only the first bindinfo entry whose from is "weixin" is returned; a missing body, data
        // or matching entry maps to null.
        return UserModel.newInstance().fetchUserInfo().map(new Func1<Response<HttpResponse<User>>, BindInfoData.BindInfo>() {
            @Override
            public BindInfoData.BindInfo call(Response<HttpResponse<User>> userResponse) {
                if (null != userResponse && null != userResponse.body() && null != userResponse.body().data) {
                    User user = userResponse.body().data;
                    if (!ObjectUtils.isEmpty(user.bindinfo)) {
                        Iterator bindInfoIterator = user.bindinfo.iterator();

                        while (bindInfoIterator.hasNext()) {
                            BindInfoData.BindInfo info = (BindInfoData.BindInfo) bindInfoIterator.next();
                            if (null != info && "weixin".equals(info.from)) {
                                return info;
                            }
                        }
                    }

                    return null;
                } else {
                    return null;
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
    }

    public Observable<String> fetchWeixinNickname(final BaseActivity activity) {
        return UserModel.newInstance().fetchUserInfo().map(new Func1<Response<HttpResponse<User>>, String>() {
            @Override
            public String call(Response<HttpResponse<User>> userResponse) {
                if (null != userResponse && null != userResponse.body() && null != userResponse.body().data) {
                    User user = userResponse.body().data;
                    if (!ObjectUtils.isEmpty(user.bindinfo)) {
                        Iterator bindInfoIterator = user.bindinfo.iterator();

                        while (bindInfoIterator.hasNext()) {
                            BindInfoData.BindInfo info = (BindInfoData.BindInfo) bindInfoIterator.next();
                            // Unlike fetchWeixinBindInfo, WeChat entries with an empty nickname
                            // are skipped and the search goes on.
                            if (null != info && "weixin".equals(info.from) && !TextUtils.isEmpty(info.nickname)) {
                                return info.nickname;
                            }
                        }
                    }

                    return null;
                } else {
                    return null;
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
    }

    public boolean isWeixinBound() {
        // Answers from the locally cached user with no request; a logged-out user is never
        // reported as bound.
        if (!UserManager.getInstance().isLoggedIn()) {
            return false;
        }

        User user = UserManager.getInstance().getUser();
        if (!ObjectUtils.isEmpty(user.bindinfo)) {
            Iterator bindInfoIterator = user.bindinfo.iterator();

            while (bindInfoIterator.hasNext()) {
                BindInfoData.BindInfo info = (BindInfoData.BindInfo) bindInfoIterator.next();
                if (null != info && "weixin".equals(info.from)) {
                    return true;
                }
            }
        }

        return false;
    }
}
