/*
 * Runs the reservation countdown for an upcoming live room. bind works out the milliseconds left
 * until the start time plus five seconds, and a one-second scheduled task decrements that value on
 * the UI thread and rewrites the time view. Tapping the time view opens a confirm dialog. A
 * successful reservation response marks the room reserved, disables the view and adds a calendar
 * reminder. bindViews must run before bind, because bind starts the timer only when timeView is
 * set, and release stops the timer and its executor.
 */
package com.galnera.module.live.liveroom;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.common.ToastHelper;
import com.galnera.component.calenda.CalendarEventWriter;
import com.galnera.component.calenda.CalendarReminderHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.module.live.liveroom.bean.LiveReserve;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.module.share.HxShareInfo;
import com.galnera.module.user.NotificationSettingsUtils;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.PushChannelUtils;
import com.galnera.utils.TimeFormatUtils;
import com.galnera.widget.CountDownView;
import com.lzy.okgo.model.Response;
import subscriber.HttpSubscriber;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

/**
 * 直播预约控制器
 * 负责处理直播预约相关的业务逻辑
 */
public class LiveReserveController {

    // 常量定义
    private static final int ZERO = 0;
    private static final int MILLIS_PER_SECOND = 1000;
    private static final String COUNTDOWN_START = "00:00:03";
    private static final String TIME_ZERO = "00:00:00";
    private static final String TRIPLE_SPACE = "   ";
    private static final String DOUBLE_SPACE = "  ";

    // 状态变量
    private boolean reserved;
    /**
     * Milliseconds until the start time plus five seconds. It is set in bind and then changed only
     * by the timer tick, which runs on the main thread.
     */
    private long remainingMillis;
    /**
     * Copied from liveReserve in bind. When true, the countdown text carries no reserve label.
     */
    public boolean isPreview;

    // 直播相关数据
    private int momentLiveId;
    private String liveTitle;

    // 视图、页面及定时器引用
    private TextView timeView;
    private CountDownView countDownView;
    private Activity activity;
    private LiveRoomFragment liveRoomFragment;
    /**
     * Created lazily by startTimer. stopTimers shuts it down and clears it, so a later start
     * builds a new pool.
     */
    private ScheduledExecutorService executor;
    private TimerTask timerTask;

    private LiveReserve liveReserve;

    public LiveReserveController(Activity activity, LiveRoomFragment liveRoomFragment, LiveReserve liveReserve) {
        this.activity = activity;
        this.liveRoomFragment = liveRoomFragment;
        this.liveReserve = liveReserve;
    }

    /** 开始倒计时定时器 */
    private void startTimer() {
        // 创建线程池
        createExecutor();

        // Keeps a single scheduled task. A repeated call while a task exists schedules nothing
        // more.
        if (timerTask == null) {
            // Scheduled with zero initial delay and then every MILLIS_PER_SECOND, so the first
            // tick runs at once.
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The tick changes views and remainingMillis, so it is posted to the main
                    // thread. Without an activity the tick is skipped.
                    if (activity != null) {
                        activity.runOnUiThread(this::tick);
                    }
                }

                private void tick() {
                    remainingMillis -= MILLIS_PER_SECOND;
                    updateCountdownView();
                }
            };
            // 启动
            executor.scheduleAtFixedRate(timerTask, 0, MILLIS_PER_SECOND, TimeUnit.MILLISECONDS);
        }
    }

    private void addToCalendar() {
        try {
            CalendarReminderHelper.EventInfo eventInfo = new CalendarReminderHelper.EventInfo();
            // 事件标题
            eventInfo.title = activity.getString(R.string.galnera_app, liveTitle);
            eventInfo.description = activity.getString(R.string.u_live_start_p_to_galnera_app_see);
            // startTime counts seconds. The 1000L factor makes the product a long before it
            // becomes the event time in milliseconds.
            eventInfo.beginTimeMillis = liveReserve.startTime * 1000L;
            final HxShareInfo shareInfo = liveReserve.share_info;
            // 如果有效，则拼接到描述
            if (null != shareInfo && ObjectUtils.isNotEmpty(shareInfo.share_url)) {
                eventInfo.description += liveReserve.share_info.share_url;
            }
            eventInfo.reminderMinutes = 10;
            CalendarReminderHelper.create().setCallback(new CalendarEventWriter.ResultCallback() {
                @Override
                public void onResult(int status) {
                    // Status 1 or 2 shows the calendar-written message. Any other status still
                    // shows the plain reservation-success message.
                    if (status == 2 || status == 1) {
                        ToastHelper.showShortRes(R.string.moment_live_reserve_success_write_calendar);
                    } else {
                        ToastHelper.showShortRes(R.string.moment_live_reserve_success);
                    }
                }
            }).requestAndAddReminder(activity, eventInfo);
        } catch (Exception e) {
            // Called only after the server accepted the reservation, so a failure while building
            // or writing the event still reports success.
            e.printStackTrace();
            ToastHelper.showShortRes(R.string.moment_live_reserve_success);
        }
    }

    /** 停止定时器 */
    private void stopTimers() {
        // 停止定时器
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // 关闭线程池
        if (executor != null) {
            // Clearing the field after shutdown lets createExecutor build a fresh pool on the next
            // start.
            executor.shutdown();
            executor = null;
        }
    }

    /** 创建定时线程池 */
    private void createExecutor() {
        if (executor == null) {
            // Daemon threads do not keep the process alive if release is never called.
            executor = new ScheduledThreadPoolExecutor(3, new BasicThreadFactory.Builder().namingPattern("scheduled-pool-%d").daemon(true).build());
        }
    }

    /**
     * 格式化倒计时文本
     */
    private String formatCountdown(long millis) {
        // Returns null without an activity. The caller then sets no text, because timeView is
        // checked separately.
        if (activity == null) {
            return null;
        }
        String timeText = TimeFormatUtils.formatCountdownTime(millis);
        // 剩余 3 秒时展示倒计时动画
        if (COUNTDOWN_START.equals(timeText)) {
            showCountDown();
        }
        String startBack = activity.getString(R.string.live_reserve_start_time_back);
        String startText = activity.getString(R.string.live_reserve_start_time);
        // startBack is appended only if TimeFormatUtils did not already include it, and startText
        // always ends the string.
        String liveCountdownText = timeText.contains(startBack) ? timeText + startText : timeText + startBack + startText;
        if (isPreview){
            return String.format("%s", liveCountdownText);
        }else {
            // Non-preview text is the reserve or reserve-success label, three spaces, then the
            // countdown.
            return reserved ?
                    String.format("%s%s%s", activity.getString(R.string.live_reserve_success), TRIPLE_SPACE, liveCountdownText) :
                    String.format("%s%s%s", activity.getString(R.string.live_reserve), TRIPLE_SPACE, liveCountdownText);
        }
    }

    /** 倒计时结束回调 */
    private void onCountDownEnd() {
        if (countDownView != null){
            countDownView.setVisibility(View.GONE);
        }
        showLiveStarted();
    }

    /** 点击预约按钮回调 */
    private void onViewClick(View v) {
        handleReserveClick();
    }

    /** 处理预约点击事件 */
    private void handleReserveClick() {
        showReserveConfirmDialog();
    }

    /** 预约成功回调 */
    private void onReserveSuccess() {
        reserved = true;
        updateCountdownView();
        resetReserveView();
        addToCalendar();
    }

    /** 更新倒计时文本 */
    private void updateCountdownView() {
        // Formatting runs before the remaining-time check, so the COUNTDOWN_START trigger still
        // fires on the tick that produces it.
        String liveCountdownText = formatCountdown(remainingMillis);
        // Example: with 1000 ms left, the next tick leaves 0, so the timer stops and the view
        // keeps its previous text. With no bound view, the timer stops as well.
        if (timeView != null && remainingMillis > 0) {
            timeView.setText(liveCountdownText);
        } else {
            stopTimers();
        }
    }

    /** 预约moment */
    private void reserveMoment() {
        // Without a positive live id no request is sent and nothing changes.
        if (momentLiveId <= 0) {
            return;
        }
        new MomentModel().reqReserveMomentLive(momentLiveId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<CommunalEntity>> response) {
                        // Only an explicit success flag in the body leads to onReserveSuccess.
                        // Other responses leave the state and view as they were.
                        if (response == null || response.body() == null || !response.body().success) {
                            return;
                        }
                        onReserveSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /** 预约弹框 */
    private void showReserveConfirmDialog() {
        // Stops the flow if the activity is no longer alive, so no dialog is built on a finishing
        // page.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        // When the user is not logged in, checkLogin decides what happens and no dialog is shown.
        if (!LoginUtils.checkLogin(activity)) {
            return;
        }
        // The click is reported only when the host is LiveRoomActivity, which supplies the
        // LiveInfo.
        if (activity instanceof LiveRoomActivity) {
            final LiveInfo liveInfo = ((LiveRoomActivity) activity).getLiveInfo();
            reportReserveClick(activity, liveInfo);
        }
        new ProCommonDialog.Builder(activity).setTitleRes(R.string.reserve_live_remind)
                .setMessageRes(R.string.moment_live_tips_msg)
                .setPositiveButton(R.string.commit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is sent first. The jump to notification settings then
                        // happens regardless of whether that request succeeds.
                        reserveMoment();
                        if (!PushChannelUtils.areNotificationsEnabled(activity)) {
                            new NotificationSettingsUtils().jmp(activity);
                        }
                        ProCommonDialog.dismissCurrentDialog();
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    // --- UI Visibility Management ---

    /** 直播已开始 */
    private void showLiveStarted() {
        if (liveRoomFragment != null) {
            // Lets the fragment show its go-to-live entry now that the countdown animation has
            // ended.
            liveRoomFragment.showGoLive();
        }
        if (timeView != null) {
            timeView.setGravity(Gravity.START);
            timeView.setGravity(Gravity.CENTER_VERTICAL);
            timeView.setPadding(ZERO, ZERO, ZERO, ZERO);
            timeView.setBackgroundResource(R.color.tranparnt);
            // Shows the live-start label with TIME_ZERO and disables the view, so later taps no
            // longer open the reservation dialog.
            final String text = String.format("%s%s%s", activity.getString(R.string.live_start), TRIPLE_SPACE, TIME_ZERO);
            timeView.setText(text);
            timeView.setEnabled(false);
        }
    }

    /** 展示直播倒计时 */
    private void showCountDown() {
        if (liveRoomFragment != null) {
            liveRoomFragment.showOfflineHint();
        }
        if (countDownView != null) {
            countDownView.setVisibility(View.VISIBLE);
            // The end listener is set before starting, so the animation's finish reaches
            // onCountDownEnd and switches to the live-started state.
            countDownView.setOnCountDownEndListener(this::onCountDownEnd);
            countDownView.startCountDown();
        }
    }

    /** 重置预约UI */
    private void resetReserveView() {
        // Removes the button styling and disables the view so a reserved room cannot be reserved
        // again. The label itself changes on the next countdown update.
        if (timeView != null) {
            timeView.setGravity(Gravity.START);
            timeView.setGravity(Gravity.CENTER_VERTICAL);
            timeView.setPadding(ZERO, ZERO, ZERO, ZERO);
            timeView.setBackgroundResource(R.color.tranparnt);
            timeView.setEnabled(false);
        }
    }

    /** 预约点击事件埋点 */
    public void reportReserveClick(Context context, LiveInfo liveInfo) {
        // Without live info nothing is logged.
        if (liveInfo == null) {
            return;
        }
        final int momentId = liveInfo.moment_live_id;
        final int liveStatus = liveInfo.status_int;
        // Failures while building or uploading the click log are printed and swallowed, so
        // reporting never blocks the dialog.
        try {
            String pageKey = HaUtils.getActivityPageName(context);
            String pageName = HaUtils.getActivityPageName(context);
            Map<String, String> params = new HashMap<>();
            params.put("status_int", String.valueOf(liveStatus));
            GalreNia log = GalreNiaFactory.createClickLog(pageKey, pageName, Param.createClickParams(null, null, "预约按钮点击量", null, params));
            log.refer = 17;
            log.referId = momentId;
            HaUploader.addLog(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // --- Public Methods for Initialization ---

    /** 释放定时器资源 */
    public void release() {
        // Should be called when the page goes away, so the scheduled task stops posting to the
        // activity.
        stopTimers();
    }

    /** 初始化预约数据 */
    public void bind(int momentLiveId, boolean reserved, String liveTitle) {
        this.momentLiveId = momentLiveId;
        this.reserved = reserved;
        this.liveTitle = liveTitle;

        // Without a bound view or reservation data, only the three fields are stored and no
        // countdown starts.
        if (timeView != null && liveReserve != null) {
            isPreview = liveReserve.isPreview;
            // Example: startTime 100 gives 105000 ms. At a current time of 95000 ms that leaves
            // 10000, the correction makes 11000, and the first tick shows 10000.
            long startTimeMillis = liveReserve.startTime * 1000L + 5000;
            long currentTimeMillis = System.currentTimeMillis();
            remainingMillis = startTimeMillis - currentTimeMillis;
            // If the start plus the grace period has already passed, no timer starts and the view
            // text is left untouched.
            if (remainingMillis > 0) {
                // 定时器首次执行会立即减去 1 s，这里先补上
                remainingMillis += MILLIS_PER_SECOND;
                startTimer();
            }
            if (this.reserved) {
                resetReserveView();
            }
        }
    }

    /** 更新预约状态，已预约时重置预约UI */
    public void setReserved(boolean reserved) {
        this.reserved = reserved;
        // Passing false does not re-enable the view. Only the label switches on the next countdown
        // update.
        if (reserved) {
            resetReserveView();
        }
    }

    /** 绑定视图, 给view添加点击事件 */
    public void bindViews(TextView timeView, CountDownView countDownView) {
        this.timeView = timeView;
        this.countDownView = countDownView;
        if (timeView != null) {
            // Every tap on the time view leads through handleReserveClick to the confirm dialog,
            // until the view is disabled.
            timeView.setOnClickListener(this::onViewClick);
        }
    }
}
