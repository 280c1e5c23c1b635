/*
 * Shows the notification settings screen with three switches: VIP push and reply notification are
 * mirrored to the server, while personalized push is stored only on the device. onCreate first
 * fills the switches from local preferences and then, for a logged-in user, asks the server for
 * the current list and applies it. Every programmatic change detaches the activity's
 * OnCheckedChangeListener first, so only user taps reach onCheckedChanged and start a request. A
 * request's result, or its failure, is written back through updatePushSwitch, which keeps the
 * preference and the switch in step.
 */
package com.galnera.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Bind;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.Push;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.PreferenceStore;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.UserCache;
import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;
import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import app.route.EventMessage;
import app.tracking2.EventTracker;
import netparams.RequestParams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle.android.ActivityEvent;
import subscriber.HttpSubscriber;

/**
 * 消息通知设置界面
 */
public class PushConfigActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sb_vip)
    SwitchCompat mVipSwitchBtn;
    @Bind(R.id.switch_reply_notify)
    SwitchCompat mNotifySwitchBtn;
    @Bind(R.id.tv_vip_desc)
    TextView mVipDescTv;
    @Bind(R.id.switch_close_push)
    SwitchCompat mPushSwitchBtn;
    @Bind(R.id.rl_push)
    View mPushRl;
    @Bind(R.id.rl_vip)
    View mVipRl;
    @Bind(R.id.rl_reply)
    View mReplyRl;

    /**
     * Numeric push_type codes as exchanged with the server; updatePushSwitch acts only on
     * REPLY_NOTIFY and VIP_PUSH, so entries with the other codes are accepted and ignored.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushType {
        int REPLY_NOTIFY = 10;
        int VIP_PUSH = 3;
        int PUSH_TYPE_7 = 7;
        int PUSH_TYPE_8 = 8;
        int PUSH_TYPE_9 = 9;
        int PUSH_TYPE_11 = 11;
        int PUSH_TYPE_12 = 12;
        int PUSH_TYPE_15 = 15;
        int PUSH_TYPE_16 = 16;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_push_config;
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
        if (!ActivityUtils.isActivityAlive(this)) return;
        initStatusBar();
        // The description colour is picked again here, with the same VIP rule as initViews.
        boolean isVip = UserManager.getInstance().isVip();
        mVipDescTv.setTextColor(ColorUtils.getColor(this, isVip ?
                R.color.pro_standard_gray_e2e2e3_dark :
                R.color.pro_standard_gray_ffffff_dark));
    }

    @Override
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        if (event.getAction() == null) return;
        // When this action arrives the switches are reloaded from the local preferences only; no
        // server request is made.
        if ("com.galnera.action.subscribe_set_change".equals(event.getAction())) {
            refreshSwitches();
        }
    }

    /**
     * Stores status in the matching preference, then sets the switch with its listener removed so
     * the programmatic change is not taken for a tap and sent back to the server.
     */
    private void updatePushSwitch(@PushType int pushType, boolean status) {
        switch (pushType) {
            case PushType.REPLY_NOTIFY:
                PreferenceStore.setReplyNotify(status);
                mNotifySwitchBtn.setOnCheckedChangeListener(null);
                mNotifySwitchBtn.setChecked(status);
                mNotifySwitchBtn.setOnCheckedChangeListener(this);
                break;
            case PushType.VIP_PUSH:
                PreferenceStore.setVipNotification(status);
                mVipSwitchBtn.setOnCheckedChangeListener(null);
                mVipSwitchBtn.setChecked(status);
                mVipSwitchBtn.setOnCheckedChangeListener(this);
                break;
            // Unknown codes change neither preferences nor switches.
            default:
                break;
        }
    }

    /**
     * Reads all three switches from local storage; the personalized push flag defaults to false
     * when nothing has been saved. Re-attaching the listener here is what makes the switches
     * respond to taps at all, since initViews does not set it.
     */
    private void refreshSwitches() {
        mVipSwitchBtn.setOnCheckedChangeListener(null);
        mVipSwitchBtn.setChecked(PreferenceStore.isVipNotificationEnabled());
        mVipSwitchBtn.setOnCheckedChangeListener(this);

        mPushSwitchBtn.setOnCheckedChangeListener(null);
        mPushSwitchBtn.setChecked(SPUtils.getInstance("login_related").getBoolean("personalized_push", false));
        mPushSwitchBtn.setOnCheckedChangeListener(this);

        mNotifySwitchBtn.setOnCheckedChangeListener(null);
        mNotifySwitchBtn.setChecked(PreferenceStore.isReplyNotifyEnabled());
        mNotifySwitchBtn.setOnCheckedChangeListener(this);
    }

    private void loadPushSettings() {
        // Signed-out users keep whatever refreshSwitches showed.
        if (!UserManager.getInstance().isLoggedIn()) return;
        OkGo.<HttpResponse<List<Push>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMessageSwitchStatus()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<List<Push>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<Push>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<List<Push>>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<List<Push>>> response) {
                        // Entries are applied in list order, so if the same code appears twice the
                        // last one wins; null entries are skipped.
                        if (response != null && response.body() != null && response.body().data != null) {
                            for (Push push : response.body().data) {
                                if (push == null) continue;
                                updatePushSwitch(push.push_type, push.switch_status);
                            }
                        }
                    }
                });
    }

    /**
     * Posts the common parameters plus type as a decimal string and status as "1" or "0"; for
     * VIP_PUSH turned on that is type "3", status "1".
     */
    private void updatePushSetting(@PushType final int type, final boolean status) {
        HttpParams params = new HttpParams();
        params.put(RequestParams.buildCommonParams());
        params.put("type", type + "");
        params.put("status", status ? "1" : "0");
        OkGo.<HttpResponse<Object>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getSetMessageSwitch()))
                .params(params)
                .converter(new JsonResponseConverter<HttpResponse<Object>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<Object>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<Object>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<Object>> response) {
                        // Any delivered response counts as accepted: the body is not checked
                        // before the new status is stored.
                        updatePushSwitch(type, status);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The toast appears only when the device is offline; other failures revert
                        // silently.
                        if (!NetworkUtils.isConnected()) {
                            ToastHelper.showShortRes(R.string.generic_check);
                        }
                        // Reverting stores and shows the opposite value; if a user turned reply
                        // notification on and the request failed, the preference becomes false and
                        // the switch flips back off without calling the listener.
                        updatePushSwitch(type, !status);
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views are configured, switches show local values and gain their listener,
        // then the server result may overwrite them when it arrives.
        initViews();
        refreshSwitches();
        loadPushSettings();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        if (statusBarHelper == null) return;
        statusBarHelper.statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(!UserCache.isNightMode, 0.2f)
                .init();
    }

    private void initViews() {
        mTitleBar.setOnClickMenuListener(new OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
            }
        });

        boolean isVip = UserManager.getInstance().isVip();
        // Non-VIP users do not see the VIP switch at all.
        mVipSwitchBtn.setVisibility(isVip ? View.VISIBLE : View.GONE);
        mVipDescTv.setTextColor(ColorUtils.getColor(this, isVip ?
                R.color.pro_standard_gray_e2e2e3_dark :
                R.color.pro_standard_gray_ffffff_dark));

        // The push row is shown only for the two distribution channel names checked here; in that
        // case the VIP and reply rows are shown only to logged-in users, otherwise their
        // visibility is left as the layout defines it.
        boolean isVivo = "vivo".equalsIgnoreCase(CommonUtils.getChannel());
        boolean isXiaomi = "xiaomi".equalsIgnoreCase(CommonUtils.getChannel());
        if (isVivo || isXiaomi) {
            mPushRl.setVisibility(View.VISIBLE);
            ViewUtils2.setVisibilityAll(UserManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE, mVipRl, mReplyRl);
        } else {
            mPushRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Dispatches on the id of the switch that was tapped; ids not listed here are ignored.
        switch (buttonView.getId()) {
            case R.id.sb_vip:
                updatePushSetting(PushType.VIP_PUSH, isChecked);
                break;
            case R.id.switch_reply_notify:
                updatePushSetting(PushType.REPLY_NOTIFY, isChecked);
                // Only the reply switch is also counted by event tracking.
                EventTracker.trackEvent("me_setting", "点击被回复通知开关的次数");
                break;
            case R.id.switch_close_push:
                // Saved on the device under the same key refreshSwitches reads; nothing is sent to
                // the server.
                SPUtils.getInstance("login_related").put("personalized_push", isChecked);
                break;
            default:
                break;
        }
    }
}
