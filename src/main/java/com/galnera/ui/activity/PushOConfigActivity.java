/*
 * A settings screen that loads the state of each push type from the server into switches and sends
 * each change the user makes back to the server, putting a switch back when that call fails. When
 * homeData.factory_push_switch is true, four switches are paired with checkboxes whose state is
 * also kept in MMKV. A paired switch can only be turned on while its checkbox is ticked, and
 * unticking the checkbox turns the switch off. Listeners on the server-backed switches are
 * attached only after the config request ends, so the setChecked calls made while loading send no
 * requests. The personalized-push switch is stored only locally in SPUtils.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.collection.SparseArrayCompat;
import androidx.core.view.ViewKt;

import butterknife.Bind;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.PushConfig;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommonResponse;
import com.galnera.component.net.model.HomeData;
import com.galnera.component.update.ui.PushChannelSwitchActivity;
import com.galnera.pro.module.action.MiscApi;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.PushChannelUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils2;
import com.galnera.widget.titlebar.TitleBar;
import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import subscriber.HttpSubscriber;

/**
 * Every switch and checkbox shares this one listener, and onCheckedChanged tells them apart by
 * view id.
 */
public class PushOConfigActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Server-side type codes. loadPushConfig uses them to read the config list and
     * requestSwitchUpdate uses them to submit changes, so both mappings must use the same values.
     */
    private static final int TYPE_CHOICE = 1;
    private static final int TYPE_CIRCLE = 9;
    private static final int TYPE_COLUMN_UPDATE = 5;
    private static final int TYPE_COMPANY = 20;
    private static final int TYPE_LIVE = 6;
    private static final int TYPE_REPLY = 7;

    /**
     * These fields are filled by the generated view binder, which writes them directly, so they
     * cannot be private.
     */
    @Bind(R.id.rl_choice)
    View mChoiceRl;
    @Bind(R.id.rl_circle)
    View mCircleRl;
    @Bind(R.id.rl_column_update)
    View mColumnUpdateRl;
    @Bind(R.id.rl_company)
    View mCompanyRl;
    @Bind(R.id.rl_live)
    View mLiveRl;
    @Bind(R.id.rl_reply)
    View mReplyRl;
    @Bind(R.id.rl_push)
    View mPushRl;
    @Bind(R.id.sb_choice)
    SwitchCompat mChoiceSwitch;
    @Bind(R.id.sb_circle)
    SwitchCompat mCircleSwitch;
    @Bind(R.id.sb_column_update)
    SwitchCompat mColumnUpdateSwitch;
    @Bind(R.id.sb_company)
    SwitchCompat mCompanySwitch;
    @Bind(R.id.sb_live)
    SwitchCompat mLiveSwitch;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.switch_reply_notify)
    SwitchCompat mNotifySwitchBtn;
    @Bind(R.id.switch_close_push)
    SwitchCompat mPushSwitchBtn;
    @Bind(R.id.tv_subscribe)
    View mSubscribeTv;
    @Bind(R.id.ll_push)
    View mPushLl;
    @Bind(R.id.cb_news_choice)
    CheckBox mNewsChoiceCb;
    @Bind(R.id.cb_circle_choice)
    CheckBox mCircleChoiceCb;
    @Bind(R.id.cb_optional_stocks_content)
    CheckBox mOptionalStocksContentCb;
    @Bind(R.id.cb_column_update)
    CheckBox mColumnUpdateCb;
    // Each switch mapped to the checkbox that must be ticked before the switch can be turned on
    private final HashMap<SwitchCompat, CheckBox> switchCheckBoxMap = new HashMap<>(4);

    /**
     * The channel-id prefix used when homeData gives no non-empty prefix of its own.
     */
    private static final String CHANNEL_PREFIX = "mipush|com.ralletia|";

    // Set when a switch was turned off because its checkbox was unticked
    private boolean isRevertingSwitch = false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_push_o_config;
    }

    @Override
    @Nullable
    public String getPageName() {
        return "push_setting";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must come first. It fills switchCheckBoxMap and sets the checkbox tags that
        // the load callback reads.
        initViews();
        loadPushConfig();
    }

    private void loadPushConfig() {
        // Maps each server type code to the switch that shows it. The same map is later used to
        // attach listeners to the switches.
        SparseArrayCompat<SwitchCompat> switchMap = new SparseArrayCompat<>(6);
        switchMap.put(TYPE_CHOICE, mChoiceSwitch);
        switchMap.put(TYPE_CIRCLE, mCircleSwitch);
        switchMap.put(TYPE_COLUMN_UPDATE, mColumnUpdateSwitch);
        switchMap.put(TYPE_LIVE, mLiveSwitch);
        switchMap.put(TYPE_REPLY, mNotifySwitchBtn);
        switchMap.put(TYPE_COMPANY, mCompanySwitch);
        // bindUntilEvent ends the subscription when the activity is destroyed, so the callbacks do
        // not touch views after that point.
        MiscApi.create().getPushConfigs().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<List<PushConfig>>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<List<PushConfig>>> response) {
                        List<PushConfig> responseData = response.body().data;
                        for (PushConfig model : responseData) {
                            if (model == null) {
                                continue;
                            }
                            int type = model.getType();
                            SwitchCompat target = switchMap.get(type);
                            // Entries with a type that has no switch, or whose switch is not
                            // VISIBLE, are ignored.
                            if (target == null || target.getVisibility() != View.VISIBLE) {
                                continue;
                            }
                            // No listener is attached yet, so this only shows the server value and
                            // sends nothing back.
                            target.setChecked(model.getStatus());
                            CheckBox checkBox = switchCheckBoxMap.get(target);
                            // When the server says a type is on, its checkbox is ticked. When it
                            // says off, the checkbox falls back to the value saved in MMKV, with
                            // unticked as the default. For example, type 9 with status false and a
                            // saved true for the circle checkbox's key leaves mCircleSwitch off
                            // and mCircleChoiceCb ticked.
                            if (checkBox != null && !ViewKt.isGone(checkBox)) {
                                boolean shouldCheck;
                                if (!model.getStatus()) {
                                    MMKV mmkv = MMKV.defaultMMKV();
                                    // The checkbox's plain tag is its MMKV key. initViews sets it,
                                    // and saveCheckBoxState writes under the same key.
                                    String key = checkBox.getTag().toString();
                                    boolean localCheck = mmkv.getBoolean(key, false);
                                    shouldCheck = localCheck;
                                } else {
                                    shouldCheck = true;
                                }
                                checkBox.setChecked(shouldCheck);
                            }
                        }
                        // Listeners are attached only after every value has been applied. This
                        // keeps the load from firing change handlers.
                        bindSwitchListeners(switchMap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Listeners are attached on failure too, so the switches still work,
                        // starting from their layout defaults.
                        bindSwitchListeners(switchMap);
                    }
                });
    }

    /**
     * Called for every switch in the map when a checkbox is unticked. It acts only on the switch
     * that is paired with that checkbox.
     */
    private void revertSwitch(CompoundButton buttonView, SwitchCompat switchButtonStr) {
        CheckBox relatedCheckBox = switchCheckBoxMap.get(switchButtonStr);

        if (relatedCheckBox == buttonView) {
            // Both markers are set only for the length of the synchronous setChecked call.
            // isRevertingSwitch is read by handleSystemChannelSwitch, and the Boolean tag makes
            // handleSwitchChanged skip tracking. Both are reset right after.
            isRevertingSwitch = true;
            switchButtonStr.setTag(true);
            // If the switch is already off, no change event fires. If it is on, onCheckedChanged
            // runs inside this call and goes through handleSwitchChanged with isChecked false.
            switchButtonStr.setChecked(false);
            switchButtonStr.setTag(false);
            isRevertingSwitch = false;
        }
    }

    /**
     * Starts the screen with a plain intent and no extras; the activity loads everything it shows
     * by itself.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PushOConfigActivity.class);
        context.startActivity(starter);
    }

    /**
     * Unticking a checkbox first turns off its paired switch, and only then saves the new checkbox
     * state. Ticking a checkbox changes no switch.
     */
    private void saveCheckBoxState(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            switchCheckBoxMap.keySet().forEach(switchButtonStr -> {
                revertSwitch(buttonView, switchButtonStr);
            });
        }

        // Only the checkboxes set up in initViews carry a String plain tag. A view without one is
        // not saved.
        if (!(buttonView.getTag() instanceof String)) {
            return;
        }
        String id = (String) buttonView.getTag();
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.putBoolean(id, isChecked);
    }

    /**
     * Puts a switch back to its state before the failed change. The listener is detached during
     * setChecked so the revert does not send another request. Views that are not SwitchCompat,
     * such as checkboxes, are left as they are.
     */
    private void restoreSwitchState(View buttonView, boolean isChecked) {
        if (buttonView instanceof SwitchCompat) {
            SwitchCompat switchCompat = (SwitchCompat) buttonView;
            switchCompat.setOnCheckedChangeListener(null);
            switchCompat.setChecked(!isChecked);
            switchCompat.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Attaches this activity to every switch in switchMap and to every paired checkbox.
     */
    private void bindSwitchListeners(SparseArrayCompat<SwitchCompat> switchMap) {
        for (int i = 0; i < switchMap.size(); i++) {
            SwitchCompat target = switchMap.valueAt(i);
            target.setOnCheckedChangeListener(this);
        }
        // When the pairing mode is off, switchCheckBoxMap is empty, so the checkboxes get no
        // listener.
        for (Map.Entry<SwitchCompat, CheckBox> entry : switchCheckBoxMap.entrySet()) {
            CheckBox checkBox = entry.getValue();
            checkBox.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Decides whether the personalized-push row is shown, based on the app's distribution channel
     * name.
     */
    private void updatePushVisibility() {
        String channel = CommonUtils.getChannel();
        boolean isVivo = "vivo".equalsIgnoreCase(channel);
        boolean isXiaomi = "xiaomi".equalsIgnoreCase(channel);
        // For the two channel names checked here, a user who is not logged in sees only the
        // personalized-push row, and all per-type rows are hidden.
        if ((isVivo || isXiaomi) && !UserManager.getInstance().isLoggedIn()) {
            mPushRl.setVisibility(View.VISIBLE);
            ViewUtils2.setVisibilityAll(View.GONE, mReplyRl, mChoiceRl, mCircleRl, mColumnUpdateRl, mLiveRl, mCompanyRl);
            return;
        }
        // For a logged-in user on those channels the row is shown, and on any other channel it is
        // hidden. In both cases the per-type rows keep their layout visibility.
        mPushRl.setVisibility(isVivo || isXiaomi ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets up the title bar, the personalized-push switch and the row visibility. It then decides
     * whether the checkbox pairing mode is used.
     */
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
        // The listener is detached while the saved value is loaded, so loading it does not write
        // it straight back to SPUtils.
        mPushSwitchBtn.setOnCheckedChangeListener(null);
        mPushSwitchBtn.setChecked(SPUtils.getInstance("login_related").getBoolean("personalized_push", false));
        mPushSwitchBtn.setOnCheckedChangeListener(this);
        updatePushVisibility();
        HomeData homeData = com.galnera.module.user.HomeDataHolder.homeData;
        // Without homeData, or with its factory_push_switch flag off, the checkboxes are hidden.
        // The method returns before filling switchCheckBoxMap or setting any tags.
        if (homeData == null || !homeData.factory_push_switch) {
            ViewUtils2.setVisibilityAll(View.GONE, mPushLl, mNewsChoiceCb, mCircleChoiceCb, mOptionalStocksContentCb, mColumnUpdateCb);
            return;
        }

        // Plain tag: MMKV key of the checkbox state
        mNewsChoiceCb.setTag("message_subscribe_choice");
        mCircleChoiceCb.setTag("message_subscribe_circle");
        mOptionalStocksContentCb.setTag("message_subscribe_company");
        mColumnUpdateCb.setTag("message_subscribe_column");

        // These pairs decide which checkbox gates which switch. mLiveSwitch and the reply switch
        // have no checkbox.
        switchCheckBoxMap.put(mChoiceSwitch, mNewsChoiceCb);
        switchCheckBoxMap.put(mCircleSwitch, mCircleChoiceCb);
        switchCheckBoxMap.put(mCompanySwitch, mOptionalStocksContentCb);
        switchCheckBoxMap.put(mColumnUpdateSwitch, mColumnUpdateCb);

        // Tag keyed by the view id: display name used in tracking logs
        mNewsChoiceCb.setTag(mNewsChoiceCb.getId(), "快点精选");
        mCircleChoiceCb.setTag(mCircleChoiceCb.getId(), "行话精选");
        mOptionalStocksContentCb.setTag(mOptionalStocksContentCb.getId(), "自选股内容");
        mColumnUpdateCb.setTag(mColumnUpdateCb.getId(), "专栏更新");

        mChoiceSwitch.setTag(mChoiceSwitch.getId(), "快点精选");
        mCircleSwitch.setTag(mCircleSwitch.getId(), "行话精选");
        mCompanySwitch.setTag(mCompanySwitch.getId(), "自选股内容");
        mColumnUpdateSwitch.setTag(mColumnUpdateSwitch.getId(), "专栏更新");

        // The checkbox area is shown only after the tags and the pairing are in place.
        ViewUtils2.setVisibilityAll(View.VISIBLE, mPushLl, mNewsChoiceCb, mCircleChoiceCb, mOptionalStocksContentCb, mColumnUpdateCb);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The base class may leave statusBarHelper null. In that case there is nothing to style.
        if (statusBarHelper == null) {
            return;
        }
        statusBarHelper.statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                .init();
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        // Skipped when the activity is finishing or destroyed, so no status-bar styling is applied
        // to a dead window.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
            return;
        }
        initStatusBar();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.switch_close_push) {
            SPUtils.getInstance("login_related").put("personalized_push", isChecked);
        } else if (id == R.id.switch_reply_notify) {
            requestSwitchUpdate(buttonView, isChecked);
        } else if (id == R.id.sb_choice
                || id == R.id.sb_circle
                || id == R.id.sb_company
                || id == R.id.sb_column_update || id == R.id.sb_live) {
            handleSwitchChanged(buttonView, isChecked);
        } else if (id == R.id.cb_news_choice
                || id == R.id.cb_circle_choice
                || id == R.id.cb_optional_stocks_content
                || id == R.id.cb_column_update) {
            saveCheckBoxState(buttonView, isChecked);
            trackCheckBoxClick(buttonView, isChecked);
        }
    }

    /**
     * Turning a switch off, changing sb_live, or any change when the pairing mode is off goes
     * straight to the channel check. Turning a paired switch on first requires its checkbox to be
     * ticked.
     */
    private void handleSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // The mode is read again on every change from the shared homeData, rather than only once
        // in initViews.
        boolean isOold = com.galnera.module.user.HomeDataHolder.homeData == null || !com.galnera.module.user.HomeDataHolder.homeData.factory_push_switch;
        if (isOold || R.id.sb_live == id || !isChecked) {
            handleSystemChannelSwitch(buttonView, isChecked);
        } else {
            SwitchCompat switchCompat = (SwitchCompat) buttonView;
            CheckBox checkBox = switchCheckBoxMap.get(switchCompat);
            // A switch with no paired checkbox counts as allowed.
            boolean hasPersonalized = checkBox == null || checkBox.isChecked();
            if (!hasPersonalized) {
                // The refused switch is put back off with its listener detached, so the revert
                // sends no request. The early return also skips tracking.
                switchCompat.setOnCheckedChangeListener(null);
                switchCompat.setChecked(false);
                ToastHelper.showShortRes(R.string.must_turn_push_first);
                switchCompat.setOnCheckedChangeListener(this);
                return;
            } else {
                handleSystemChannelSwitch(buttonView, true);
            }
        }
        // No tracking happens when the pairing mode is off, or while revertSwitch has marked this
        // switch with a true Boolean tag. That way, a turn-off caused by unticking a checkbox is
        // not logged as a switch click.
        if (isOold || (buttonView.getTag() instanceof Boolean && (boolean) buttonView.getTag())) {
            return;
        }
        trackSwitchClick(buttonView, isChecked);
    }

    /**
     * Logs a checkbox change. The keyed tag set in initViews supplies the display name, and the
     * on/off label comes from isChecked.
     */
    private void trackCheckBoxClick(CompoundButton buttonView, boolean isChecked) {
        // Any exception while building or sending the log is only printed, so a failed log never
        // stops the settings change.
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(this)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("switch_state", buttonView.getTag(buttonView.getId()).toString())
                    .addCustomParam("switch_name", isChecked ? "开" : "关")
                    .addCustomParam("page_position", "推送设置-勾选项")
                    .addCustomParam("tracking_id", "b62ba31a8ea68d1ee0633a2ceda3a37d")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as trackCheckBoxClick, with its own page_position and tracking_id values for the
     * switches.
     */
    private void trackSwitchClick(CompoundButton buttonView, boolean isChecked) {
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(this)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("switch_state", buttonView.getTag(buttonView.getId()).toString())
                    .addCustomParam("switch_name", isChecked ? "开" : "关")
                    .addCustomParam("page_position", "推送开关设置")
                    .addCustomParam("tracking_id", "4be67db03ae86d840910f39e1fddd6d2")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one type's new state to the server. The view id is mapped to a type code; for example
     * sb_company maps to 20. Ids that are not in the table send nothing.
     */
    private void requestSwitchUpdate(final View buttonView, final boolean isChecked) {
        SparseIntArray array = new SparseIntArray(6);
        array.put(R.id.sb_choice, TYPE_CHOICE);
        array.put(R.id.sb_circle, TYPE_CIRCLE);
        array.put(R.id.sb_company, TYPE_COMPANY);
        array.put(R.id.sb_column_update, TYPE_COLUMN_UPDATE);
        array.put(R.id.sb_live, TYPE_LIVE);
        array.put(R.id.switch_reply_notify, TYPE_REPLY);
        int type = array.get(buttonView.getId(), -1);
        if (type == -1) {
            return;
        }
        // The subscription ends when the activity is destroyed, so a late reply cannot revert a
        // switch on a destroyed screen.
        MiscApi.create().submitPushSwitch(type, isChecked).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<CommonResponse>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<CommonResponse>> response) {
                        // The switch already shows the new state, so a successful reply needs no
                        // further action.
                        if (response.body().success) {
                            return;
                        }
                        // When the server rejects the change or the call fails, the switch is
                        // flipped back. A paired checkbox is left unchanged.
                        restoreSwitchState(buttonView, isChecked);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        restoreSwitchState(buttonView, isChecked);
                    }
                });
    }

    /**
     * Updates a per-type switch, first reconciling it with its system notification channel when
     * that channel exists. Notification channels exist only from API 26, so older devices go
     * straight to the server; so does any device where RomUtils.isXiaomi() returns false.
     */
    private void handleSystemChannelSwitch(CompoundButton buttonView, boolean isChecked) {
        if (!RomUtils.isXiaomi()) {
            requestSwitchUpdate(buttonView, isChecked);
            return;
        }
        // Suffix of the system notification channel id for each switch
        SparseIntArray array = new SparseIntArray(5);
        array.put(R.id.sb_choice, 100089);
        array.put(R.id.sb_circle, 106036);
        array.put(R.id.sb_company, 100092);
        array.put(R.id.sb_column_update, 100091);
        array.put(R.id.sb_live, 100090);
        // Views with no suffix in this table return here without any server request.
        int type = array.get(buttonView.getId(), -1);
        if (type == -1) {
            return;
        }
        String prefix;
        HomeData homeData = com.galnera.module.user.HomeDataHolder.homeData;
        // A non-empty prefix from homeData takes priority over CHANNEL_PREFIX.
        if (homeData != null && !TextUtils.isEmpty(homeData.xiaomi_channel_prefix)) {
            prefix = com.galnera.module.user.HomeDataHolder.homeData.xiaomi_channel_prefix;
        } else {
            prefix = CHANNEL_PREFIX;
        }
        // For example, with no server prefix, sb_company gives CHANNEL_PREFIX followed by 100092.
        String channel = prefix + type;
        // The flag is copied now because revertSwitch resets it as soon as setChecked returns,
        // while the settings callback below runs later.
        final boolean revertingCheckBox = isRevertingSwitch;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasChannel = PushChannelUtils.hasChannel(channel);
            boolean isBlocked = PushChannelUtils.isChannelBlocked(channel);
            // A mismatch means turning on while the channel is blocked, or turning off while it is
            // not blocked. For example, turning sb_live on while its channel is blocked opens the
            // system settings. If the user unblocks the channel there, the request is sent with
            // true.
            if (hasChannel && isBlocked == isChecked) {
                // The system channel state disagrees with the switch: let the user change it in the system settings first
                PushChannelSwitchActivity.startChannelSettings(this,
                        result -> {
                            // The callback reads the blocked state again. The server is only told
                            // about the change if the user actually changed the channel in the
                            // system settings.
                            boolean newStatus = PushChannelUtils.isChannelBlocked(channel);
                            if (isBlocked != newStatus) {
                                requestSwitchUpdate(buttonView, isChecked);
                            } else {
                                // Otherwise the switch goes back to its previous state without
                                // triggering the listener. If the change came from unticking a
                                // checkbox, that checkbox is ticked again as well.
                                buttonView.setOnCheckedChangeListener(null);
                                buttonView.setChecked(!isChecked);
                                buttonView.setOnCheckedChangeListener(this);
                                if (buttonView instanceof SwitchCompat && revertingCheckBox) {
                                    SwitchCompat switchCompat = (SwitchCompat) buttonView;
                                    CheckBox checkBox = switchCheckBoxMap.get(switchCompat);
                                    if (checkBox != null) {
                                        checkBox.setOnCheckedChangeListener(null);
                                        checkBox.setChecked(!isChecked);
                                        checkBox.setOnCheckedChangeListener(this);
                                    }
                                }
                            }
                        },
                        channel);
            } else {
                requestSwitchUpdate(buttonView, isChecked);
            }
        } else {
            requestSwitchUpdate(buttonView, isChecked);
        }
    }
}
