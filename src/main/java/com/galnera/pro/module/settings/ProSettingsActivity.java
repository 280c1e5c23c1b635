/*
 * Settings screen of rows that each open another screen, dialog or flow, plus a logout button and
 * two status labels. At creation every row's click is wired through ViewClickUtils to a small
 * on...Click handler, which forwards to an open or show method; rows that need a user go through
 * LoginUtils.checkLoginThen first. A version check also starts at creation and stores its result
 * in updateInfo, which both the update label and the check-update row read, so tapping that row
 * does nothing until the request has succeeded. The cache size is read once at start and again
 * after a successful clear, and both background requests are tied to the activity's DESTROY event.
 */
package com.galnera.pro.module.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.common.preload.PreloadHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CheckUpdate;
import com.galnera.component.update.AppUpdateManager;
import com.galnera.module.god.GodActivity;
import com.galnera.module.laws.GlanceOverUserInfoActivity;
import com.galnera.module.main.MainRepo;
import com.galnera.module.push.PushChannelGuideManager;
import com.galnera.module.user.NotificationSettingsUtils;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.module.user.agreement.CommonProtocolActivity;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.ui.activity.AboutActivity;
import com.galnera.ui.activity.BindAccountsActivity;
import com.galnera.ui.activity.VideoSettingActivity;
import com.galnera.umeng.ShareHelper;
import com.galnera.umeng.SharePlatformDispatcher;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.FeatureToggles;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.PushChannelUtils;
import com.galnera.utils.StringUtils;
import com.galnera.utils.TrackingUtils;
import com.galnera.utils.CacheManager;
import com.galnera.utils.UserManager;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialogListener;
import com.galnera.widget.titlebar.SimpleTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import subscriber.ClickConsumer;
import app.route.EventMessage;
import subscriber.HttpSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ProSettingsActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.cl_account)
    ConstraintLayout mAccountCl;
    @Bind(R.id.cl_push)
    ConstraintLayout mPushCl;
    @Bind(R.id.cl_permission)
    View mPermissionCl;
    @Bind(R.id.cl_live)
    ConstraintLayout mLiveCl;
    @Bind(R.id.cl_skin_change)
    ConstraintLayout mSkinChangeCl;
    @Bind(R.id.cl_clear_cache)
    ConstraintLayout mClearCacheCl;
    @Bind(R.id.cl_check_update)
    ConstraintLayout mCheckUpdateCl;
    @Bind(R.id.cl_share)
    ConstraintLayout mShareCl;
    @Bind(R.id.cl_register_protocol)
    ConstraintLayout mRegisterProtocolCl;
    @Bind(R.id.cl_privacy_protocol)
    ConstraintLayout mPrivacyProtocolCl;
    @Bind(R.id.cl_disclaimer)
    View mDisclaimerCl;
    @Bind(R.id.cl_permission_explain)
    ConstraintLayout mPermissionExplainCl;
    @Bind(R.id.cl_third_party_sdk_explain)
    ConstraintLayout mThirdPartySdkExplainCl;
    @Bind(R.id.cl_debug_tools)
    ConstraintLayout mDebugToolsCl;
    @Bind(R.id.cl_user_info)
    ConstraintLayout mGlanceOverUserInfoCl;
    @Bind(R.id.btn_logout)
    Button mLogoutBtn;
    @Bind(R.id.tv_right_check_update)
    TextView mCheckUpdateTv;
    @Bind(R.id.tv_right_cache_size)
    TextView mCacheSizeTv;

    /**
     * Latest version info from requestApkVersionInfo; null until that request succeeds with a
     * body, and it stays null when the response carries no data.
     */
    private CheckUpdate updateInfo;

    /**
     * Starts the screen from any Context; no extras are put on the intent, so the screen takes no
     * input.
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, ProSettingsActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initViews reads the @Bind fields and the version callback writes mCheckUpdateTv, so both
        // follow super.onCreate and rely on the views being bound by then.
        super.onCreate(savedInstanceState);
        initViews();
        requestApkVersionInfo();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pro_activity_settings;
    }

    @Override
    public void applyNightMode(boolean isNightMode) {
        // Only the status bar is restyled on a night-mode change; nothing else on the screen is
        // refreshed here.
        initStatusBar();
    }

    @Override
    public void onMessageEvent(EventMessage msg) {
        super.onMessageEvent(msg);
        // Closes the screen when an account-switch event arrives; a null message or action, or any
        // other action, only gets the base handling.
        if (msg != null && msg.getAction() != null && "com.galnera.actions_switch_account".equals(msg.getAction())) {
            finish();
        }
    }

    private void openBindAccounts() {
        // When logged out, the toast is shown and then checkLoginThen still runs, so the hint
        // appears alongside whatever checkLoginThen does for a logged-out user;
        // BindAccountsActivity opens only from onLogin.
        if (!UserManager.getInstance().isLoggedIn()) {
            ToastHelper.showShortRes(R.string.login_bind);
        }
        LoginUtils.checkLoginThen(this, new UserListenerAdapter() {
            @Override
            public void onLogin() {
                Intent intent = new Intent(ProSettingsActivity.this, BindAccountsActivity.class);
                startActivity(intent);
            }
        });
    }

    private void openPermissionManage() {
        ProPermissionManageActivity.Companion.start(this);
    }

    private void openVideoSetting() {
        startActivity(VideoSettingActivity.newIntent(this));
    }

    private void openDarkModeSetting() {
        Intent intent = new Intent(this, ProDarkModeSettingActivity.class);
        startActivity(intent);
    }

    private void openUserInfo() {
        // Same login gate as openBindAccounts, but without the toast.
        LoginUtils.checkLoginThen(this, new UserListenerAdapter() {
            @Override
            public void onLogin() {
                GlanceOverUserInfoActivity.start(ProSettingsActivity.this);
            }
        });
    }

    private void openGodActivity() {
        GodActivity.start(this);
    }

    private void checkAppUpdate() {
        // Acts only on an already fetched updateInfo: returns early while the version request has
        // not succeeded, and otherwise starts an update only when the same checks that drive
        // refreshCheckUpdateText find a newer version, so the tap does nothing when the app is
        // current.
        if (updateInfo == null) {
            return;
        }
        // Requires a non-empty last_version and url, a readable installed version, and a negative
        // compareVersion(installed, last_version); a result of 0 or above skips the update.
        if (!TextUtils.isEmpty(updateInfo.last_version)
                && !TextUtils.isEmpty(updateInfo.url)
                && ObjectUtils.isNotEmpty(CommonUtils.getAppVersion(this))
                && StringUtils.compareVersion(CommonUtils.getAppVersion(this), updateInfo.last_version) < 0) {
            TrackingUtils.logEvent(App.getInstance(), "app_updata", "设置-检测更新");
            // AppUpdateManager receives updateInfo with force_update already set to 1 by
            // requestApkVersionInfo.
            new AppUpdateManager(this).handleUpdate(updateInfo, true);
        }
    }

    private void showLogoutDialog() {
        // Skips the dialog when the activity is finishing or destroyed, because a dialog cannot be
        // attached to a dead activity's window.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
            return;
        }
        new ProCommonDialog.Builder(this)
                .setMessageVisibility(View.GONE)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleText(getString(R.string.confirm_log_out))
                .setPositiveButtonText(getString(R.string.confirm_log_out_yes), (dialog, which) -> onLogoutConfirmed(dialog, which))
                .setNegativeTextValue(getString(R.string.cancel))
                .create().showDialog();
    }

    /**
     * launchLogin runs before the shared current dialog is dismissed and before finish, so the
     * next screen is started while this one is still alive.
     */
    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        UserManager.getInstance().launchLogin(this);
        ProCommonDialog.dismissCurrentDialog();
        finish();
    }

    private void openAbout() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    private void openPrivacyProtocol() {
        // The five protocol rows open the same CommonProtocolActivity and differ only by the
        // integer page argument fixed in each method; changing a value sends that row to a
        // different page.
        CommonProtocolActivity.start(this, 1);
    }

    private void openDisclaimer() {
        CommonProtocolActivity.start(this, 4);
    }

    private void openPermissionExplain() {
        CommonProtocolActivity.start(this, 2);
    }

    private void openThirdPartySdkExplain() {
        CommonProtocolActivity.start(this, 3);
    }

    private void openRegisterProtocol() {
        CommonProtocolActivity.start(this, 0);
    }

    private void showShareDialog() {
        // checkPrivacyThenShow decides whether the sheet appears; the listener below runs only
        // after the user picks a platform.
        new ShareBottomDialog(this)
                .showShareAppLayout()
                .setShareListener(new ShareBottomDialogListener() {
                    @Override
                    public void onShareSelected(@NonNull ShareBottomDialog dialog, @NonNull SHARE_MEDIA media) {
                        // A fresh ShareHelper per selection carries the title, description and
                        // link from string resources plus the chosen platform; shareWeb sends it,
                        // then the dispatcher is told of the share for that platform with the same
                        // source type 2, and the sheet is dismissed last.
                        ShareHelper shareHelper = new ShareHelper(ProSettingsActivity.this);
                        shareHelper.withTitle(getString(R.string.pro_share_app_title));
                        shareHelper.withDescription(getString(R.string.pro_share_app_description));
                        shareHelper.withUrl(getString(R.string.pro_share_app_link));
                        shareHelper.withPlatform(media);
                        shareHelper.withSourceType(2);
                        shareHelper.shareWeb();
                        SharePlatformDispatcher.INSTANCE.onShareSuccess(media, 2);
                        dialog.dismiss();
                    }
                }).checkPrivacyThenShow();
    }

    private void showClearCacheDialog() {
        // Confirming starts an asynchronous clear; both the success and error paths end by calling
        // ProCommonDialog.dismissCurrentDialog.
        new ProCommonDialog.Builder(ProSettingsActivity.this)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.ask_clear_cache)
                .setPositiveButton(R.string.commit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // bindUntilEvent(DESTROY) drops the subscription if the activity is
                        // destroyed mid-clear, so the completion toast and refreshCacheSize never
                        // run against a destroyed screen.
                        CacheManager.getInstance().clearAsync()
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .doOnSubscribe(new Action0() {
                                    @Override
                                    public void call() {
                                        ToastHelper.showShortText(getString(R.string.clear_cache_loading));
                                    }
                                })
                                .subscribe(new ClickConsumer<Object>() {
                                    @Override
                                    public void onCompleted() {
                                        super.onCompleted();
                                        // On success the preload helper is reset, a done toast
                                        // shown and the size label reread from CacheManager before
                                        // the dialog is dismissed.
                                        PreloadHelper.getInstance().reset();
                                        ToastHelper.showShortText(getString(R.string.clear_cache_done));
                                        refreshCacheSize();
                                        ProCommonDialog.dismissCurrentDialog();
                                    }

                                    // Emitted items are ignored; only completion and error drive
                                    // the UI.
                                    @Override
                                    public void accept(Object response) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        ToastHelper.showShortText(getString(R.string.clear_cache_error));
                                        ProCommonDialog.dismissCurrentDialog();
                                    }
                                });
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    private void handlePushSettings() {
        // The distribution channel is compared case-insensitively, so "VIVO" and "vivo" both
        // match.
        final String channel = CommonUtils.getChannel();
        final boolean isVivo = "vivo".equalsIgnoreCase(channel);
        final boolean isXiaomi = "xiaomi".equalsIgnoreCase(channel);
        // vivo and xiaomi open the push settings directly when no user is logged in
        if ((isVivo || isXiaomi) && !UserManager.getInstance().isLoggedIn()) {
            PushChannelGuideManager.INSTANCE.launchActivity(this);
            return;
        }
        // Other channels, and vivo or xiaomi with a logged-in user, go through the login gate
        // first.
        LoginUtils.checkLoginThen(this, new UserListenerAdapter() {
            @Override
            public void onLogin() {
                // With system notifications off, the user is sent to the notification settings
                // instead of the guide; the guide opens only once notifications are enabled.
                if (!PushChannelUtils.isNotificationEnabled(ProSettingsActivity.this)) {
                    new NotificationSettingsUtils().jmp(ProSettingsActivity.this);
                    return;
                }
                PushChannelGuideManager.INSTANCE.launchActivity(ProSettingsActivity.this);
            }
        });
    }

    /**
     * Fetched on the io scheduler, delivered on the main thread because onSuccess writes
     * mCheckUpdateTv, and unsubscribed on DESTROY.
     */
    private void requestApkVersionInfo() {
        //检查版本更新
        new MainRepo().reqApkVersionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<CheckUpdate>>>(true) {
                    @Override
                    public void onSuccess(Response<HttpResponse<CheckUpdate>> response) {
                        // A null response or body leaves updateInfo as it was (null on this first
                        // call), and the label is still refreshed, falling back to the up-to-date
                        // text.
                        if (response != null && response.body() != null) {
                            updateInfo = response.body().data;
                            if (updateInfo != null) {
                                // Each non-null fetched info is stored with force_update set to 1,
                                // and that object is what checkAppUpdate later hands to
                                // AppUpdateManager.
                                updateInfo.force_update = 1;
                            }
                        }
                        refreshCheckUpdateText(updateInfo);
                    }
                });
    }

    /**
     * Missing info, last_version or url shows the up-to-date text; otherwise a negative
     * compareVersion(installed, last_version) shows has_new_version filled with last_version, so a
     * last_version of "3.1.0" puts 3.1.0 into that string, while zero or positive shows the
     * up-to-date text.
     */
    private void refreshCheckUpdateText(CheckUpdate update) {
        if (update != null
                && !TextUtils.isEmpty(update.last_version)
                && !TextUtils.isEmpty(update.url)) {
            // If the installed version cannot be read, the label keeps whatever text it had,
            // unlike the missing-info branch.
            if (ObjectUtils.isNotEmpty(CommonUtils.getAppVersion(this))) {
                if (StringUtils.compareVersion(CommonUtils.getAppVersion(this), update.last_version) < 0) {
                    mCheckUpdateTv.setText(getString(R.string.has_new_version, update.last_version));
                } else {
                    mCheckUpdateTv.setText(R.string.current_version_last_news);
                }
            }
        } else {
            mCheckUpdateTv.setText(R.string.current_version_last_news);
        }
    }

    private void initViews() {
        // Each row gets a lambda to its own handler, and the title bar is set up first.
        initTitleBar();
        ViewClickUtils.setOnClick(mAccountCl, view -> onAccountClick(view));
        ViewClickUtils.setOnClick(mClearCacheCl, view -> onClearCacheClick(view));
        ViewClickUtils.setOnClick(mCheckUpdateCl, view -> onCheckUpdateClick(view));
        ViewClickUtils.setOnClick(mShareCl, view -> onShareClick(view));
        ViewClickUtils.setOnClick(mRegisterProtocolCl, view -> onRegisterProtocolClick(view));
        ViewClickUtils.setOnClick(mPrivacyProtocolCl, view -> onPrivacyProtocolClick(view));
        ViewClickUtils.setOnClick(mDisclaimerCl, view -> onDisclaimerClick(view));
        ViewClickUtils.setOnClick(mPermissionExplainCl, view -> onPermissionExplainClick(view));
        ViewClickUtils.setOnClick(mThirdPartySdkExplainCl, view -> onThirdPartySdkClick(view));
        ViewClickUtils.setOnClick(mPushCl, view -> onPushClick(view));
        ViewClickUtils.setOnClick(mPermissionCl, view -> onPermissionClick(view));
        ViewClickUtils.setOnClick(mLiveCl, view -> onLiveClick(view));
        ViewClickUtils.setOnClick(mSkinChangeCl, view -> onSkinChangeClick(view));
        ViewClickUtils.setOnClick(mGlanceOverUserInfoCl, view -> onUserInfoClick(view));
        ViewClickUtils.setOnClick(mDebugToolsCl, view -> onDebugToolsClick(view));
        ViewClickUtils.setOnClick(mLogoutBtn, view -> onLogoutClick(view));
        // The debug tools row shows only in debug or test mode; its click handler is set either
        // way but cannot be reached while the row is GONE.
        final boolean showDebugTools = FeatureToggles.isDebugMode() || FeatureToggles.isTestMode();
        mDebugToolsCl.setVisibility(showDebugTools ? View.VISIBLE : View.GONE);
        // Logout visibility is decided once at creation; logging in or out while this screen stays
        // open does not update it.
        mLogoutBtn.setVisibility(UserManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        refreshCacheSize();
    }

    private void refreshCacheSize() {
        // Failures reading the cache size are printed and swallowed, leaving the previous label
        // text, so a finished clear does not crash here.
        try {
            mCacheSizeTv.setText(CacheManager.getInstance().getCacheSizeText());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTitleBar() {
        // Only the left title-bar action is handled, and it is routed to onBackPressed so it
        // behaves like the system back key.
        mTitleBar.setOnClickMenuListener(new SimpleTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });
    }

    /**
     * These on...Click handlers ignore the clicked view and forward to the matching open or show
     * method, one per row.
     */
    private void onAccountClick(View view) {
        openBindAccounts();
    }

    private void onClearCacheClick(View view) {
        showClearCacheDialog();
    }

    private void onCheckUpdateClick(View view) {
        checkAppUpdate();
    }

    private void onShareClick(View view) {
        showShareDialog();
    }

    private void onRegisterProtocolClick(View view) {
        openRegisterProtocol();
    }

    private void onPrivacyProtocolClick(View view) {
        openPrivacyProtocol();
    }

    private void onDisclaimerClick(View view) {
        openDisclaimer();
    }

    private void onPermissionExplainClick(View view) {
        openPermissionExplain();
    }

    private void onThirdPartySdkClick(View view) {
        openThirdPartySdkExplain();
    }

    private void onPushClick(View view) {
        handlePushSettings();
    }

    private void onPermissionClick(View view) {
        openPermissionManage();
    }

    private void onLiveClick(View view) {
        openVideoSetting();
    }

    private void onSkinChangeClick(View view) {
        openDarkModeSetting();
    }

    private void onUserInfoClick(View view) {
        openUserInfo();
    }

    private void onDebugToolsClick(View view) {
        openGodActivity();
    }

    private void onLogoutClick(View view) {
        showLogoutDialog();
    }

}
