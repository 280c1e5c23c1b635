/*
 * Shows the splash screen, then after a one-second delay opens either the main screen or the
 * privacy agreement screen, depending on whether the privacy dialog can be skipped. At the same
 * time it requests service info. If the response says the service is open, the pending redirect is
 * cancelled and the stop-service screen is shown instead. The shared serviceInfo field decides the
 * route: once it is set, the delayed redirect does nothing and each resume re-opens the
 * stop-service screen if it is not already in the stack. A launcher start on a task that is not
 * the root just finishes the activity.
 */
package com.galnera.pro.module.splash;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.efs.sdk.launch.LaunchManager;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.module.choice.bean.ServiceInfo;
import com.galnera.module.user.IndexSettingChecker;
import com.galnera.pro.module.action.ServiceInfoApi;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.service.ProStopServiceActivity;
import com.galnera.pro.module.privacypolicy.RegistrationAgreementPrivacyPolicyActivity;
import app.activity.ActivityManager2;
import app.route.EventMessage;
import androidx.annotation.Nullable;
import subscriber.HttpSubscriber;
import com.lzy.okgo.model.Response;

public class ProSplashActivity extends BaseActivity {

    @Override
    public void onMessageEvent(EventMessage msg) {
        super.onMessageEvent(msg);
    }

    /**
     * Set only by a successful response whose service is open, and once non-null it blocks the
     * redirect both when it is scheduled and when the task runs; volatile so the value written in
     * the subscriber callback is seen by later reads.
     */
    private volatile ServiceInfo serviceInfo;

    /**
     * A single Runnable instance is kept so that removeCallbacks in onSuccess and onDestroy
     * matches and cancels the exact task that was posted.
     */
    private final Runnable redirectTask = this::redirectAfterSplash;

    private void showPendingServiceActivity() {
        try {
            // The stack check keeps a second stop-service screen from being stacked when this
            // activity resumes while one is already open.
            if (serviceInfo != null && !ActivityUtils.isActivityExistsInStack(ProStopServiceActivity.class)) {
                // Kept set so every return to this screen shows the service screen again.
                ProStopServiceActivity.Companion.start(this, serviceInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchServiceInfo() {
        try {
            ServiceInfoApi.create()
                    .getServiceInfo()
                    .compose(bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                    .subscribe(new HttpSubscriber<Response<HttpResponse<ServiceInfo>>>(true) {
                        @Override
                        public void onSuccess(Response<HttpResponse<ServiceInfo>> response) {
                            // The response can arrive after the splash has finished or been
                            // destroyed, and then nothing is started from it.
                            if (!ActivityUtils.isActivityAlive(ProSplashActivity.this)) {
                                return;
                            }
                            if (response != null && response.body() != null && response.body().data != null) {
                                // A service that is not open leaves the scheduled redirect in
                                // place, so the splash goes on to the main or privacy screen as
                                // usual.
                                if (!response.body().data.isOpen()) {
                                    return;
                                }
                                // Cancelling the delayed task keeps the splash from also
                                // navigating to the main or privacy screen once the stop-service
                                // screen is opened.
                                App.getMainHandler().removeCallbacks(redirectTask);
                                serviceInfo = response.body().data;
                                ProStopServiceActivity.Companion.start(ProSplashActivity.this, serviceInfo);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleRedirect() {
        // If an open-service response has already been stored, no redirect is posted at all.
        if (serviceInfo != null) {
            return;
        }
        App.getMainHandler().postDelayed(redirectTask, 1000);
    }

    private void gotoMain() {
        Intent intent = new Intent(this, ProMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Deep-link data is forwarded only when the launch intent has a non-empty data string, so
        // a plain launcher start opens main without data.
        if (!ObjectUtils.isEmpty(getIntent().getDataString())) {
            intent.setData(getIntent().getData());
        }
        startActivity(intent);
        // Finishing drops the splash from the back stack; the transition call after it swaps the
        // default exit animation for a fade-out.
        this.finish();
        overridePendingTransition(0, R.anim.anim_fade_out);
    }

    private void redirectAfterSplash() {
        // Guards the case where the stop-service screen was opened after this task was posted but
        // before it ran.
        if (serviceInfo != null) {
            return;
        }
        // The waiting-for-signed flag is written in both branches so it matches the screen that is
        // actually opened.
        if (PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            PrivacyPolicyManager.setWaitingForSigned(false);
            gotoMain();
        } else {
            PrivacyPolicyManager.setWaitingForSigned(true);
            gotoPrivacyPolicy();
        }
    }

    private void gotoPrivacyPolicy() {
        // Closes any open privacy activity first so only the new instance remains.
        ActivityManager2.getInstance()
                .finishActivitiesOf(RegistrationAgreementPrivacyPolicyActivity.class);
        Intent intent = new Intent(this, RegistrationAgreementPrivacyPolicyActivity.class);
        // The whole launch intent is passed along, so its action and data stay available to the
        // privacy screen.
        intent.putExtra("com.galnera.arg_data", this.getIntent());
        this.startActivity(intent);
        this.finish();
        this.overridePendingTransition(0, R.anim.anim_fade_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts before the task-root check, so it is sent even when this launch
        // finishes right away; the lifecycle binding drops it once the activity is destroyed.
        fetchServiceInfo();
        PrivacyPolicyManager.setWaitingForSigned(!PrivacyPolicyManager.shouldSkipPrivacyDialog());
        LaunchManager.onTracePage(this, "page_onCreate", true);
        // When the app task already has screens under this one, a launcher MAIN start just
        // finishes the splash, so the user returns to what was already open.
        if (!this.isTaskRoot()) {
            // 第一种：通过点击Launcher图标启动 第二种：重复启动（点击系统Recents）
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }

        if(PrivacyPolicyManager.shouldSkipPrivacyDialog()){
            //设置
            IndexSettingChecker.create(this).requestIndexSetting();
        }

        scheduleRedirect();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LaunchManager.onTracePage(this, "page_onReStart", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
        showPendingServiceActivity();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LaunchManager.onTracePage(this, "page_onStart", true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LaunchManager.onTracePage(this, "page_onStop", true);
    }

    @Override
    protected void onDestroy() {
        // Removed before super so a pending redirect cannot start activities or finish this one
        // after it is destroyed.
        App.getMainHandler().removeCallbacks(redirectTask);
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pro_activity_splash;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Styling is skipped when statusBarHelper is null; otherwise the splash draws fullscreen
        // behind transparent status and navigation bars.
        if (statusBarHelper != null) {
            statusBarHelper
                    .fitsSystemWindows(false)
                    .transparentStatusBar()
                    .transparentNavigationBar()
                    .fullScreen(true)
                    .init();
        }
    }


}
