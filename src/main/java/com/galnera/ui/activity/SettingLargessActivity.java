/*
 * Screen with one switch that turns the reward setting on or off on the server, and a row that
 * opens MyCreationActivity. The switch starts from the value stored in Settings. Each user toggle
 * made while online sends the new status through ProfileDataRepo. The response callback then
 * either publishes the value to Settings, UserManager and EventBus, or puts the switch and stored
 * value back. isOpenLargess carries the value from the listener to the callbacks, and isReverting
 * keeps programmatic switch changes from counting as user toggles.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.profile.datarepo.ProfileDataRepo;
import com.galnera.utils.Settings;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingLargessActivity extends BaseActivity {

    TitleBar    titleBar;
    SwitchCompat largessSw;
    RelativeLayout settingLargessCheckRl;

    /**
     * Last value the user chose; the request callbacks read it to decide what to store or restore.
     */
    private boolean isOpenLargess;

    /**
     * Set around each programmatic setChecked, because CompoundButton fires its listener
     * synchronously and would otherwise treat the revert as a new toggle.
     */
    private boolean isReverting;

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingLargessActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting_largess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        titleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });
        // The stored value is applied before the listener is attached, so this initial setChecked
        // sends no request.
        isOpenLargess = Settings.switchGetlargess();
        largessSw.setChecked(isOpenLargess);
        largessSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isReverting) {
                    return;
                }
                // When offline, a toast is shown and the switch goes back to its old value. No
                // request is sent and isOpenLargess keeps its old value.
                if (!NetworkUtils.isConnected()) {
                    isReverting = true;
                    buttonView.setChecked(!isChecked);
                    isReverting = false;
                    Toasts.showShort(R.string.generic_check);
                    return;
                }
                // isOpenLargess is updated after the request is built, but the callbacks are
                // delivered on the main thread after this listener returns, so they read the new
                // value. For example, turning the switch on sends status 1, and onNext then stores
                // true.
                setSwitch(largessSw.isChecked() ? 1 : 0);
                isOpenLargess = isChecked;
            }
        });
    }

    public void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.setting_largess_check_rl:
                startActivity(MyCreationActivity.createIntent(this));
                UMEvent.eventMap(App.getInstance(), "app_usercenter", "点击我的创作入口的数量");
                break;
        }
    }

    /**
     * 设置打赏显示与隐藏
     */
    public void setSwitch(final int status) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("status", status + "");
        // bindUntilEvent(DESTROY) stops the callbacks once the activity is destroyed, so they do
        // not touch largessSw afterwards.
        new ProfileDataRepo().reqSetLargessSwitch(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<Object>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<Object>> response) {
                        // On success the value goes to local Settings, to the UserManager
                        // singleton, and to an EventBus event that carries it in a Bundle.
                        Settings.switchSetlargess(isOpenLargess);
                        UserManager.getInstance().setRewardOpen(isOpenLargess);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("com.galnera.arg_boolean", isOpenLargess);
                        Event event = new Event("com.galnera.actions_largess_switch", bundle);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the switch is set back without re-firing the listener, and
                        // the stored setting becomes the opposite of the attempted value.
                        isReverting = true;
                        largessSw.setChecked(!isOpenLargess);
                        isReverting = false;
                        Settings.switchSetlargess(!isOpenLargess);
                        UserManager.getInstance().setRewardOpen(!isOpenLargess);
                    }
                });
    }
}
