/*
 * Asks the user to turn on system notifications, under priority slot 80 of PriorityManager.
 * checkAndShow returns at once, without touching the slot, when the context is dead or the privacy
 * dialog is not yet settled. It releases slot 80 unless more than five days have passed since the
 * stored "tuisong_close_time" and notifications are off. Otherwise it registers a task whose
 * execute asks to be shown. The Behavior's show then skips, if the last show time in
 * GalneraSpCache is under an hour old, or shows the dialog and stores the checkAndShow time. The
 * positive button opens notification settings, and a cancel or dismiss releases slot 80 and logs a
 * cancel unless settings was chosen.
 */
package com.galnera.pro.module.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.user.NotificationSettingsUtils;
import com.galnera.pro.util.priority.Behavior;
import com.galnera.pro.util.priority.PriorityManager;
import com.galnera.pro.util.priority.BaseTask;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.PreferenceHelper;
import com.galnera.utils.PushChannelUtils;

import app.tracking2.EventTracker;

/***
 * 通知开关引导
 */
public class PushOpenGuide {

    /**
     * 5 * 86400 * 1000 = 432,000,000 ms, which still fits in int before widening to long.
     */
    private static final long CLOSE_INTERVAL_MS = 5 * 86400 * 1000;// 5天
    private static final long SHORT_DELAY_MS = 300 * 1000;// 5分钟
    /**
     * 60 * 60 * 1000 = 3,600,000 ms.
     */
    private static final int ONE_HOUR_MS = 60 * 60 * 1000;// 1小时
    private static final int TWO_MINUTES_MS = 2 * 60 * 1000;// 2分钟

    private final Context mContext;
    /**
     * Set when the user goes to settings, so the dismiss that follows does not also log a cancel.
     */
    private boolean settingsClicked;

    private PushOpenGuide(Context context) {
        this.mContext = context;
    }

    public static PushOpenGuide create(Context context) {
        return new PushOpenGuide(context);
    }

    private void showPushDialog() {
        if (!ActivityUtils.isActivityAlive(mContext)) {
            // No dialog will be built to release the slot later, so it is released here.
            PriorityManager.getInstance().done(80);
            return;
        }
        new ProCommonDialog.Builder(mContext)
                .setStyle(ProCommonDialog.Style.NOTICE)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.open_news_push)
                .setMessageRes(R.string.system_push_open)
                .setPositiveButton(R.string.notify_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!ActivityUtils.isActivityAlive(mContext)) {
                            return;
                        }
                        // Tracking sets settingsClicked before dismissCurrentDialog, so the
                        // onDismiss call to trackCancel returns without logging.
                        trackGoToSettings();
                        ProCommonDialog.dismissCurrentDialog();

                        // Going to settings needs an Activity resolved from the context. If none
                        // is alive, the jump is skipped and the dialog is already gone.
                        Activity activity = ActivityUtils.getActivityByContext(mContext);
                        if (!ActivityUtils.isActivityAlive(activity)) {
                            return;
                        }
                        new NotificationSettingsUtils().jmp(activity);
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // A cancel also triggers dismiss, so both listeners run, each calling
                        // done(80) and trackCancel.
                        PriorityManager.getInstance().done(80);
                        trackCancel();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        PriorityManager.getInstance().done(80);
                        trackCancel();
                    }
                })
                .create()
                .showDialog();
    }

    private void trackCancel() {
        try {
            if (settingsClicked) {
                return;
            }
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(mContext)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("tracking_id", "3046a787848e6259552f3b7b5ac9b252")
                    .addCustomParam("page_position", "系统推送引导打开弹窗_取消")
                    .build());
            EventTracker.onEvent("miaotou_push_open", "取消");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackGoToSettings() {
        try {
            settingsClicked = true;
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(mContext)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("tracking_id", "f48c3794f700f71e182bca56fb462376")
                    .addCustomParam("page_position", "系统推送引导打开弹窗_去设置")
                    .build());
            EventTracker.onEvent("miaotou_push_open", "去设置");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkAndShow() {
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return;
        }
        if (!PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            // 隐私政策没有确认
            return;
        }

        // 用户上次关闭时间
        long now = System.currentTimeMillis();
        // The default 0 applies when no time has been stored. Then now - 0 exceeds five days, so
        // on a first run the decision rests on the notification state.
        long closeTime = PreferenceHelper.getLong(mContext, "tuisong_close_time",0);
        boolean isOpenNews = PushChannelUtils.areNotificationsEnabled(mContext);


        // 是否已开启通知：间隔现在时间是否超过5天，未开启通知
        boolean result = ((now - closeTime) > (CLOSE_INTERVAL_MS))
                && !isOpenNews;
        if (!result) {
            PriorityManager.getInstance().done(80);
            return;
        }

        PriorityManager.getInstance().register(new BaseTask<Void>(80) {
            @Override
            public void execute() {
                // The task asks to be shown as soon as the manager runs it; the time checks happen
                // in the Behavior.
                PriorityManager.getInstance().show(this);
            }
        }, new Behavior<Void>() {
            @Override
            public void show(Void t) {
                // Checked against a different store than "tuisong_close_time". Example: a last
                // show 30 minutes ago gives 1,800,000 < 3,600,000, so the dialog is skipped and
                // slot 80 released.
                if (System.currentTimeMillis() - GalneraSpCache.getLastShowTime() < ONE_HOUR_MS) {
                    // 距记录时间不足1小时则不弹出
                    PriorityManager.getInstance().done(80);
                } else {
                    showPushDialog();
                    // Stores now from checkAndShow, not the moment the dialog appeared, and only
                    // when the dialog could be shown.
                    if (ActivityUtils.isActivityAlive(mContext)) {
                        PreferenceHelper.putLong(mContext,"tuisong_close_time", now);
                    }
                }
            }
        });
    }
}
