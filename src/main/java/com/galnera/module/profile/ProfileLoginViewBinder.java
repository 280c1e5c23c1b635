/*
 * Wires the login entries of a panel. Each tap sends an analytics event, posts an EventBus event,
 * or both, and then starts one login route. onViewCreated binds the views and finds an Activity
 * from the view's context, falling back to the context itself. onDataBinding reads the origin
 * code, sets which entries are shown and subscribes to every entry's clicks. Phone opens
 * LoginActivity. QQ, WeChat, SINA and Alipay go through LoginHelper and need an
 * RxAppCompatActivity. Huawei, Xiaomi and OPPO post the progress event; Xiaomi and OPPO then call
 * their own methods.
 */
package com.galnera.module.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.galnera.base.App;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.event.Event;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.ui.activity.LoginActivity;
import com.galnera.umeng.LoginHelper;
import com.galnera.utils.LogUtil;
import com.galnera.utils.UMEvent;
import com.galnera.utils.CommonUtils;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 登录入口
 */
public class ProfileLoginViewBinder extends ViewBinder<Bundle> {

    LinearLayout mLoginPhoneLl;
    LinearLayout mLoginQQLl;
    LinearLayout mLoginWechatLl;
    LinearLayout mLoginSinaLl;
    LinearLayout mLoginAlipayLl;
    ViewGroup mLoginHuaWei;
    ViewGroup mLoginXiaoMi;
    ViewGroup mLoginOppoAllLl;

    /**
     * Origin code passed to every LoginHelper; it stays 0 if no Bundle arrives and becomes -1 when
     * the Bundle lacks the key.
     */
    private int mOrigin;
    private HXProgressDialog mProgressDialog;
    /**
     * Context for the third-party logins; it is an Activity when the lookup in onViewCreated
     * succeeds.
     */
    private Context mContext;

    @Override
    protected void onViewCreated(View contentView) {
        // Fills the eight view fields, which onDataBinding uses without null checks.
        ButterKnife.bind(this, contentView);
        try {
            mContext = ContextCompactUtils.getActivity(contentView.getContext());
        } catch (Exception e) {
            // If the lookup throws, the view's own context is kept; the third-party entries then
            // only log an error unless that context is itself an RxAppCompatActivity.
            e.printStackTrace();
            mContext = contentView.getContext();
        }
    }

    @Override
    protected void onDataBinding(View contentView, Bundle params) {
        if (params != null) {
            mOrigin = params.getInt("com.galnera.arg_origin", -1);
        }

        // The Huawei entry is hidden here in every case, yet its click handler below is still
        // subscribed; the Xiaomi entry is shown only when CommonUtils.isXiaomiChannel returns
        // true.
        mLoginHuaWei.setVisibility(View.GONE);
        if (CommonUtils.isXiaomiChannel()) {
            mLoginXiaoMi.setVisibility(View.VISIBLE);
        } else {
            mLoginXiaoMi.setVisibility(View.GONE);
        }

        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // double tap starts only one login; subscribeOn(mainThread) keeps the listener setup on
        // the main thread, which RxView requires.
        RxView.clicks(mLoginPhoneLl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void view) {
                        // The phone-login event is posted before LoginActivity starts, and
                        // isKuaiSu=1 is passed to it as an extra.
                        EventBus.getDefault().post(new Event("com.galnera.action_phone_login"));
                        checkQuickLoginPage();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.putExtra("isKuaiSu", 1);
                        getContext().startActivity(intent);
                        UMEvent.eventMap(App.getInstance(), "app_usercenter_nologin", "个人中心-手机验证码");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error ends this subscription after printing, so later taps on this
                        // entry do nothing until onDataBinding subscribes again; the same holds
                        // for every entry below.
                        throwable.printStackTrace();
                    }
                });

        RxView.clicks(mLoginQQLl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void view) {
                        checkQuickLoginPage();
                        // LoginHelper needs an RxAppCompatActivity; with any other context only an
                        // error is logged and no login starts, though the analytics event below is
                        // still sent.
                        if (mContext instanceof RxAppCompatActivity) {
                            EventBus.getDefault().post(new Event("com.galnera.actions_oauth_show_dialog_progress"));
                            RxAppCompatActivity activity = (RxAppCompatActivity) mContext;
                            LoginHelper login = new LoginHelper
                                    .Builder(activity)
                                    .origin(mOrigin)
                                    .action(2)
                                    .build();
                            login.login(SHARE_MEDIA.QQ);
                        } else {
                            LogUtil.e("devuser", "友盟第三方登录需要一个activity，当前：" + String.valueOf(mContext));
                        }
                        UMEvent.eventMap(App.getInstance(), "app_usercenter_nologin", "个人中心-QQ");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        RxView.clicks(mLoginWechatLl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void view) {
                        checkQuickLoginPage();
                        // Unlike the QQ handler, this one sends the analytics event before the
                        // Activity check.
                        UMEvent.eventMap(App.getInstance(), "app_usercenter_nologin", "个人中心-微信");
                        if (mContext instanceof RxAppCompatActivity) {
                            EventBus.getDefault().post(new Event("com.galnera.actions_oauth_show_dialog_progress"));
                            RxAppCompatActivity activity = (RxAppCompatActivity) mContext;
                            LoginHelper login = new LoginHelper.Builder(activity).origin(mOrigin).action(2).build();
                            login.login(SHARE_MEDIA.WEIXIN);
                        } else {
                            LogUtil.e("devuser", "友盟第三方登录需要一个activity，当前：" + String.valueOf(mContext));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        RxView.clicks(mLoginSinaLl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void view) {
                        checkQuickLoginPage();
                        UMEvent.eventMap(App.getInstance(), "app_usercenter_nologin", "个人中心-微博");
                        if (mContext instanceof RxAppCompatActivity) {
                            EventBus.getDefault().post(new Event("com.galnera.actions_oauth_show_dialog_progress"));
                            RxAppCompatActivity activity = (RxAppCompatActivity) mContext;
                            LoginHelper login = new LoginHelper.Builder(activity).origin(mOrigin).action(2).build();
                            login.login(SHARE_MEDIA.SINA);
                        } else {
                            LogUtil.e("devuser", "友盟第三方登录需要一个activity，当前：" + String.valueOf(mContext));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        RxView.clicks(mLoginAlipayLl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void view) {
                        checkQuickLoginPage();
                        // This entry logs under its own analytics key instead of
                        // app_usercenter_nologin.
                        UMEvent.eventMap(App.getInstance(), "zhifubao", "我-支付宝登录");
                        if (mContext instanceof RxAppCompatActivity) {
                            EventBus.getDefault().post(new Event("com.galnera.actions_oauth_show_dialog_progress"));
                            RxAppCompatActivity activity = (RxAppCompatActivity) mContext;
                            LoginHelper login = new LoginHelper.Builder(activity).origin(mOrigin).action(2).build();
                            login.login(SHARE_MEDIA.ALIPAY);
                        } else {
                            LogUtil.e("devuser", "友盟第三方登录需要一个activity，当前：" + String.valueOf(mContext));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        RxView.clicks(mLoginHuaWei)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void view) {
                        checkQuickLoginPage();
                        // Only tracks the tap and posts the progress event; no login call follows.
                        BaseUMTracker.track("me_index", "在我的点击华为登录的次数");
                        EventBus.getDefault().post(new Event("com.galnera.actions_oauth_show_dialog_progress"));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        RxView.clicks(mLoginXiaoMi)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void view) {
                        checkQuickLoginPage();
                        EventBus.getDefault().post(new Event("com.galnera.actions_oauth_show_dialog_progress"));
                        // Goes through xiaomiLogin(), which passes mContext on to
                        // xiaomiLogin(Context).
                        xiaomiLogin();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        RxView.clicks(mLoginOppoAllLl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void view) {
                        checkQuickLoginPage();
                        EventBus.getDefault().post(new Event("com.galnera.actions_oauth_show_dialog_progress"));
                        // Posts the progress event first, then hands over to oppoLogin.
                        oppoLogin();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Reads mContext, so it gives a useful context only after onViewCreated has run.
     */
    public void xiaomiLogin() {
        Context context = mContext;
        xiaomiLogin(context);
    }

    /**
     * Every click handler calls this first, before any event or login step.
     */
    private void checkQuickLoginPage() {
    }

    private void oppoLogin() {
    }

    public void xiaomiLogin(Context context) {
    }
}
