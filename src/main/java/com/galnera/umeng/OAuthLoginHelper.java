/*
 * Runs third-party sign-in and account binding for QQ, Weibo and WeChat through the Umeng social
 * SDK, for Alipay through its own auth flow, and for Huawei and Xiaomi through the public login
 * entry points. authorize() records the platform and checks that the app is installed. It then
 * either asks Umeng for platform info, with this object as the listener, or fetches Alipay
 * parameters, whose result comes back through AuthHandler. The Umeng and Alipay callbacks route by
 * loginMode to requestOauthLogin (login) or requestOauthBind (bind). Those requests run on the io
 * scheduler and report on the main thread, where they post EventBus messages to dismiss progress
 * and to publish the bind outcome. A successful login saves the session, and a later step may
 * start quick login when the user has no bound mobile. The platform field is set only by
 * authorize(), so it must run before any callback or bind error for the dialogs and preference
 * clearing to act.
 */
package com.galnera.umeng;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.AlipayUtils;
import com.galnera.common.ToastHelper;
import com.galnera.common.launch.UmengInitTask;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.AlipayParam;
import com.galnera.component.net.model.User;
import com.galnera.component.user.QuickLoginHelper;
import com.galnera.component.user.UserSession;
import com.galnera.module.auth.AuthService;
import com.galnera.pro.module.login.ProLoginActivity;
import com.galnera.pro.module.login.ProPhoneBindSwapDialog;
import com.galnera.pro.module.login.bean.BindPhoneSwap;
import com.galnera.utils.AlipayResult;
import com.galnera.utils.AuthResult;
import com.galnera.utils.PreferenceHelper;
import com.galnera.utils.DebugLog;
import com.galnera.utils.PreferenceStore;
import com.galnera.utils.TrackingUtils;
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

import app.activity.ActivityManager2;
import com.galnera.component.net.exception.HXResponseException;
import app.route.EventMessage;
import subscriber.HttpSubscriber;

/**
 * 三方登录辅助类
 */
public class OAuthLoginHelper implements UMAuthListener {

    /**
     * Strong reference to the activity. It binds every request to the DESTROY event, is the Umeng
     * context inside authorize(), and hosts the swap dialog; other UI paths read activityRef
     * instead.
     */
    private RxAppCompatActivity lifecycleProvider;
    /**
     * Set only in authorize(). While it is null, clearPlatformPrefs and both bind dialogs return
     * without doing anything.
     */
    private SHARE_MEDIA platform;

    /**
     * Weakly held activity. Paths that need a live screen read it first and stop when get()
     * returns null.
     */
    private final WeakReference<RxAppCompatActivity> activityRef;
    /**
     * Holds one of the LoginMode values; the Builder defaults it to MODE_BIND. The public
     * constructor leaves it 0, which matches no constant. In that case QQ and Weibo results do
     * nothing, WeChat falls into login, and Alipay only dismisses progress.
     */
    private int loginMode;

    private int subMode;

    /**
     * When true, user refresh and web binding use the top activity from ActivityManager2 instead
     * of activityRef, and a successful login finishes a ProLoginActivity host.
     */
    private boolean fromPro;

    /**
     * When non-null, Umeng callbacks are forwarded here and are not handled by this class.
     * onCancel and onError still post the dismiss message first.
     */
    private UMAuthListener listener;

    /**
     * Passed to AuthResult.startAuth so the Alipay result is delivered to AuthHandler. A no-arg
     * Handler binds to the looper of the thread that constructs this helper.
     */
    private Handler handler = new AuthHandler(this);

    /**
     * Runs on both bind error paths, so a uid saved by the handle*Auth methods before binding does
     * not survive a failed bind. ALIPAY and other platforms leave preferences untouched, and
     * WeChat is cleared by storing an empty string.
     */
    private void clearPlatformPrefs() {
        if (platform == null) {
            return;
        }

        switch (platform) {
            case QQ:
                PreferenceStore.clearQqUid();
                break;

            case WEIXIN:
                PreferenceStore.setWeixinUid("");
                break;

            case SINA:
                PreferenceStore.clearWeiboInfo();
                break;
        }
    }

    /**
     * Reached when a login response carries uid 0. It hands the returned bid, the avatar URL and
     * the numeric login type to quick login through the argument bundle.
     */
    private void requestBindByWeb(final String bid, final String avatarUrl, final int type) {
        RxAppCompatActivity activity = activityRef.get();
        if (fromPro) {
            activity = ActivityManager2.getInstance().getTopActivity();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_origin", 8013);
        bundle.putString("com.galnera.arg_id", bid);
        bundle.putString("com.galnera.arg_url", avatarUrl);
        bundle.putInt("com.galnera.arg_type", type);
        QuickLoginHelper.create()
                .setLoginType(1)
                .setArguments(bundle, false)
                .startQuickLogin(activity);
    }

    /**
     * Only code 1004 opens the conflict dialog. Every other code, including the -1 default used
     * for non-server errors, is ignored here.
     */
    private void handleBindFailure(final HttpParams params, int errorCode, final String bid) {
        switch (errorCode) {
            case 1004:
                showBindConflictDialog(params, bid);
                break;
        }
    }

    /**
     * Same rule as handleBindFailure: only code 1004 acts, and it opens the swap dialog with the
     * original credentials so the user can retry as a swap.
     */
    private void handleBindSwapFailure(final String opendId,
                                       final String nickname,
                                       final String accessToken,
                                       final String type, int errorCode, final String bid) {
        switch (errorCode) {
            case 1004:
                showBindSwapDialog(opendId, nickname, accessToken, type, bid);
                break;
        }
    }

    /**
     * Chooses the activity the same way as requestBindByWeb. A null choice makes
     * refreshUserIfUnbound return at once.
     */
    private void refreshCurrentUser() {
        RxAppCompatActivity activity = activityRef.get();
        if (fromPro) {
            activity = ActivityManager2.getInstance().getTopActivity();
        }
        refreshUserIfUnbound(activity);
    }

    /**
     * Plain bind with replaceOpenOauth false. bindWithSwap is the replacing variant, and only the
     * swap dialog reaches it.
     */
    private void bindThirdParty(final String opendId,
                                final String nickname,
                                final String accessToken,
                                final String type) {
        requestOauthBind(opendId, nickname, accessToken, type, false);
    }

    /**
     * 请求绑定三方账号，replaceOpenOauth 为 true 时换绑
     */
    private void requestOauthBind(final String opendId,
                                  final String nickname,
                                  final String accessToken,
                                  final String type, boolean replaceOpenOauth) {
        // The request is built on the io scheduler and its results are observed on the main
        // thread, because the callbacks show toasts and dialogs.
        Observable<Response<HttpResponse<User>>> observable = new AuthService().loginWithOauthParams(opendId, nickname, accessToken, type, replaceOpenOauth, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Unsubscribes on DESTROY so success or error callbacks never run against a destroyed
        // screen.
        if (null != lifecycleProvider) {
            observable = observable.compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY));
        }
        // The dismiss message is posted as soon as the request is subscribed and again on error.
        // The caller's progress indicator therefore closes when the request starts, not when it
        // finishes.
        observable = observable
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        EventBus.getDefault().post(new EventMessage("com.galnera.actions_oauth_dismiss_dialog_progress"));
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        EventBus.getDefault().post(new EventMessage("com.galnera.actions_oauth_dismiss_dialog_progress"));
                    }
                });
        observable
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<User>> response) {
                        // A response with no body or no data counts as neither success nor
                        // failure: no toast and no event are sent.
                        if (null == response || null == response.body() || null == response.body().data) {
                            return;
                        }
                        ToastHelper.showShortRes(R.string.bind_success);
                        EventBus.getDefault().post(new EventMessage("com.galnera.action.user_bind_ok"));
                        // After the bind succeeds, refreshCurrentUser may launch quick login when
                        // the stored user has no bound mobile.
                        refreshCurrentUser();
                        // Listeners of the share-detail event receive result=true plus the user
                        // twice: as Gson JSON in userString and through toString() in
                        // responseJson.
                        String userString = new Gson().toJson(response.body().data);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("result", true);
                        bundle.putString("responseJson", response.body().data.toString());
                        bundle.putString("userString", userString);
                        EventMessage eventMessage = new EventMessage("com.galnera.action.wechat_login_share_detail", bundle);
                        EventBus.getDefault().post(eventMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs before this class's own
                        // reaction.
                        super.onError(e);

                        // Preferences are cleared before the null check, so even a null throwable
                        // drops the saved platform uid.
                        clearPlatformPrefs();

                        if (null == e) {
                            return;
                        }

                        // These defaults stay when the error is not an HXResponseException or carries
                        // no Error. A code of -1 matches no case in the failure handlers, so no
                        // dialog appears.
                        int errorCode = -1;
                        String bid = "";
                        if (e instanceof HXResponseException) {
                            HXResponseException networkException = (HXResponseException) e;
                            com.galnera.component.net.Error error = networkException.getResponseError();
                            if (null != error) {
                                errorCode = error.code;
                                bid = error.username;
                            }
                        }

                        // The swap dialog is offered unless the helper is already in
                        // MODE_BIND_SWAP, so a failing swap does not reopen itself. Example: a
                        // failure in MODE_BIND with server code 1004 and username "u1" leads to
                        // showBindSwapDialog naming "u1" as the bound account.
                        if (loginMode != LoginMode.MODE_BIND_SWAP) {
                            handleBindSwapFailure(opendId, nickname, accessToken, type, errorCode, bid);
                        }

                        // The false result is posted for every non-null error, whether or not a
                        // dialog was shown.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("result", false);
                        EventMessage eventMessage = new EventMessage("com.galnera.action.wechat_login_share_detail", bundle);
                        EventBus.getDefault().post(eventMessage);
                    }
                });
    }

    private void openLoginPage(RxAppCompatActivity activity) {
        ProLoginActivity.startWithNumber(activity, 5);
    }

    /**
     * Fetches signed authorization parameters from the server, then starts the Alipay SDK. The
     * outcome arrives asynchronously as a message to handler, not through onComplete. It returns
     * silently when the weak activity is gone.
     */
    private void loginWithAlipay() {
        RxAppCompatActivity activity = activityRef.get();
        if (null == activity) {
            return;
        }
        TrackingUtils.logEvent(App.getInstance(), "zhifubao", "登录页-支付宝登录");

        AlipayUtils.getAlipayParam()
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        EventBus.getDefault().post(new EventMessage("com.galnera.actions_oauth_dismiss_dialog_progress"));
                    }
                })
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<AlipayParam>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<AlipayParam>> response) {
                        AlipayParam alipayParam = response.body().data;
                        // Null data ends the flow by dismissing progress instead of starting
                        // Alipay authorization.
                        if (alipayParam != null) {
                            AuthResult.startAuth(
                                    activity,
                                    "YOUR_ALIPAY_PID",
                                    AlipayConfig.APP_ID,
                                    alipayParam.param,
                                    handler
                            );
                        } else {
                            EventBus.getDefault().post(new EventMessage("com.galnera.actions_oauth_dismiss_dialog_progress"));
                        }
                    }
                });
    }

    /**
     * 显示绑定冲突对话框
     *  @param params 用于继续绑定的参数
     * @param bid    已绑定的账号
     */
    private void showBindConflictDialog(final HttpParams params, final String bid) {
        // Needs both a live activity and a platform from authorize(). Platforms outside the four
        // handled cases return through the default branch, so no dialog appears.
        Context context = activityRef.get();
        if (null == context) {
            return;
        }
        if (null == platform) {
            return;
        }

        String platformName = "";
        switch (platform) {
            case QQ:
                platformName = context.getString(R.string.qq_account);
                break;
            case WEIXIN:
                platformName = context.getString(R.string.wx_string);
                break;
            case SINA:
                platformName = context.getString(R.string.sina_weibo);
                break;
            case ALIPAY:
                platformName = context.getString(R.string.ali_string);
                break;
            default:
                return;
        }

        // The text combines the bind_hx_other string, filled with the platform name and the
        // account that already holds the binding, with a hint naming the currently signed-in
        // username.
        String message = context.getString(R.string.bind_hx_other, platformName, bid);
        String username = UserManager.getInstance().getUsername();
        message += context.getString(R.string.bind_error_hint_message, username);

        CommonAlertDialog alertDialog = new CommonAlertDialog(context);
        alertDialog.setContent(message, "", "")
                .setButtonTexts(context.getString(R.string.think), context.getString(R.string.go_on_bind))
                .setOnButtonClickListener(new CommonAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(AlertDialog dialog, int which) {
                        // Only button index 1 resends the same parameters through
                        // bindOauthAccount. Any other index does nothing here.
                        if (which == 1) {
                            bindOauthAccount(params);
                        }
                    }
                });
        alertDialog.show();
    }

    /**
     * Same checks and message build as the conflict dialog. This dialog, however, is a
     * ProPhoneBindSwapDialog shown on lifecycleProvider, so it also requires that activity to
     * still be alive.
     */
    private void showBindSwapDialog(final String opendId,
                                    final String nickname,
                                    final String accessToken,
                                    final String type, final String bid) {
        Context context = activityRef.get();
        if (null == context) {
            return;
        }
        if (null == platform) {
            return;
        }

        String platformName = "";
        switch (platform) {
            case QQ:
                platformName = context.getString(R.string.qq_account);
                break;
            case WEIXIN:
                platformName = context.getString(R.string.wx_string);
                break;
            case SINA:
                platformName = context.getString(R.string.sina_weibo);
                break;
            case ALIPAY:
                platformName = context.getString(R.string.ali_string);
                break;
            default:
                return;
        }

        String message = context.getString(R.string.bind_hx_other, platformName, bid);
        String username = UserManager.getInstance().getUsername();
        message += context.getString(R.string.bind_error_hint_message, username);

        if (!ActivityUtils.isActivityAlive(lifecycleProvider)) {
            return;
        }

        BindPhoneSwap bindPhoneSwap = new BindPhoneSwap();
        bindPhoneSwap.isWeChat = true;
        bindPhoneSwap.bindAccount = bid;
        // An empty or null username becomes an empty currentAccount, not null.
        bindPhoneSwap.currentAccount = TextUtils.isEmpty(UserManager.getInstance().getUsername()) ? "" : UserManager.getInstance().getUsername();

        ProPhoneBindSwapDialog dialog = ProPhoneBindSwapDialog.newInstance(bindPhoneSwap);
        // Confirming the swap re-sends the original credentials with replaceOpenOauth set to true,
        // through bindWithSwap.
        dialog.setChangeBindListener(() -> bindWithSwap(opendId, nickname, accessToken, type));
        dialog.showDialog(lifecycleProvider, dialog);
    }

    /**
     * Builds the login request. Any caller-supplied params are copied first, then the credentials
     * are added. Type 4 (Alipay) sends the token as oauth_code with no uid; every other type sends
     * oauth_uid and oauth_token. Example: type 3 with token "t" and id "o" gives oauth_uid=o,
     * oauth_token=t and oauth_type=weixin. Types outside 1–7 add no oauth_type.
     */
    private void requestOauthLogin(HttpParams params, final String accessToken,
                                   final String openId,
                                   final int loginType) {
        HttpParams httpParams = new HttpParams();
        if (params != null) {
            httpParams.put(params);
        }

        if (loginType != 4) {
            httpParams.put("oauth_uid", openId);
            httpParams.put("oauth_token", accessToken);
        } else {
            httpParams.put("oauth_code", accessToken);
        }

        switch (loginType) {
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
        }

        Observable<Response<HttpResponse<User>>> observable = new AuthService().login(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (null != lifecycleProvider) {
            observable = observable.compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY));
        }
        // As in the bind request, dismiss is posted both when the request is subscribed and on
        // error.
        observable.doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                EventBus.getDefault().post(new EventMessage("com.galnera.actions_oauth_dismiss_dialog_progress"));
            }
        })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        EventBus.getDefault().post(new EventMessage("com.galnera.actions_oauth_dismiss_dialog_progress"));
                    }
                })
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<User>> response) {
                        if (null == response || null == response.body() || null == response.body().data) {
                            return;
                        }
                        // A screen destroyed after the response means nothing is saved, since the
                        // session work below needs the activity for its strings.
                        RxAppCompatActivity activity = activityRef.get();
                        if (null == activity) {
                            return;
                        }
                        // uid arrives as a string. A non-numeric or null value makes parseInt
                        // throw NumberFormatException inside onSuccess.
                        int uId = Integer.parseInt(response.body().data.uid);
                        // A uid of 0 means no session is saved. The returned bid and avatar go to
                        // requestBindByWeb together with the login type.
                        if (uId == 0) {
                            User useful = response.body().data;
                            requestBindByWeb(useful.bid, response.body().data.avatar, loginType);
                        } else {

                            // Remembers a label for the last login method, for types 1–5 only.
                            // Xiaomi (6) and type 7 leave the stored value unchanged.
                            if (loginType == 1) {
                                PreferenceHelper.putString(App.getInstance(), "last_time_logged_in", activity.getString(R.string.login_qq));
                            } else if (loginType == 2) {
                                PreferenceHelper.putString(App.getInstance(), "last_time_logged_in", activity.getString(R.string.login_sina));
                            } else if (loginType == 3) {
                                PreferenceHelper.putString(App.getInstance(), "last_time_logged_in", activity.getString(R.string.login_wechat));
                            } else if (loginType == 4) {
                                PreferenceHelper.putString(App.getInstance(), "last_time_logged_in", activity.getString(R.string.login_alipay));
                            } else if (loginType == 5) {
                                PreferenceHelper.putString(App.getInstance(), "last_time_logged_in", activity.getString(R.string.login_huawei));
                            }

                            // The session is saved before refreshCurrentUser, which then checks
                            // the user's mobile binding.
                            UserSession.saveUserSession(response.body().data);
                            refreshCurrentUser();
                        }
                        // Runs after either branch, so a Pro login screen closes on the uid-0 path
                        // as well as on a saved session.
                        if (fromPro && activity instanceof ProLoginActivity) {
                            ((ProLoginActivity) activity).finishAndExit();
                        }
                    }
                });
    }

    /**
     * Login without extra parameters. Used by the QQ, Weibo, WeChat, Huawei and Alipay paths.
     */
    private void loginWithOauth(String accessToken,
                                String openId,
                                int loginType) {
        requestOauthLogin(null, accessToken, openId, loginType);
    }

    /**
     * Used only by Builder. It keeps both a strong and a weak reference to the same activity.
     */
    private OAuthLoginHelper(RxAppCompatActivity activity, int loginMode, int subMode, boolean fromPro, UMAuthListener listener) {
        this.lifecycleProvider = activity;
        this.activityRef = new WeakReference<>(activity);
        this.loginMode = loginMode;
        this.subMode = subMode;
        this.fromPro = fromPro;
        this.listener = listener;
    }

    /**
     * Leaves loginMode 0, fromPro false and no listener. Umeng results are therefore handled
     * internally, and only WeChat and the direct login entry points lead to a request.
     */
    public OAuthLoginHelper(RxAppCompatActivity activity) {
        lifecycleProvider = activity;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Reads the accessToken and openid keys from the Umeng data map. In bind or swap mode it first
     * stores the QQ uid, so clearPlatformPrefs can remove it if binding fails. Swap mode also
     * starts with a plain bind; replacement happens only after the swap dialog is confirmed.
     */
    private void handleQqAuth(final Map<String, String> data) {
        String accessToken = data.get("accessToken");
        String openId = data.get("openid");
        if (loginMode == LoginMode.MODE_LOGIN) {
            loginWithOauth(accessToken, openId, 1);
            TrackingUtils.logEvent(App.getInstance(), "app_login_success", "账号登录-QQ");
        } else if (loginMode == LoginMode.MODE_BIND || loginMode == LoginMode.MODE_BIND_SWAP) {
            PreferenceStore.setQqUid(openId);
            HttpParams params = new HttpParams();
            params.put("oauth_uid", openId);
            params.put("oauth_token", accessToken);
            params.put("oauth_type", "qq");
            bindThirdParty(openId, "", accessToken, "qq");
        }
    }

    /**
     * Weibo supplies its id under the uid key rather than openid. Otherwise this follows the QQ
     * flow with type 2 and oauth type sina.
     */
    private void handleWeiboAuth(final Map<String, String> data) {
        String accessToken = data.get("accessToken");
        String openId = data.get("uid");

        if (loginMode == LoginMode.MODE_LOGIN) {
            TrackingUtils.logEvent(App.getInstance(), "app_login_success", "账号登录-微博");
            loginWithOauth(accessToken, openId, 2);
        } else if (loginMode == LoginMode.MODE_BIND || loginMode == LoginMode.MODE_BIND_SWAP) {
            PreferenceStore.setWeiboUid(openId);
            HttpParams params = new HttpParams();
            params.put("oauth_uid", openId);
            params.put("oauth_token", accessToken);
            params.put("oauth_type", "sina");
            bindThirdParty(openId, "", accessToken, "sina");
        }
    }

    /**
     * Unlike QQ and Weibo, any mode other than the two bind modes logs in, including the 0 left by
     * the public constructor.
     */
    private void handleWeixinAuth(final Map<String, String> data) {
        String accessToken = data.get("accessToken");
        String openId = data.get("openid");
        if (loginMode == LoginMode.MODE_BIND || loginMode == LoginMode.MODE_BIND_SWAP) {
            PreferenceStore.setWeixinUid(openId);
            HttpParams params = new HttpParams();
            params.put("oauth_uid", openId);
            params.put("oauth_token", accessToken);
            params.put("oauth_type", "weixin");
            bindThirdParty(openId, "", accessToken, "weixin");
        } else {
            loginWithOauth(accessToken, openId, 3);
        }
    }

    /**
     * Only the swap dialog's confirm action reaches this method.
     */
    private void bindWithSwap(final String opendId,
                              final String nickname,
                              final String accessToken,
                              final String type) {
        requestOauthBind(opendId, nickname, accessToken, type, true);
    }

    /**
     * Sends the given parameters to the login endpoint and treats the outcome as a bind. A 1004
     * failure opens the conflict dialog, whose continue button calls this method again with the
     * same parameters.
     */
    public void bindOauthAccount(final HttpParams params) {
        Observable<Response<HttpResponse<User>>> observable = new AuthService().login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (null != lifecycleProvider) {
            observable = observable.compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY));
        }
        observable = observable.doOnSubscribe(new Action0() {
            @Override
            public void call() {
                EventBus.getDefault().post(new EventMessage("com.galnera.actions_oauth_dismiss_dialog_progress"));
            }
        })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        EventBus.getDefault().post(new EventMessage("com.galnera.actions_oauth_dismiss_dialog_progress"));
                    }
                });
        observable
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<User>> response) {
                        // Success handling matches requestOauthBind: a toast, the bind-ok event, a
                        // user refresh and the share-detail event with result=true.
                        if (null == response || null == response.body() || null == response.body().data) {
                            return;
                        }
                        ToastHelper.showShortRes(R.string.bind_success);
                        EventBus.getDefault().post(new EventMessage("com.galnera.action.user_bind_ok"));
                        refreshCurrentUser();
                        String userString = new Gson().toJson(response.body().data);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("result", true);
                        bundle.putString("responseJson", response.body().data.toString());
                        bundle.putString("userString", userString);
                        EventMessage eventMessage = new EventMessage("com.galnera.action.wechat_login_share_detail", bundle);
                        EventBus.getDefault().post(eventMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        clearPlatformPrefs();

                        if (null == e) {
                            return;
                        }
                        // As in requestOauthBind, -1 and an empty bid stay when the error carries
                        // no server Error, so no dialog follows.
                        int errorCode = -1;
                        String bid = "";
                        if (e instanceof HXResponseException) {
                            HXResponseException networkException = (HXResponseException) e;
                            com.galnera.component.net.Error error = networkException.getResponseError();
                            if (null != error) {
                                errorCode = error.code;
                                bid = error.username;
                            }
                        }
                        // The conflict dialog is skipped in swap mode. The failure event below is
                        // posted in every mode.
                        if (loginMode != LoginMode.MODE_BIND_SWAP) {
                            handleBindFailure(params, errorCode, bid);
                        }

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("result", false);
                        EventMessage eventMessage = new EventMessage("com.galnera.action.wechat_login_share_detail", bundle);
                        EventBus.getDefault().post(eventMessage);
                    }
                });
    }

    /**
     * 小米登录
     *
     * @param info 小米账号信息
     */
    public void loginWithMi(MiAccountInfo info) {
        HttpParams params = new HttpParams();
        params.put("uid", info.getUid());
        params.put("sessionId", info.getSessionId());
        params.put("nickName", info.getNickName());
        params.put("headImg", info.getHeadImg());
        requestOauthLogin(params, null, null, 6);
    }


    /**
     * Starts quick login unconditionally. If starting it throws, the exception is printed and the
     * login page opens instead.
     */
    public void refreshUserInfo(RxAppCompatActivity activity) {

        try {
            QuickLoginHelper.create()
                    .setLoginType(1)
                    .startQuickLogin(activity);

        } catch (Exception e) {
            e.printStackTrace();
            openLoginPage(activity);
        }

    }

    /**
     * Closes progress before anything else, then forwards the cancel to the listener or only logs
     * it.
     */
    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        EventBus.getDefault().post(new EventMessage("com.galnera.actions_oauth_dismiss_dialog_progress"));
        if (null != listener) {
            listener.onCancel(platform, action);
        } else {
            DebugLog.logError("dev", "操作取消，平台：" + platform);
        }
    }

    /**
     * With a listener set, the data is only forwarded and no dismiss is posted here. Without one,
     * the result is dispatched by platform, and any platform other than QQ, Weibo or WeChat is
     * ignored.
     */
    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        if (null != listener) {
            listener.onComplete(platform, action, data);
        } else {
            switch (platform) {
                case QQ:
                    handleQqAuth(data);
                    break;

                case SINA:
                    handleWeiboAuth(data);
                    break;

                case WEIXIN:
                    handleWeixinAuth(data);
                    break;
            }
        }
    }

    /**
     * The toast is skipped when the activity is gone. A null message from t appears as the text
     * "null" through string concatenation.
     */
    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        EventBus.getDefault().post(new EventMessage("com.galnera.actions_oauth_dismiss_dialog_progress"));
        if (null != listener) {
            listener.onError(platform, action, t);
        } else {
            RxAppCompatActivity activity = this.activityRef.get();
            if (null == activity) {
                return;
            }
            ToastHelper.showShortText("授权失败：" + t.getMessage());
        }
    }

    /**
     * Forwarded only. Without a listener, a start has no effect.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
        if (null != listener) {
            listener.onStart(platform);
        }
    }

    /**
     * 用户未绑定手机号时启动快捷登录
     */
    public void refreshUserIfUnbound(RxAppCompatActivity lifecycleProvider) {
        // Does nothing for a null activity, a missing user or a user whose mobile is already
        // bound. If quick login throws, the login page opens as a fallback.
        if (null == lifecycleProvider) {
            return;
        }

        try {
            User user = UserManager.getInstance().getUser();
            if (user != null && !user.isBindMobile()) {
                QuickLoginHelper.create()
                        .setLoginType(1)
                        .startQuickLogin(lifecycleProvider);
            }
        } catch (Exception e) {
            e.printStackTrace();
            openLoginPage(lifecycleProvider);
        }

    }

    /**
     * The Huawei code goes out as oauth_token with oauth_uid set to uid, because only type 4 uses
     * oauth_code.
     */
    public void loginWithHuawei(String oauthCode, String uid) {
        loginWithOauth(oauthCode, uid, 5);
    }

    /**
     * 执行授权，获取用户信息
     *
     * @param platform 平台
     */
    public void authorize(SHARE_MEDIA platform) {
        // The SDK is initialised before any argument check, so it runs even when the call then
        // fails.
        UmengInitTask.initUmeng();

        if (null == platform) {
            EventBus.getDefault().post(new EventMessage("com.galnera.actions_oauth_dismiss_dialog_progress"));
            // Dismiss is posted before the throw so the caller's progress still closes while the
            // exception propagates.
            throw new NullPointerException("platform不能为空");
        }
        this.platform = platform;

        // Uses the strong lifecycleProvider rather than activityRef. A null value ends the flow
        // with only a dismiss.
        RxAppCompatActivity activity = lifecycleProvider;
        if (activity == null) {
            EventBus.getDefault().post(new EventMessage("com.galnera.actions_oauth_dismiss_dialog_progress"));
            return;
        }

        // Unknown platforms keep resId 0, and getString(0) would throw
        // Resources.NotFoundException.
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            int resId = 0;
            switch (platform) {
                case QQ:
                    resId = R.string.no_install_qq;
                    break;
                case WEIXIN:
                case WEIXIN_FAVORITE:
                case WEIXIN_CIRCLE:
                    resId = R.string.wechat_not_installed;
                    break;
                case SINA:
                    resId = R.string.weibo_not_installed;
                    break;
                case ALIPAY:
                    resId = R.string.zfb_share_noinstall;
                    break;
            }
            EventBus.getDefault().post(new EventMessage("com.galnera.actions_oauth_dismiss_dialog_progress"));
            ToastHelper.showShortText(activity.getString(resId));
            return;
        }

        // Alipay skips Umeng entirely and reports through AuthHandler. Other platforms report back
        // to this object's UMAuthListener methods.
        if (platform == SHARE_MEDIA.ALIPAY) {
            loginWithAlipay();
        } else {
            UMShareAPI.get(activity).getPlatformInfo(activity, platform, this);
        }
    }

    /**
     * 删除授权
     *
     * @param platform 平台
     */
    public void deleteAuthorization(final SHARE_MEDIA platform) {
        // Revokes the platform authorization through Umeng using the weak activity, with no null
        // check. Only success is logged; start, error and cancel are ignored.
        RxAppCompatActivity activity = activityRef.get();

        UMShareAPI.get(activity).deleteOauth(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                DebugLog.logError("dev", platform + "删除授权成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });
    }

    /**
     * Collects the optional settings before constructing the helper. Defaults are loginMode
     * MODE_BIND, subMode 0, fromPro false and no listener.
     */
    public static class Builder {
        private final RxAppCompatActivity activity;
        private int loginMode = LoginMode.MODE_BIND;
        private int subMode;
        private boolean fromPro;
        private UMAuthListener listener;

        public Builder(@NonNull RxAppCompatActivity activity) {
            this.activity = activity;
        }

        public Builder setLoginMode(int loginMode) {
            this.loginMode = loginMode;
            return this;
        }

        public Builder setSubMode(int subMode) {
            this.subMode = subMode;
            return this;
        }

        public Builder setFromPro(boolean fromPro) {
            this.fromPro = fromPro;
            return this;
        }

        public Builder setListener(UMAuthListener listener) {
            this.listener = listener;
            return this;
        }

        public OAuthLoginHelper build() {
            return new OAuthLoginHelper(activity, loginMode, subMode, fromPro, listener);
        }

    }

    /**
     * Receives the Alipay SDK result. Only messages with what 2 are treated as auth results, and
     * the obj must be a string map.
     */
    static class AuthHandler extends Handler {

        private final OAuthLoginHelper owner;

        AuthHandler(OAuthLoginHelper owner) {
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 2) {
                AlipayResult authResult = new AlipayResult((Map<String, String>) msg.obj, true);
                String resultStatus = authResult.getResultStatus();

                // resultStatus 为“9000”且 result_code 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    if (owner != null) {
                        // Login mode sends the auth code as a type-4 login. Bind and swap modes
                        // call bindThirdParty with the code as its second argument and empty id
                        // and token.
                        if (owner.loginMode == LoginMode.MODE_LOGIN) {
                            owner.loginWithOauth(authResult.getAuthCode(), "", 4);
                        } else if (owner.loginMode == LoginMode.MODE_BIND || owner.loginMode == LoginMode.MODE_BIND_SWAP) {
                            HttpParams params = new HttpParams();
                            params.put("oauth_code", authResult.getAuthCode());
                            params.put("oauth_type", "alipay");
                            owner.bindThirdParty("", authResult.getAuthCode(), "", "alipay");
                        } else {
                            // Any other mode, such as the 0 from the public constructor, only
                            // closes progress.
                            EventBus.getDefault().post(new EventMessage("com.galnera.actions_oauth_dismiss_dialog_progress"));
                        }
                    } else {
                        EventBus.getDefault().post(new EventMessage("com.galnera.actions_oauth_dismiss_dialog_progress"));
                    }

                } else {
                    // 其他状态值则为授权失败
                    EventBus.getDefault().post(new EventMessage("com.galnera.actions_oauth_dismiss_dialog_progress"));
                    ToastHelper.showShortRes(R.string.auth_failure);
                }
            } else {
                // Any other message code only closes progress, with no toast.
                EventBus.getDefault().post(new EventMessage("com.galnera.actions_oauth_dismiss_dialog_progress"));
            }
        }
    }

    /**
     * Integer constants kept only at source level. Nothing checks the value, so any int can reach
     * loginMode, and a value matching none of these falls into the else branches shown above.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginMode {
        /**
         * 绑定
         */
        int MODE_BIND = 1;
        /**
         * 登录
         */
        int MODE_LOGIN = 2;

        /**
         * 换绑
         */
        int MODE_BIND_SWAP = 3;
    }
}
