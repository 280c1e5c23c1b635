/*
 * Runs the settings screen. Every tapped entry is routed through one onClick switch keyed by view
 * id. setupViews reads the bound view fields in onCreate, so those fields must already be filled
 * by then. Each onResume sets the logout entry's visibility from the login state and requests
 * version info; the stored updateBean then drives both the version label and the update entry.
 * Login, logout and account-switch events adjust the logout entry or close the screen. The
 * clear-cache and logout actions go through confirmation dialogs kept in mDialog.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.common.preload.PreloadHelper;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CheckUpdate;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.SettingsTracker;
import com.galnera.component.update.CheckUpdateManager;
import com.galnera.module.blacklist.BlackListActivity;
import com.galnera.module.god.GodActivity;
import com.galnera.module.main.MainRepo;
import com.galnera.module.settings.BrightnessActivity;
import com.galnera.module.user.NotificationSettingsUtils;
import com.galnera.module.user.agreement.CommonProtocolActivity;
import com.galnera.umeng.ShareHelper;
import com.galnera.umeng.SharePlatformDispatcher;
import com.galnera.utils.Config;
import com.galnera.utils.Constants;
import com.galnera.utils.CacheManager;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.NotificationsUtils;
import com.galnera.utils.Settings;
import com.galnera.utils.StringUtils;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.widget.AlertDialog;
import com.galnera.widget.HXNestedScrollView;
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {
    /**
     * Always equal to this once onCreate has run; it is used as the Context for dialogs, settings
     * reads and analytics events.
     */
    private SettingActivity instance;
    /**
     * Holds whichever confirmation dialog, logout or clear-cache, was created most recently. Both
     * cancel buttons dismiss through this field.
     */
    private AlertDialog mDialog;
    TextView cacheSize;
    TextView log_out;
    ImageView back;
    ToggleButton notification_set;
    RelativeLayout mHeadLayout;
    RelativeLayout mRootView;
    HXNestedScrollView mScrollView;
    TextView mHeaderTitle;
    TextView text_isupdate;
    LinearLayout settingLargessLy;
    LinearLayout mGodModeLl;

    /**
     * Null until a version response with data arrives. Each onResume check can replace it, and a
     * response whose data is null sets it back to null.
     */
    private CheckUpdate updateBean;

    /**
     * Starts the screen with a plain intent that carries no extras; nothing on this screen reads
     * the intent.
     */
    public static void launchActivity(Context mContext) {
        Intent mIntent = new Intent(mContext, SettingActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before setupViews, which passes it to Settings.isNotificationEnable.
        instance = this;
        setupViews();
    }

    /**
     * 设置内容布局
     */
    private void setupViews() {
        mHeaderTitle.setText(R.string.settings);
        showCacheSize();
        // Shows the stored notification preference only once, at creation. Tapping the toggle goes
        // to onClick, which opens the push configuration screen after a login check.
        notification_set.setChecked(Settings.isNotificationEnable(instance));

        // 仅开发和测试版本显示上帝模式入口
        if (Config.isDevVariants() || Config.isQaVariants()) {
            // The entry stays visible only for dev or QA builds; in every other build it is GONE
            // and takes no layout space.
            mGodModeLl.setVisibility(View.VISIBLE);
        } else {
            mGodModeLl.setVisibility(View.GONE);
        }
    }

    /**
     * 设置版本更新界面UI
     */
    private void setUpdateUi() {
        // StringUtils.compareVersion compares the dot-separated parts as numbers: "7.2.0"
        // against "7.3.0" gives a negative result and shows the new-version text. If the local
        // name is empty, or is not lower, the text keeps whatever it showed before. An incomplete
        // or null bean shows the up-to-date text instead.
        if (updateBean != null && !TextUtils.isEmpty(updateBean.last_version)
                && !TextUtils.isEmpty(updateBean.url)) {
            if (!TextUtils.isEmpty(Constants.mVersionName)) {
                if (StringUtils.compareVersion(Constants.mVersionName, updateBean.last_version) < 0) {
                    text_isupdate.setText(getString(R.string.has_new_version, updateBean.last_version));
                }
            }
        } else {
            text_isupdate.setText(R.string.current_version_last_news);
        }
    }

    /**
     * 检查版本更新
     */
    private void checkUpdate() {
        // The request runs on the IO scheduler, and its result is delivered on the main thread
        // because setUpdateUi writes to text_isupdate. bindUntilEvent(DESTROY) drops a response
        // that arrives after the activity is destroyed. onResume calls this method, so every
        // return to the screen sends a new request.
        new MainRepo().reqApkVersionInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<CheckUpdate>>>
                        bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CheckUpdate>>>(true) {

                    @Override
                    public void onNext(Response<HttpResponse<CheckUpdate>> response) {
                        // A missing response or body leaves updateBean as it was and redraws the
                        // label from that value. On the first check updateBean is still null, so
                        // the up-to-date text is shown.
                        if (response == null || response.body() == null) {
                            setUpdateUi();
                            return;
                        }
                        // The body's data may be null. In that case updateBean becomes null, and
                        // both the label and the update entry treat it as no update.
                        updateBean = response.body().data;
                        if (updateBean != null) {
                            // force_update is set to 1 on every non-null bean before it is stored.
                            // The same bean object is later passed to CheckUpdateManager.check.
                            updateBean.force_update = 1;
                        }
                        setUpdateUi();
                    }

                });
    }

    /**
     * This method only ever makes the logout entry visible; onResume and the logout event do the
     * hiding. The null check lets a login event arriving when log_out is unbound pass without
     * effect.
     */
    private void showUi() {
        // 如果已登录  显示退出登录
        if (log_out != null) {
            log_out.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示缓存大小
     */
    private void showCacheSize() {
        try {
            // An exception from reading the cache size is caught and printed, and the label keeps
            // its previous text. This path runs both from setupViews and after a cache clear.
            cacheSize.setText(CacheManager.getInstance().getCacheSizeText());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听器
     */
    public void onClick(View paramView) {
        // Every listener attached by the binder ends up here. An id with no case falls to default
        // and does nothing. Several cases return early when LoginUtils.checkLogin returns false.
        switch (paramView.getId()) {
            case R.id.ll_god_mode:
                GodActivity.start(this);
                break;
            case R.id.bangding:
                // Unlike the other login-gated entries, this one also shows a toast when the login
                // check fails.
                if (!LoginUtils.checkLogin(this)) {
                    Toasts.showShort(R.string.login_bind);
                    return;
                }
                UMEvent.eventMap(instance, "app_usercenter_setting", "账号绑定");
                startActivity(new Intent(this, BindAccountsActivity.class));
                break;
            case R.id.clear_cache: // 清除缓存
                clearCache();
                break;
            case R.id.about_us: // 关于我们
                UMEvent.eventMap(instance, "app_usercenter_setting", "关于我们");
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tuijianfriends: // 推荐给朋友
                // This check is applied on top of the binder's debouncing: a tap that isFastClick
                // reports as a repeat within its 1000L window returns before logging or opening
                // the share sheet.
                if (Utils.isFastClick(1000L)) {
                    return;
                }
                UMEvent.eventMap(instance, "app_usercenter_setting", "推荐给好友");
                share();
                break;
            case R.id.layout_tuisong: // 推送
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                // When the app's system notifications are off, the user is sent to the
                // notification settings through NotificationSettingsUtils, and the push
                // configuration screen is not opened.
                if (!NotificationsUtils.isNotificationsEnabled(this)) {
                    new NotificationSettingsUtils().jmp(SettingActivity.this);
                    return;
                }
                Intent it = new Intent(instance, PushConfigActivity.class);
                startActivity(it);
                break;
            case R.id.back: //返回
                finish();
                break;
            case R.id.log_out: //退出登录
                logOut();
                break;
            case R.id.notification_set: //推送总开关
                // Unlike layout_tuisong, the toggle does not check the system notification state.
                // After the login check it opens the same PushConfigActivity.
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                Intent pushConfigIntent = new Intent(instance, PushConfigActivity.class);
                startActivity(pushConfigIntent);
                break;
            case R.id.layout_update:
                // These checks match setUpdateUi: the tap does nothing unless updateBean has both
                // last_version and url and the local name is lower. For example, local "7.3.0"
                // against last_version "7.3.0" compares as 0, so nothing happens. An empty
                // Constants.mVersionName also does nothing.
                if (updateBean == null) {
                    return;
                }
                if (TextUtils.isEmpty(updateBean.last_version)
                        || TextUtils.isEmpty(updateBean.url)) {
                    return;
                }
                if (!TextUtils.isEmpty(Constants.mVersionName)) {
                    if (StringUtils.compareVersion(Constants.mVersionName, updateBean.last_version) < 0) {
                        UMEvent.eventMap(App.getInstance(), "app_updata", "设置-检测更新");
                        new CheckUpdateManager(this).check(updateBean, true);
                    }
                }
                break;
            case R.id.setting_video_auto_player:  //视频播放设置
                Intent videoSettingIntent = VideoSettingActivity.newIntent(this);
                startActivity(videoSettingIntent);
                break;
            case R.id.setting_largess_ly:      //打赏设置
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                Intent largessSettingIntent = SettingLargessActivity.createIntent(this);
                startActivity(largessSettingIntent);
                break;
            case R.id.setting_black_list: // 黑名单
                toBlackList();
                break;
            case R.id.ll_setting_brightness:
                BrightnessActivity.launchActivity(this);
                // The brightness visit is tracked after the activity start call returns.
                SettingsTracker.getInstance().trackToBrightness();
                break;
            case R.id.ll_user_register_protocol:
                // 用户注册协议
                CommonProtocolActivity.start(this, 0);
                break;
            case R.id.ll_privacy_protocol:
                // 隐私协议
                CommonProtocolActivity.start(this, 1);
                break;
            default:
                break;
        }
    }

    /**
     * 去黑名单
     */
    private void toBlackList() {
        // Login state is read from UserManager here instead of LoginUtils.checkLogin. A logged-out
        // user is sent straight to login instead of to the black list.
        if (UserManager.getInstance().isLoggedIn()) {
            BlackListActivity.launchActivity(this);
        } else {
            LoginUtils.startLogin(this);
        }
    }

    /**
     * 分享 APP
     */
    private void share() {
        // Each platform tap builds a fresh ShareHelper with a title, content and link taken from
        // string resources and share type 2, then calls shareLink. The tap is reported to
        // SharePlatformDispatcher with the same type right after shareLink returns, not from a
        // share result callback, and then the sheet is dismissed.
        new ShareBottomDialog(this)
                .showShareAppLayout()
                .setOnClickSharePlatformListener(new OnClickSharePlatformListener() {
                    @Override
                    public void onPlatformShare(ShareBottomDialog dialog, SHARE_MEDIA share_media) {
                        ShareHelper shareHelper = new ShareHelper(SettingActivity.this);
                        shareHelper.setTitle(SettingActivity.this.getString(R.string.together_red_good_content));
                        shareHelper.setContent(SettingActivity.this.getString(R.string.recommend_galnera));
                        shareHelper.setLink(SettingActivity.this.getString(R.string.galnera_url));
                        shareHelper.setPlatform(share_media);
                        shareHelper.setShareType(2);
                        shareHelper.shareLink();
                        SharePlatformDispatcher.INSTANCE.onShareSuccess(share_media, 2);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 退出登录
     */
    private void logOut() {
        // OK calls launchLogin and then finishes this screen. Cancel dismisses through mDialog,
        // which refers to this dialog because it is assigned below before the dialog is shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
        builder.setTitle(getString(R.string.confirm_log_out))
                .setPositiveButton(getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                UserManager.getInstance().launchLogin(SettingActivity.this);
                                SettingActivity.this.finish();
                            }
                        }).setNegativeButton(instance.getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        mDialog.dismiss();
                    }
                });

        // The dialog must be stored before show(), because the cancel listener reads mDialog
        // rather than its dialog argument.
        mDialog = builder.create();
        mDialog.show();
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
        builder.setTitle(getString(R.string.ask_clear_cache))
                .setPositiveButton(getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                // The clear is bound to DESTROY, so its callbacks stop once the
                                // activity is destroyed. doOnSubscribe shows the loading toast
                                // when the subscription starts. onCall ignores emitted items, so
                                // all the follow-up work waits for completion.
                                CacheManager.getInstance()
                                        .clearAsync()
                                        .compose(SettingActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                                        .doOnSubscribe(new Action0() {
                                            @Override
                                            public void call() {
                                                Toasts.showShort(getString(R.string.clear_cache_loading));
                                            }
                                        })
                                        .subscribe(new SubscriberExtension<Object>() {
                                            @Override
                                            public void onCall(Object o) {

                                            }

                                            @Override
                                            public void onCompleted() {
                                                super.onCompleted();
                                                // Completion logs the event, resets preloading,
                                                // shows a toast and refreshes the size, in that
                                                // order. On onError none of this runs, and only the
                                                // error toast is shown.
                                                UMEvent.eventMap(instance, "app_usercenter_setting", "清除缓存");
                                                // 重置预加载
                                                PreloadHelper.getInstance().reset();
                                                Toasts.showShort(getString(R.string.clear_cache_done));
                                                // Reads the size again so the label shows the cache
                                                // size after the clear, not the old value.
                                                showCacheSize();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                Toasts.showShort(getString(R.string.clear_cache_error));
                                            }
                                        });
                            }
                        }).setNegativeButton(instance.getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        mDialog.dismiss();
                    }
                });

        mDialog = builder.create();
        mDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 未登录时 隐藏退出登录按钮
        if (!Settings.isLoggedIn()) {
            log_out.setVisibility(View.GONE);
        } else {
            showUi();
        }
        checkUpdate();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Switching on a null String throws a NullPointerException, so events without an action
        // are ignored first.
        if (event.getAction() == null) {
            return;
        }
        switch (event.getAction()) {
            case "com.galnera.action.loginsuccess":
                showUi();
                break;
            case "com.galnera.action.logoutsuccess":
                if (log_out != null) {
                    log_out.setVisibility(View.GONE);
                }
                break;
            case "com.galnera.actions_switch_account":
                // A switched account closes this screen instead of refreshing it.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so that the share SDK receives the results of
        // shares started from share().
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        // Re-runs the base class's initImmersionBar after the base handling of the mode change.
        initImmersionBar();
    }
}
