/*
 * Hosts one live room screen. The static launchers pack the room id and flags into an intent.
 * onCreate reads them back, finishes any earlier live room of this class, and places a
 * LiveContainerFragment. That fragment then handles back presses, message sending, the page name
 * and the live info. The activity keeps the screen on while resumed, decides in onResume whether
 * the floating mini window is closed or dismissed, and records and reports each room it opens.
 * State shared with the rest of the app sits in static UserCache fields, which onCreate sets or
 * clears from the intent and onResume reads.
 */
package com.galnera.module.live.liveroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.barlibrary.BarHide;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ObjectType;
import com.galnera.component.analytics.AnalyticsReporter;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.module.live.liveroom.bean.LiveSendMessage;
import com.galnera.module.live.liveroom.miniwindow.LiveWindow;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.component.keepalive.KeepAliveListener;
import com.galnera.utils.UserCache;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.ScreenFlagHelper;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import app.activity.ActivityManager2;
import subscriber.HttpSubscriber;

public class LiveRoomActivity extends BaseActivity {

    private static final int DEFAULT_COUNT = 30;
    private static final int DEFAULT_STEP = 2;

    /**
     * Holds -1 when the intent has no "com.galnera.arg_id" extra. onResume compares it with
     * UserCache.miniWindowLiveId, and the read record and the report use its string form.
     */
    private int liveId;
    /**
     * Stays null until onCreate builds it, so each method that forwards to it checks for null
     * first and otherwise does nothing or returns null.
     */
    private LiveContainerFragment liveFragment;
    /**
     * Keeps the screen on from onResume until onPause.
     */
    private ScreenFlagHelper pauseResumeHelper;

    /**
     * Opens a room with no flags, not from an offline push, and with "com.galnera.arg_boolean"
     * false, by passing through startWithOfflineFlag and startWithFlags down to startWithArgs.
     */
    public static void start(@NonNull Context context, int liveId) {
        startWithOfflineFlag(context, liveId, false);
    }

    public static void startWithFlags(@NonNull Context context, int liveId, int addFlags, boolean isFromPushOfflineMessage) {
        startWithArgs(context, liveId, addFlags, isFromPushOfflineMessage, false);
    }

    /**
     * Unlike startWithArgs, this launcher never writes "com.galnera.arg_boolean", so onCreate
     * reads the default false and clears the mini window state.
     */
    public static void startWithVisitSource(@NonNull Context context, int liveId, int addFlags, boolean isFromPushOfflineMessage, String visitSource) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("com.galnera.arg_id", liveId);
        intent.putExtra("com.galnera.arg_push_offline_message", isFromPushOfflineMessage);
        // Only a positive addFlags is applied, and setFlags replaces the intent's flags rather
        // than adding to them.
        if (addFlags > 0) {
            intent.setFlags(addFlags);
        }
        // The visit source is added only when ObjectUtils.isNotEmpty accepts it; otherwise the intent carries no
        // such extra.
        if (ObjectUtils.isNotEmpty(visitSource)) {
            intent.putExtra("com.galnera.arg_visit_source", visitSource);
        }
        context.startActivity(intent);
    }

    /**
     * Every launcher except startWithVisitSource ends here. audioPlayMode travels as
     * "com.galnera.arg_boolean", which onCreate hands to updateMiniWindowState.
     */
    public static void startWithArgs(@NonNull Context context, int liveId, int addFlags, boolean isFromPushOfflineMessage, boolean audioPlayMode) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("com.galnera.arg_id", liveId);
        intent.putExtra("com.galnera.arg_push_offline_message", isFromPushOfflineMessage);
        intent.putExtra("com.galnera.arg_boolean", audioPlayMode);
        if (addFlags > 0) {
            intent.setFlags(addFlags);
        }
        context.startActivity(intent);
    }

    public static void startWithOfflineFlag(@NonNull Context context, int liveId, boolean isFromPushOfflineMessage) {
        startWithFlags(context, liveId, 0, isFromPushOfflineMessage);
    }

    /**
     * Among the shorthand launchers, only this one passes true, which makes onCreate set
     * UserCache.fromMiniWindow instead of clearing the mini window fields.
     */
    public static void startInAudioMode(Context context, int liveId) {
        startWithArgs(context, liveId, 0, false, true);
    }

    /**
     * With request true, only fromMiniWindow is set and the stored mini window data and info are
     * kept. With false, all three static fields are reset. Because onResume tests fromMiniWindow
     * first, true makes it close a visible mini window whatever live id that window holds.
     */
    private void updateMiniWindowState(boolean request) {
        if (!request) {
            UserCache.miniWindowData = null;
            UserCache.miniWindowInfo = null;
            UserCache.fromMiniWindow = false;
        }else{
            UserCache.fromMiniWindow = true;
        }
    }

    private void saveReadRecord() {
        HxReadRecord readRecord = HxReadRecord.newInstance(String.valueOf(liveId), ObjectType.MOMENT_LIVE, null);
        HxReadRecorder.newInstance(this)
                .insertOrReplaceTx(readRecord);
    }

    /**
     * The request is bound to the DESTROY event through RxLifecycle, so the subscription ends when
     * the activity is destroyed. A successful response is received but not read.
     */
    private void reportLiveRoomView(int liveId){
        AnalyticsReporter.getInstance().requestObjectInfo(String.valueOf(liveId), ObjectType.MOMENT_LIVE)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<BaseModel>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<BaseModel>> response) {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lookup for a live activity of this same class runs before super.onCreate. If one is
        // found, its LiveRoomFragment first gets disableAudioFocusKeep and the activity is then
        // finished, so opening a room closes the one already open.
        BaseActivity baseActivity = ActivityManager2.getInstance().findByClassName(getClass().getName());
        if (ActivityUtils.isActivityAlive(baseActivity)) {
            LiveRoomFragment fragment = FragmentUtils.findFragment(baseActivity, LiveRoomFragment.class);
            if (fragment != null) {
                fragment.disableAudioFocusKeep();
            }
            baseActivity.finish();
        }
        super.onCreate(savedInstanceState);
        // A missing id still goes on as -1 to the fragment, the read record and the report.
        liveId = getIntent().getIntExtra("com.galnera.arg_id", -1);
        boolean isFromPushOfflineMessage = getIntent().getBooleanExtra("com.galnera.arg_push_offline_message", false);
        // This runs before onResume, so the UserCache mini window fields are already set or
        // cleared when onResume tests them.
        updateMiniWindowState(getIntent().getBooleanExtra("com.galnera.arg_boolean", false));
        liveFragment = LiveContainerFragment.newInstance(liveId, isFromPushOfflineMessage);
        // replace drops any fragment already in live_room_root_layout. commitAllowingStateLoss
        // doesn't throw if state was already saved, but the transaction may then be lost on
        // restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.live_room_root_layout, liveFragment)
                .commitAllowingStateLoss();
        pauseResumeHelper = new ScreenFlagHelper(this);

        //保存浏览记录
        saveReadRecord();

        //上报直播间浏览
        reportLiveRoomView(liveId);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_live_room;
    }

    @Override
    protected void initStatusBar() {
        // The base setup runs first. Then, only when statusBarHelper exists, content is drawn
        // under a transparent status bar with light text, and the night navigation bar color and
        // light navigation icons are applied.
        super.initStatusBar();
        if (statusBarHelper != null) {
            statusBarHelper
                    .transparentStatusBar()
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(false)
                    .navigationBarColor(R.color.dn_navigation_bar_color_night)
                    .navigationBarDarkIcon(false)
                    .keyboardEnable(false)
                    .keyboardMode(32)
                    .init();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here and keeping in onResume pairs the two calls, so the screen stays on only
        // while this room is in front.
        if (pauseResumeHelper != null) {
            pauseResumeHelper.releaseScreenOn();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pauseResumeHelper != null) {
            pauseResumeHelper.keepScreenOn();
        }
        // && binds tighter than ||, so the test is fromMiniWindow || (ids match && playing).
        // Example: fromMiniWindow false, miniWindowLiveId 12, liveId 12, miniWindowPlaying true
        // closes the window if visible; with liveId 13 it is dismissed instead.
        if (UserCache.fromMiniWindow || UserCache.miniWindowLiveId == liveId && UserCache.miniWindowPlaying) {
            LiveWindow.getInstance().closeIfVisible();
        } else {
            LiveWindow.getInstance().dismissWindow();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed wholly to the fragment. super.onBackPressed is not called, so with no
        // fragment the key does nothing.
        if (liveFragment != null) {
            liveFragment.handleBackPressed();
        }
    }

    /**
     * Hides only the status bar through the same helper that initStatusBar set up.
     */
    public void hideStatusBar() {
        if (statusBarHelper == null) {
            return;
        }
        statusBarHelper
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
    }

    /**
     * Undoes hideStatusBar with FLAG_SHOW_BAR. Both methods return early while statusBarHelper is
     * null.
     */
    public void showStatusBar() {
        if (statusBarHelper == null) {
            return;
        }
        statusBarHelper
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init();
    }

    @Override
    public String getPageName() {
        return liveFragment == null ? null : liveFragment.getPageName();
    }

    public LiveInfo getLiveInfo() {
        return liveFragment != null ? liveFragment.getLiveInfo() : null;
    }

    /**
     * With no fragment the message is dropped and listenerCallback is not called here.
     */
    public void sendMessage(LiveSendMessage data, KeepAliveListener listenerCallback) {
        if (liveFragment != null) {
            liveFragment.sendLiveMessage(data, listenerCallback);
        }
    }

    /**
     * Sends the same analytics request as reportLiveRoomView but for any given id, and it is also
     * cut off at DESTROY.
     */
    public void reportLiveEntry(int id) {
        AnalyticsReporter.getInstance().requestObjectInfo(String.valueOf(id), ObjectType.MOMENT_LIVE)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<BaseModel>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<BaseModel>> response) {

                    }
                });
    }
}
