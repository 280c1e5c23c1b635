/*
 * Drives third-party sign-in and account binding for one activity. login either asks the Umeng
 * share SDK for QQ, Weibo or WeChat platform info, with this object as the listener, or starts an
 * Alipay auth whose answer comes back through AlipayHandler. mAction then decides whether the
 * authorized identity is checked against the server (checkBindOauth) or bound to the current user
 * (toBind). A check answer with a nonzero uid completes sign-in, while a zero uid opens the
 * quick-login flow to attach a phone. A bind failure with server code 1004 offers a retry through
 * a dialog unless the action is BIND_NO_DIALOG, and most end points post the dismiss-progress
 * event so the caller's spinner closes.
 */
package com.galnera.umeng;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.AlipayUtils;
import com.galnera.common.Toasts;
import com.galnera.common.launch.UmengInitTask;
import com.galnera.component.ActivityManager;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.exception.HXResponseException;
import com.galnera.component.net.model.AlipayParam;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.user.QuickLoginHelperV2;
import com.galnera.component.user.UserController;
import com.galnera.module.auth.AuthRepo;
import com.galnera.pro.module.login.ProLoginActivity;
import com.galnera.pro.module.login.ProPhoneBindSwapDialog;
import com.galnera.pro.module.login.bean.BindPhoneSwap;
import com.galnera.utils.AlipayResult;
import com.galnera.utils.CacheUtils;
import com.galnera.utils.LogUtil;
import com.galnera.utils.PayResult;
import com.galnera.utils.Settings;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.widget.CommonAlertDialog;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements UMAuthListener itself, so the getPlatformInfo call in login reports back to onStart,
 * onComplete, onError and onCancel below, which hand results to mListener instead when one was
 * supplied.
 */
public class LoginHelper implements UMAuthListener {

    /**
     * Source-only constants checked against mAction by the platform handlers and AlipayHandler to
     * pick between a server check and a bind.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
        /**
         * Bind the authorized account to the logged-in user; a 1004 conflict shows a dialog
         * offering a retry.
         */
        int BIND = 1;
        /**
         * Ask the server whether the oauth identity belongs to an account, and sign in with it if
         * so.
         */
        int CHECK = 2;
        /**
         * Same as BIND, except a 1004 conflict shows no dialog and only the failed result event is
         * posted.
         */
        int BIND_NO_DIALOG = 3;
    }

    /**
     * Stays 0 with the one-argument constructor; then QQ and Weibo results are ignored, WeChat
     * falls into the check branch, and AlipayHandler only dismisses the progress.
     */
    private int mAction;
    private int mOrigin;
    /**
     * When true, a successful check finishes a ProLoginActivity, and follow-up binding screens
     * open on the stack-top activity from ActivityManager instead of the weakly held one.
     */
    private boolean isFinish;
    /**
     * Set by login; removeInfo and bindWxError choose by it, so flows entered through huaWeiLogin,
     * miLogin or miBind without a prior login see null here and skip that work.
     */
    private SHARE_MEDIA mPlatform;
    /**
     * Strong reference used for lifecycle binding, the UMShareAPI calls and the swap dialog; most
     * callbacks read mActivityRef instead and stop when it has been cleared.
     */
    private RxAppCompatActivity mActivity;
    private final WeakReference<RxAppCompatActivity> mActivityRef;
    /**
     * Optional receiver of the raw Umeng callbacks; when set, the built-in QQ/Weibo/WeChat
     * handling and the error toast are skipped.
     */
    private UMAuthListener mListener;
    /**
     * 处理支付宝授权结果
     */
    private Handler mHandler = new AlipayHandler(this);

    /**
     * Defaults are action BIND, origin 0, finish false and no listener.
     */
    public static class Builder {
        private final RxAppCompatActivity activity;
        private UMAuthListener listener;
        private int origin;
        private int action = Action.BIND;
        private boolean finish;

        public Builder(RxAppCompatActivity activity) {
            this.activity = activity;
        }

        public Builder action(@Action int action) {
            this.action = action;
            return this;
        }

        public Builder origin(int origin) {
            this.origin = origin;
            return this;
        }

        public Builder finish(boolean finish) {
            this.finish = finish;
            return this;
        }

        public Builder listener(UMAuthListener listener) {
            this.listener = listener;
            return this;
        }

        public LoginHelper build() {
            return new LoginHelper(this.activity, this.action, this.origin, this.finish, this.listener);
        }
    }

    /**
     * Leaves mAction at 0, isFinish false and mListener null; see mAction for what that means for
     * each platform.
     */
    public LoginHelper(RxAppCompatActivity activity) {
        this.mActivity = activity;
        mActivityRef = new WeakReference<>(activity);
    }

    private LoginHelper(RxAppCompatActivity activity, int action, int origin, boolean finish, UMAuthListener listener) {
        this.mActivity = activity;
        mActivityRef = new WeakReference<>(activity);
        this.mAction = action;
        this.mOrigin = origin;
        this.isFinish = finish;
        this.mListener = listener;
    }

    /**
     * Removes the SDK's stored authorization for the platform; only success is logged, and errors
     * or cancellation are dropped.
     */
    public void logout(final SHARE_MEDIA platform) {
        final RxAppCompatActivity activity = mActivityRef.get();
        UMShareAPI.get(activity).deleteOauth(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                LogUtil.e("dev_log", share_media + "删除授权成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {

            }
        });
    }

    /**
     * 登录，发起授权
     */
    public void login(SHARE_MEDIA platform) {
        // Umeng is initialized before any UMShareAPI call below so the SDK is ready for the
        // install check and platform info request.
        UmengInitTask.initUmeng();
        // A null platform is treated as a caller error: the progress dialog is dismissed first,
        // then the exception is thrown.
        if (platform == null) {
            EventBus.getDefault().post(new Event("com.galnera.actions_oauth_dismiss_dialog_progress"));
            throw new NullPointerException("platform不能为空");
        }
        // Stored before the activity check so later cleanup and conflict dialogs know which
        // platform is in use.
        mPlatform = platform;
        if (mActivity == null) {
            EventBus.getDefault().post(new Event("com.galnera.actions_oauth_dismiss_dialog_progress"));
            return;
        }
        // When the client app is missing, each listed platform maps to its own "not installed"
        // message, and no auth request is made.
        boolean isInstall = UMShareAPI.get(mActivity).isInstall(mActivity, platform);
        if (!isInstall) {
            int msg = 0;
            switch (platform) {
                case QQ:
                    msg = R.string.no_install_qq;
                    break;
                case SINA:
                    msg = R.string.weibo_not_installed;
                    break;
                case WEIXIN:
                case WEIXIN_CIRCLE:
                case WEIXIN_FAVORITE:
                    msg = R.string.wechat_not_installed;
                    break;
                case ALIPAY:
                    msg = R.string.zfb_share_noinstall;
                    break;
            }
            EventBus.getDefault().post(new Event("com.galnera.actions_oauth_dismiss_dialog_progress"));
            Toasts.showShort(mActivity.getString(msg));
            return;
        }
        // Alipay bypasses the Umeng SDK and is handled by alipayLogin; every other platform goes
        // through getPlatformInfo, whose result lands in onComplete.
        if (platform == SHARE_MEDIA.ALIPAY) {
            alipayLogin();
        } else {
            UMShareAPI.get(mActivity).getPlatformInfo(mActivity, platform, this);
        }
    }

    /**
     * Fetches signed auth parameters from the server, bound to the activity's DESTROY event, then
     * calls PayResult.authV2 with mHandler so AlipayHandler receives the answer. A request error
     * or a null data payload only dismisses the progress.
     */
    private void alipayLogin() {
        RxAppCompatActivity activity = mActivityRef.get();
        if (activity == null) {
            return;
        }
        UMEvent.eventMap(App.getInstance(), "zhifubao", "登录页-支付宝登录");
        AlipayUtils.getAlipayParam().doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                EventBus.getDefault().post(new Event("com.galnera.actions_oauth_dismiss_dialog_progress"));
            }
        }).compose(activity.<Response<HttpResponse<AlipayParam>>>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ResponseSubscriber<Response<HttpResponse<AlipayParam>>>() {

            @Override
            public void onNext(Response<HttpResponse<AlipayParam>> response) {
                AlipayParam data = response.body().data;
                if (data != null) {
                    PayResult.authV2(activity, "YOUR_ALIPAY_PID", AlipayConfig.APP_ID, data.param, mHandler);
                } else {
                    EventBus.getDefault().post(new Event("com.galnera.actions_oauth_dismiss_dialog_progress"));
                }
            }
        });
    }


    /**
     * Re-sends a bind with a ready HttpParams set through bindWXAccount(params); it is the retry
     * action of the 1004 dialog in bindWxError(HttpParams), and a repeated 1004 reopens that same
     * dialog.
     */
    public void miBind(final HttpParams params) {
        Observable<Response<HttpResponse<User>>> info = new AuthRepo().bindWXAccount(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // With an activity the stream is cut when it is destroyed; without one the request runs
        // unbound.
        if (mActivity != null) {
            info = info.compose(mActivity.<Response<HttpResponse<User>>>bindUntilEvent(ActivityEvent.DESTROY));
        }
        // Both completion and error dismiss the progress, so the spinner closes on success, on an
        // empty body and on failure.
        info = info.doOnCompleted(new Action0() {
            @Override
            public void call() {
                EventBus.getDefault().post(new Event("com.galnera.actions_oauth_dismiss_dialog_progress"));
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                EventBus.getDefault().post(new Event("com.galnera.actions_oauth_dismiss_dialog_progress"));
            }
        });

        info.subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {

            @Override
            public void onNext(Response<HttpResponse<User>> response) {
                // An empty body still completes and dismisses the progress, but shows no success
                // toast and posts no result event.
                if (response == null || response.body() == null || response.body().data == null) {
                    return;
                }

                Toasts.showShort(R.string.bind_success);
                EventBus.getDefault().post(new Event("com.galnera.action.user_bind_ok"));
                // After the success toast and user_bind_ok event, may open the phone-binding flow
                // if the user has no bound mobile.
                reqBindSuccess();
                Gson gson = new Gson();
                String userString = gson.toJson(response.body().data);
                Bundle bundle = new Bundle();
                bundle.putBoolean("result", true);
                bundle.putString("responseJson", response.body().data.toString());
                bundle.putString("userString", userString);
                // Listeners receive result true plus the user's toString form and its Gson JSON
                // under "userString".
                Event event = new Event("com.galnera.action.wechat_login_share_detail", bundle);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling runs first, then the stored uid for mPlatform is cleared so
                // a failed bind leaves no saved identity.
                super.onError(e);
                removeInfo();
                if (e != null) {
                    // Defaults of -1 and "" apply when the error is not an HXResponseException or
                    // carries no body; since only 1004 triggers a dialog, they lead straight to
                    // the false result event.
                    int code = -1;
                    String username = "";
                    if (e instanceof HXResponseException) {
                        HXResponseException responseException = (HXResponseException) e;
                        com.galnera.component.net.Error error = responseException.getResponseError();
                        if (error != null) {
                            code = error.code;
                            username = error.username;
                        }
                    }
                    if (mAction != Action.BIND_NO_DIALOG) {
                        reqBindError(params, code, username);
                    }
                    // The false result is posted for every non-null error, whether or not a dialog
                    // was shown.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("result", false);
                    Event event = new Event("com.galnera.action.wechat_login_share_detail", bundle);
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        if (this.mListener != null) {
            this.mListener.onStart(platform);
        }
    }

    /**
     * With a listener the listener owns the result and no handler runs; without one, platforms
     * other than SINA, QQ and WEIXIN (for example WEIXIN_CIRCLE) are ignored and no dismiss event
     * is posted here.
     */
    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
        if (this.mListener != null) {
            this.mListener.onComplete(platform, action, map);
            return;
        }
        switch (platform) {
            case SINA:
                handleSina(map);
                break;
            case QQ:
                handleQQ(map);
                break;
            case WEIXIN:
                handleWechat(map);
                break;
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable error) {
        // Dismiss is posted before the listener check, so the spinner closes even when a listener
        // takes over.
        EventBus.getDefault().post(new Event("com.galnera.actions_oauth_dismiss_dialog_progress"));
        if (mListener != null) {
            mListener.onError(platform, action, error);
            return;
        }
        // The failure toast is shown only while the weakly held activity still exists.
        RxAppCompatActivity activity = mActivityRef.get();
        if (activity == null) {
            return;
        }

        Toasts.showShort("授权失败：" + error.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        // As in onError, the progress is dismissed whether or not a listener handles the
        // cancellation.
        EventBus.getDefault().post(new Event("com.galnera.actions_oauth_dismiss_dialog_progress"));
        if (this.mListener != null) {
            this.mListener.onCancel(platform, action);
            return;
        }
        LogUtil.e("dev_log", "操作取消，平台：" + platform);
    }

    /**
     * Reads "accessToken" and "openid" from the SDK map. CHECK sends type 1 to checkBindOauth;
     * BIND and BIND_NO_DIALOG save the openid and bind it with platform "qq".
     */
    private void handleQQ(Map<String, String> map) {
        String accessToken = map.get("accessToken");
        String openId = map.get("openid");
        if (mAction == Action.CHECK) {
            checkBindOauth(accessToken, openId, 1);
            UMEvent.eventMap(App.getInstance(), "app_login_success", "账号登录-QQ");
        } else if (mAction == Action.BIND || mAction == Action.BIND_NO_DIALOG) {
            Settings.saveQQUid(openId);
            HttpParams params = new HttpParams();
            params.put("oauth_uid", openId);
            params.put("oauth_token", accessToken);
            params.put("oauth_type", "qq");
            toBind(openId, "", accessToken, "qq");
        }
    }

    /**
     * Uses the "uid" key rather than "openid"; CHECK sends type 2, and the bind path saves the uid
     * and binds with platform "sina".
     */
    private void handleSina(Map<String, String> map) {
        String accessToken = map.get("accessToken");
        String uid = map.get("uid");
        if (mAction == Action.CHECK) {
            UMEvent.eventMap(App.getInstance(), "app_login_success", "账号登录-微博");
            checkBindOauth(accessToken, uid, 2);
        } else if (mAction == Action.BIND || mAction == Action.BIND_NO_DIALOG) {
            Settings.saveWeiboUid(uid);
            HttpParams params = new HttpParams();
            params.put("oauth_uid", uid);
            params.put("oauth_token", accessToken);
            params.put("oauth_type", "sina");
            toBind(uid, "", accessToken, "sina");
        }
    }

    /**
     * Unlike QQ and Weibo, every action other than the two bind ones runs the check (type 3),
     * including the 0 left by the one-argument constructor.
     */
    private void handleWechat(Map<String, String> map) {
        String accessToken = map.get("accessToken");
        String openId = map.get("openid");
        if (mAction == Action.BIND || mAction == Action.BIND_NO_DIALOG) {
            Settings.saveWeixinUid(openId);
            HttpParams params = new HttpParams();
            params.put("oauth_uid", openId);
            params.put("oauth_token", accessToken);
            params.put("oauth_type", "weixin");
            toBind(openId, "", accessToken, "weixin");
        } else {
            checkBindOauth(accessToken, openId, 3);
        }
    }


    /**
     * Normal bind; force is false so a conflicting account yields the 1004 error instead of taking
     * over the binding.
     */
    private void toBind(String uid, String code, String token, String platform) {
        toBind(uid, code, token, platform, false);
    }

    /**
     * Sends the bind with the given force flag; force true comes only from the swap dialog in
     * bindWxError after the user agrees. For Alipay the fields arrive as uid "", code = auth code,
     * token "" and platform "alipay", and the same four values are passed on to reqBindError so a
     * retry repeats the identical request.
     */
    private void toBind(String uid, String code, String token, String platform, boolean force) {
        Observable<Response<HttpResponse<User>>> info = new AuthRepo().bindWXAccount(uid, code, token, platform, force, false)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (mActivity != null) {
            info = info.compose(mActivity.<Response<HttpResponse<User>>>bindUntilEvent(ActivityEvent.DESTROY));
        }
        info = info.doOnCompleted(new Action0() {
            @Override
            public void call() {
                EventBus.getDefault().post(new Event("com.galnera.actions_oauth_dismiss_dialog_progress"));
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                EventBus.getDefault().post(new Event("com.galnera.actions_oauth_dismiss_dialog_progress"));
            }
        });

        info.subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {

            @Override
            public void onNext(Response<HttpResponse<User>> response) {
                if (response == null || response.body() == null || response.body().data == null) {
                    return;
                }

                Toasts.showShort(R.string.bind_success);
                EventBus.getDefault().post(new Event("com.galnera.action.user_bind_ok"));
                reqBindSuccess();
                Gson gson = new Gson();
                String userString = gson.toJson(response.body().data);
                Bundle bundle = new Bundle();
                bundle.putBoolean("result", true);
                bundle.putString("responseJson", response.body().data.toString());
                bundle.putString("userString", userString);
                Event event = new Event("com.galnera.action.wechat_login_share_detail", bundle);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Clears the stored identity for mPlatform before deciding whether a conflict
                // dialog is needed.
                removeInfo();
                if (e != null) {
                    int errorCode = -1;
                    String username = "";
                    if (e instanceof HXResponseException) {
                        HXResponseException responseException = (HXResponseException) e;
                        com.galnera.component.net.Error error = responseException.getResponseError();
                        if (error != null) {
                            errorCode = error.code;
                            username = error.username;
                        }
                    }
                    // BIND_NO_DIALOG skips the conflict handling; the failed result event below is
                    // still posted.
                    if (mAction != Action.BIND_NO_DIALOG) {
                        reqBindError(uid, code, token, platform, errorCode, username);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("result", false);
                    Event event = new Event("com.galnera.action.wechat_login_share_detail", bundle);
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    /**
     * Only SINA, QQ and WEIXIN have stored data to clear; WeChat's uid is reset to an empty
     * string, and Alipay or an unset platform leaves everything untouched.
     */
    private void removeInfo() {
        if (mPlatform == null) {
            return;
        }
        switch (mPlatform) {
            case SINA:
                Settings.clearSinaLogInInfo();
                break;
            case QQ:
                Settings.clearQQLogInInfo();
                break;
            case WEIXIN:
                Settings.saveWeixinUid("");
                break;
        }
    }

    /**
     * Huawei supplies its own token and user id, so no SDK step is needed; type 5 maps to
     * oauth_type "huawei".
     */
    public void huaWeiLogin(String accessToken, String userId) {
        checkBindOauth(accessToken, userId, 5);
    }

    /**
     * The Xiaomi account fields travel as extra params; oauth_uid and oauth_token are put as null
     * and type 6 maps to oauth_type "mi".
     */
    public void miLogin(MiAccountInfo accountInfo) {
        HttpParams params = new HttpParams();
        params.put("uid", accountInfo.getUid());
        params.put("sessionId", accountInfo.getSessionId());
        params.put("nickName", accountInfo.getNickName());
        params.put("headImg", accountInfo.getHeadImg());
        checkBindOauth(params, null,null,6);
    }

    /**
     * @param type 1 QQ 2 微博 3 微信 4 支付宝
     */
    private void checkBindOauth(String oauthToken, String oauthUid, int type) {
        // Same request without extra params.
        checkBindOauth(null, oauthToken, oauthUid, type);
    }

    /**
     * @param type 1 QQ 2 微博 3 微信 4 支付宝 5 huawei 6 小米 7 Oppo
     */
    private void checkBindOauth(HttpParams params, String oauthToken, String oauthUid, int type) {
        HttpParams httpParams = new HttpParams();
        if (params != null) {
            httpParams.put(params);
        }
        // 支付宝只传授权码
        if (type != 4) {
            httpParams.put("oauth_uid", oauthUid);
            httpParams.put("oauth_token", oauthToken);
        } else {
            httpParams.put("oauth_code", oauthToken);
        }

        switch (type) {
            case 1:
                httpParams.put("oauth_type", "qq");
                break;
            case 2:
                httpParams.put("oauth_type", "sina");
                break;
            case 3:
                httpParams.put("oauth_type", "weixin");
                break;
            case 4:
                httpParams.put("oauth_type", "alipay");
                break;
            case 5:
                httpParams.put("oauth_type", "huawei");
                break;
            case 6:
                httpParams.put("oauth_type", "mi");
                break;
            case 7:
                httpParams.put("oauth_type", " oppo");
                break;
            default:
                break;
        }
        // The query is bound to the activity's DESTROY event when one is held, so its callbacks
        // stop once the activity is gone.
        Observable<Response<HttpResponse<User>>> observable = new AuthRepo().reqOauthLoginUrl(httpParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (mActivity != null) {
            observable = observable.compose(mActivity.<Response<HttpResponse<User>>>bindUntilEvent(ActivityEvent.DESTROY));
        }
        // Progress is dismissed on both error and completion, including when onNext returns early.
        observable.doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                EventBus.getDefault().post(new Event("com.galnera.actions_oauth_dismiss_dialog_progress"));
            }
        }).doOnCompleted(new Action0() {
            @Override
            public void call() {
                EventBus.getDefault().post(new Event("com.galnera.actions_oauth_dismiss_dialog_progress"));
            }
        }).subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {

            @Override
            public void onNext(Response<HttpResponse<User>> response) {
                if (response == null || response.body() == null || response.body().data == null) {
                    return;
                }
                RxAppCompatActivity activity = mActivityRef.get();
                if (activity == null) {
                    return;
                }
                // A nonzero uid means the identity already belongs to an account: the login label
                // for types 1 to 5 is cached, login chores run and phone binding may follow. A
                // zero uid sends the server's bid and avatar to reqBind so the user can attach a
                // phone.
                if (Integer.parseInt(response.body().data.uid) != 0) {
                    if (type == 1) {
                        // Stores the label shown as the last sign-in method; types 6 and 7 store
                        // none.
                        CacheUtils.putString(App.getInstance(), "last_time_logged_in", activity.getString(R.string.login_qq));
                    } else if (type == 2) {
                        CacheUtils.putString(App.getInstance(), "last_time_logged_in", activity.getString(R.string.login_sina));
                    } else if (type == 3) {
                        CacheUtils.putString(App.getInstance(), "last_time_logged_in", activity.getString(R.string.login_wechat));
                    } else if (type == 4) {
                        CacheUtils.putString(App.getInstance(), "last_time_logged_in", activity.getString(R.string.login_alipay));
                    } else if (type == 5) {
                        CacheUtils.putString(App.getInstance(), "last_time_logged_in", activity.getString(R.string.login_huawei));
                    }
                    UserController.loginSuccessEventChore(response.body().data);
                    reqBindSuccess();
                } else {
                    reqBind(response.body().data.bid, response.body().data.avatar, type);
                }
                // Runs after either branch, so with isFinish the login screen is closed both after
                // sign-in and after the bind flow starts.
                if (isFinish && activity instanceof ProLoginActivity) {
                    ((ProLoginActivity) activity).finishAndExit();
                }
            }
        });
    }

    /**
     * Opens quick-login UI type 1 carrying origin 8013, the bid, the avatar URL and the platform
     * type; with isFinish the flow starts on the stack-top activity, otherwise on the weakly held
     * one.
     */
    private void reqBind(String bid, String avatar, int type) {
        final RxAppCompatActivity activity = mActivityRef.get();
        RxAppCompatActivity target = isFinish ? ActivityManager.getInstance().getStackTopActivity() : activity;
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_origin", 8013);
        bundle.putString("com.galnera.arg_id", bid);
        bundle.putString("com.galnera.arg_url", avatar);
        bundle.putInt("com.galnera.arg_type", type);
        QuickLoginHelperV2
                .newInstance()
                .setQuickLoginUiType(1)
                .setBundle(bundle, false)
                .tryPreGetToken(target);

    }

    /**
     * Applies the same target rule as reqBind, then lets checkBindMobileStatus decide whether
     * phone binding is needed.
     */
    private void reqBindSuccess() {
        RxAppCompatActivity activity = mActivityRef.get();
        activity = isFinish ? ActivityManager.getInstance().getStackTopActivity() : activity;
        checkBindMobileStatus(activity);
    }

    /**
     * Starts quick login only when a current user exists and has no bound mobile; a null activity
     * or user does nothing, and any exception falls back to ProLoginActivity.startWithNumber with
     * 5.
     */
    public void checkBindMobileStatus(RxAppCompatActivity activity) {
        if (activity == null) {
            return;
        }
        try {
            User currentUser = UserManager.getInstance().getUser();
            if (currentUser != null) {
                if (!currentUser.isBindMobile()) {
                    QuickLoginHelperV2
                            .newInstance()
                            .setQuickLoginUiType(1)
                            .tryPreGetToken(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            toCommonBindMobile(activity);
        }
    }

    /**
     * Like checkBindMobileStatus but without the user check: quick login always starts, with the
     * same fallback on an exception.
     */
    public void bindMobile(RxAppCompatActivity activity) {
        try {
            QuickLoginHelperV2
                    .newInstance()
                    .setQuickLoginUiType(1)
                    .tryPreGetToken(activity);
        } catch (Exception e) {
            e.printStackTrace();
            toCommonBindMobile(activity);
        }
    }

    private void toCommonBindMobile(RxAppCompatActivity activity) {
        ProLoginActivity.startWithNumber(activity, 5);
    }

    /**
     * Only code 1004 leads to the conflict dialog; any other code returns here with no further
     * action.
     */
    private void reqBindError(final HttpParams params, int code, String username) {
        if (1004 == code) {
            bindWxError(params, username);
        }
    }

    private void reqBindError(String uid, String code, String token, String platform, int errorCode, String username) {
        if (1004 == errorCode) {
            bindWxError(uid, code, token, platform, username);
        }
    }

    /**
     * Names the platform from mPlatform and builds a message holding the other account's username
     * and the current username. Platforms outside the four listed, or an unset platform, return
     * without a dialog. Button position 1 reruns miBind with the same params; any other position
     * only closes the dialog.
     */
    private void bindWxError(final HttpParams params, String username) {
        RxAppCompatActivity activity = mActivityRef.get();
        if (activity == null || mPlatform == null) {
            return;
        }
        String wxName = "";
        switch (mPlatform) {
            case WEIXIN:
                wxName = activity.getString(R.string.wx_string);
                break;
            case QQ:
                wxName = activity.getString(R.string.qq_account);
                break;
            case SINA:
                wxName = activity.getString(R.string.sina_weibo);
                break;
            case ALIPAY:
                wxName = activity.getString(R.string.ali_string);
                break;
            default:
                return;
        }
        String messageStart = activity.getString(R.string.bind_hx_other, wxName, username);
        String messageEnd = activity.getString(R.string.bind_error_hint_message, UserManager.getInstance().getUsername());
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(activity);
        commonAlertDialog.setData(messageStart + messageEnd, "", "")
                .setButtonString(activity.getString(R.string.think), activity.getString(R.string.go_on_bind))
                .setItemClickListener(new CommonAlertDialog.OnItemClickListener() {
                    @Override
                    public void itemClick(AlertDialog dialog, int position) {
                        if (position == 1) {
                            miBind(params);
                        }
                    }
                });
        commonAlertDialog.show();
    }


    /**
     * Checks the platform as the HttpParams variant does, then shows ProPhoneBindSwapDialog
     * listing the conflicting account and the current one; the dialog requires mActivity to be
     * alive.
     */
    private void bindWxError(String uid, String code, String token, String platform, String username) {
        RxAppCompatActivity activity = mActivityRef.get();
        if (activity == null || mPlatform == null) {
            return;
        }
        String wxName = "";
        switch (mPlatform) {
            case WEIXIN:
                wxName = activity.getString(R.string.wx_string);
                break;
            case QQ:
                wxName = activity.getString(R.string.qq_account);
                break;
            case SINA:
                wxName = activity.getString(R.string.sina_weibo);
                break;
            case ALIPAY:
                wxName = activity.getString(R.string.ali_string);
                break;
            default:
                return;
        }
        String messageStart = activity.getString(R.string.bind_hx_other, wxName, username);
        String messageEnd = activity.getString(R.string.bind_error_hint_message, UserManager.getInstance().getUsername());
        if (!ActivityUtils.isActivityAlive(mActivity)) {
            return;
        }
        BindPhoneSwap data = new BindPhoneSwap();
        data.isWeChat = true;
        data.bindAccount = username;
        // An empty or null current username is shown as an empty string.
        data.currentAccount = TextUtils.isEmpty(UserManager.getInstance().getUsername()) ? "" : UserManager.getInstance().getUsername();
        ProPhoneBindSwapDialog phoneBindSwapDialog = ProPhoneBindSwapDialog.newInstance(data);
        // Agreeing to switch repeats the bind with the same uid, code, token and platform, now
        // forced.
        phoneBindSwapDialog.setChangeBindListener(() -> toBind(uid, code, token, platform, true));
        phoneBindSwapDialog.showDialog(mActivity, phoneBindSwapDialog);
    }

    /**
     * 支付宝登录返回码
     */
    static class AlipayHandler extends Handler {

        private final LoginHelper mLoginHelper;

        AlipayHandler(LoginHelper loginHelper) {
            this.mLoginHelper = loginHelper;
        }

        @Override
        public void handleMessage(Message msg) {
            // Only messages with what 2 are treated as auth results; any other what only dismisses
            // the progress.
            if (msg.what == 2) {
                AlipayResult result = new AlipayResult((Map<String, String>) msg.obj, true);
                // Both the result status and the result code must match the expected strings;
                // anything else toasts an auth failure.
                if (TextUtils.equals(result.getResultStatus(), "9000") && TextUtils.equals(result.getResultCode(), "200")) {
                    if (this.mLoginHelper != null) {
                        // CHECK logs in with the auth code as type 4; the bind actions bind it
                        // with platform "alipay"; any other action (such as 0) only dismisses the
                        // progress.
                        if (mLoginHelper.mAction == Action.CHECK) {
                            this.mLoginHelper.checkBindOauth(result.getAuthCode(), "", 4);
                        } else if (mLoginHelper.mAction == Action.BIND || mLoginHelper.mAction == Action.BIND_NO_DIALOG) {
                            HttpParams params = new HttpParams();
                            params.put("oauth_code", result.getAuthCode());
                            params.put("oauth_type", "alipay");
                            mLoginHelper.toBind("", result.getAuthCode(), "", "alipay");
                        } else {
                            EventBus.getDefault().post(new Event("com.galnera.actions_oauth_dismiss_dialog_progress"));
                        }
                    } else {
                        EventBus.getDefault().post(new Event("com.galnera.actions_oauth_dismiss_dialog_progress"));
                    }
                } else {
                    EventBus.getDefault().post(new Event("com.galnera.actions_oauth_dismiss_dialog_progress"));
                    Toasts.showShort(R.string.auth_failure);
                    return;
                }
            } else {
                EventBus.getDefault().post(new Event("com.galnera.actions_oauth_dismiss_dialog_progress"));
            }
        }
    }
}
