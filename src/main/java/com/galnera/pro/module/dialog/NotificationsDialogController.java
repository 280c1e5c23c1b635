/*
 * Decides whether to prompt the user to turn on system notifications, and shows that prompt
 * through PriorityManager at priority 8. showDialogIfShould needs a live context and an agreed
 * privacy policy. It then registers a task only when notifications are off and more than five days
 * have passed since the stored time; otherwise it marks priority 8 done. When the task's turn
 * comes, the behavior gives the slot back if another popup finished less than an hour ago, or else
 * shows the dialog and stores the time. Each way out of the dialog reports done(8), and
 * mClickToSet keeps a settings tap from also being tracked as a cancel.
 */
package com.galnera.pro.module.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.component.umtrack.ProUmTracker;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.user.NotificationSettingsUtils;
import com.galnera.pro.util.priority.BaseTask;
import com.galnera.pro.util.priority.Behavior;
import com.galnera.pro.util.priority.PriorityManager;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.CacheUtils;
import com.galnera.utils.NotificationsUtils;

/**
 * 消息通知提示框至多每间隔5天请求一次
 */
public class NotificationsDialogController {

    private static final int AN_HOUR     = 1000 * 60 * 60;
    private static final int TWO_MINUTES = 1000 * 120;
    /**
     * 5 days is 432,000,000 ms, the gap required between two prompts.
     */
    private static final long TIME_5_DAYS = 5 * 24 * 60 * 60 * 1000L; // 每隔多少天显示
    private static final long TIME_2_MINUTES = 5 * 60 * 1000L; // 每隔多少分钟显示
    private final Context mContext;
    /**
     * Set by trackToSet and never cleared, so from then on trackToCancel sends nothing for this
     * instance.
     */
    private boolean mClickToSet;

    private NotificationsDialogController(Context context) {
        mContext = context;
    }

    public static NotificationsDialogController newInstance(Context context) {
        return new NotificationsDialogController(context);
    }

    public void showDialogIfShould() {
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return;
        }

        if (!PrivacyPolicyManager.isAgreedPolicy()) {
            return;
        }

        final long now = System.currentTimeMillis();
        // Defaults to 0 when nothing is stored, so on a first run the five-day test passes and
        // only the notification state decides.
        final long lastCloseTime = CacheUtils.getLong(mContext, "tuisong_close_time", 0L);
        final boolean notificationsEnabled = NotificationsUtils.isNotificationsEnabled(mContext);

        // Example: a stored time of 1,000,000,000 and now at 1,500,000,000 give a gap of
        // 500,000,000 ms, which is above 432,000,000, so the prompt is due if notifications are
        // disabled.
        boolean shouldShow = now - lastCloseTime > TIME_5_DAYS && !notificationsEnabled;

        if (shouldShow) {
            PriorityManager.getInstance().register(new BaseTask<Void>(8) {
                @Override
                public void execute() {
                    PriorityManager.getInstance().show(this);
                }
            }, new Behavior<Void>() {
                @Override
                public void show(Void data) {
                    // If less than an hour (3,600,000 ms) has passed since PersistenceUtils' last
                    // popup time, this prompt is skipped by reporting priority 8 done instead of
                    // showing.
                    if (System.currentTimeMillis() - PersistenceUtils.getPopupWindowDoneTime() < AN_HOUR) {
                        PriorityManager.getInstance().done(8);
                    } else {
                        showNoticeDialog();
                        if (ActivityUtils.isActivityAlive(mContext)) {
                            // Stores now as captured when showDialogIfShould ran, not the moment
                            // of showing, and only while the context is alive; this restarts the
                            // five-day wait.
                            CacheUtils.putLong(mContext, "tuisong_close_time", now);
                        }
                    }

                }
            });
        } else {
            // Nothing is registered in this case, so priority 8 is reported done directly.
            PriorityManager.getInstance().done(8);
        }
    }

    private void showNoticeDialog() {
        // A dead activity means no dialog and so no dismiss callback, so done(8) has to be
        // reported here.
        if (!ActivityUtils.isActivityAlive(mContext)) {
            PriorityManager.getInstance().done(8);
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
                        // trackToSet runs before the dismissal, so mClickToSet is already true if
                        // the dismiss listener then calls trackToCancel.
                        trackToSet();
                        ProCommonDialog.dismissCurrentDialog();
                        // The settings screen needs an Activity, which is resolved from the
                        // context and checked again after the dialog is dismissed.
                        Activity activity = ActivityUtils.getActivityByContext(mContext);
                        if (!ActivityUtils.isActivityAlive(activity)) {
                            return;
                        }
                        NotificationSettingsUtils notificationSettingsUtils = new NotificationSettingsUtils();
                        notificationSettingsUtils.jmp(activity);
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        PriorityManager.getInstance().done(8);
                        trackToCancel();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        PriorityManager.getInstance().done(8);
                        trackToCancel();
                    }
                })
                .create()
                .showDialog();
    }

    private void trackToSet() {
        // Tracking errors are printed and swallowed so that the click flow carries on.
        try {
            mClickToSet = true;
            HaAgent.onEvent(HXLog.builder()
                    .attachPage(mContext)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("tracking_id", "f48c3794f700f71e182bca56fb462376")
                    .addCustomParam("page_position", "系统推送引导打开弹窗_去设置")
                    .build());
            ProUmTracker.track("miaotou_push_open", "去设置");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackToCancel() {
        try {
            if (mClickToSet) {
                return; // 点击【去设置】 后，不统计 【取消】
            }
            HaAgent.onEvent(HXLog.builder()
                    .attachPage(mContext)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("tracking_id", "3046a787848e6259552f3b7b5ac9b252")
                    .addCustomParam("page_position", "系统推送引导打开弹窗_取消")
                    .build());
            ProUmTracker.track("miaotou_push_open", "取消");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
