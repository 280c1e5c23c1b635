/*
 * Drives the reservation countdown for a live broadcast that has not started: the button text, an
 * optional bottom reminder bar and the final three-second countdown. init computes the remaining
 * milliseconds from LiveReserve.startTime and starts a one-second task. Each tick is posted to the
 * UI thread, decrements mReserveCountTime and rewrites the button and reminder text through
 * refreshReserveStatus and getLeftTime. When the formatted time reaches TIME_3000, the
 * CountDownView takes over, and its end listener calls reserveTimeEnd, which notifies
 * LiveRoomFragment and shows the started text. Tapping the button or the reminder title goes
 * through login and a confirmation dialog to a network reservation; on success both views are
 * disabled and a calendar reminder is added.
 */
package com.galnera.module.live.liveroom;

import org.json.JSONObject;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.common.Toasts;
import com.galnera.component.calenda.CalendarController;
import com.galnera.component.calenda.CalendarReminderUtils;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import android.animation.AnimatorListenerAdapter;
import com.galnera.module.live.liveroom.bean.LiveReserve;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.module.user.NotificationSettingsUtils;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.Check;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.NotificationsUtils;
import com.galnera.utils.TimeFormatUtils;
import com.galnera.utils.Utils;
import com.galnera.utils.helper.AnimHelper;
import com.galnera.widget.CountDownView;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveReserveManager {
    /**
     * 直播最后3秒，显示秒表
     */
    private static final String TIME_3000 = "00:00:03";
    /**
     * 直播开始，显示0分
     */
    private static final String TIME_END = "00:00:00";

    private static final String DEFAULT_SPACE2 = "  ";

    /**
     * Separator between the status prefix and the time, as in "<reserve text>   <time><suffix>".
     */
    private static final String DEFAULT_SPACE = "   ";


    /**
     * The tick runs immediately and then every 1000 ms, matching the 1000 ms subtracted on each
     * tick.
     */
    private static final int TIMER_TASK_DELAY_NONE = 0;
    private static final int TIMER_TASK_1000 = 1000;

    /**
     * Reservation requests are skipped while this is zero or negative.
     */
    private int mLiveId;

    private Activity mActivity;
    /**
     * 是否预约成功
     */
    private boolean mLiveReserveSuccess;
    /**
     * 直播预约按钮
     */
    private TextView mLiveReserveTv;

    /**
     * 预约提醒底部弹框布局相关视图
     */
    private ViewStub mViewStubReserve;
    private LinearLayout mReserveReminderLayout;
    private TextView mReserveReminderTitle;
    private TextView mReserveReminderCancel;


    /**
     * Milliseconds left until the start; changed only in init and in the tick that runs on the UI
     * thread.
     */
    private long mReserveCountTime;

    /**
     * Created lazily, then shut down and nulled by cancelCountTimeTask, so a later start builds a
     * fresh pool.
     */
    private ScheduledExecutorService mScheduledExecutorService;

    //秒错计时器任务
    private TimerTask mCountTimeTimerTask;

    /**
     * Copied from LiveReserve in init. When true, the reminder bar is not shown and the time text
     * has no reserve prefix.
     */
    public boolean mIsPreview;

    private CountDownView mCountDownView;

    private LiveReserve mLiveReserve;

    private String mTitle;

    private LiveRoomFragment mLiveRoomFragment;

    public LiveReserveManager(final Activity activity, LiveRoomFragment liveRoomFragment, LiveReserve liveReserve) {
        mActivity = activity;
        mLiveRoomFragment = liveRoomFragment;
        mLiveReserve = liveReserve;
    }

    /**
     * Must run before init, which returns early while the button is null. A tap on the button
     * starts the same flow as the reminder title.
     */
    public void setView(TextView liveReserveTv, CountDownView countDownView) {
        mLiveReserveTv = liveReserveTv;
        mCountDownView = countDownView;

        if (mLiveReserveTv != null) {
            mLiveReserveTv.setOnClickListener(v -> liveReserveOperate());
        }
    }


    /**
     * 全屏时，预约浮层隐藏
     */
    public void setScreenChanged(boolean visibility) {
        // Has no effect before the reminder bar is inflated or after closeDialog has cleared it.
        if (visibility) {
            if (mReserveReminderLayout != null) {
                mReserveReminderLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mReserveReminderLayout != null) {
                mReserveReminderLayout.setVisibility(View.GONE);
            }
        }
    }


    public void init(int liveId, boolean liveReserveSuccess, String title) {
        mLiveId = liveId;
        mLiveReserveSuccess = liveReserveSuccess;
        mTitle = title;

        if (mLiveReserveTv == null) {
            return;
        }

        if (mLiveReserve != null) {

            mIsPreview = mLiveReserve.isPreview;

            //加五秒，会有误差
            mReserveCountTime = mLiveReserve.startTime * 1000L + 5 * 1000 - System.currentTimeMillis();

            // A start time already past leaves the count zero or negative, so no timer or reminder
            // bar is created. Example: startTime 100 s with now at 90,000 ms gives 100,000 + 5,000
            // − 90,000 = 15,000 ms, raised to 16,000 below; the immediate first tick brings it
            // back to 15,000.
            if (mReserveCountTime > 0) {

                //上面加了5秒，这里加1秒，保证进入后面的计时，时间大于0
                mReserveCountTime = mReserveCountTime + 1000;

                startCountTimeTask();
                if (!mLiveReserve.isPreview) {
                    //非预览时，显示底部预约提醒框
                    initReserveReminderLayout();
                } else {
                    setReserveSuccessUi();
                }
            }

            // Applies the reserved look whether or not the countdown started, so a known
            // reservation disables the button even for a past start time.
            if (mLiveReserveSuccess) {
                setReserveSuccessUi();
            }
        }

    }

    /**
     * 预约提醒底部弹框
     */
    private void initReserveReminderLayout() {
        if (mActivity == null) {
            return;
        }

        // A user who has already reserved gets no reminder bar; init still applies the reserved
        // look afterwards.
        if (mLiveReserveSuccess) {
            return;
        }

        mViewStubReserve = mActivity.findViewById(R.id.view_stub_reserve);
        // A ViewStub can be inflated only once, after which it leaves the view tree, so this path
        // must run at most once per activity.
        View inflate = mViewStubReserve.inflate();

        mReserveReminderLayout = inflate.findViewById(R.id.reserve_reminder_layout);
        mReserveReminderTitle = inflate.findViewById(R.id.tv_reserve_title);
        mReserveReminderCancel = inflate.findViewById(R.id.tv_reserve_cancel);


        if (Check.isNull(mReserveReminderLayout, mReserveReminderTitle, mReserveReminderCancel)) {
            return;
        }

        /**
         * 底部预约弹框
         */

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mReserveReminderLayout.getLayoutParams();
        // The cast requires the bar's parent to be a FrameLayout; the gravity pins the bar to the
        // bottom.
        layoutParams.gravity = Gravity.BOTTOM;
        mReserveReminderLayout.setLayoutParams(layoutParams);

        mReserveReminderTitle.setOnClickListener(v -> {
            requestLiveReserve();
            BaseUMTracker.track("moment_live", "视频直播-预约中状态-点击预约的次数");
        });
        mReserveReminderCancel.setOnClickListener(v -> closeDialog());

        // Tells EventBus subscribers that the reminder bar is showing; closeDialog posts false
        // when it is dismissed.
        postAction(true);

        if (mReserveReminderLayout != null) {
            mReserveReminderLayout.setVisibility(View.VISIBLE);
            // The slide-in uses the same 300 ms and 100 dp values that closeDialog uses to slide
            // the bar out.
            AnimHelper.translationY(mReserveReminderLayout, 300, Utils.dip2px(100), 0);
        }
    }


    /**
     * Posts an Event carrying isDialogMode under the boolean argument key.
     */
    private void postAction(boolean isDialogMode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.galnera.arg_boolean", isDialogMode);
        Event msg = new Event("com.galnera.actions_live_reserve_dialog_mode_change", bundle);
        EventBus.getDefault().post(msg);
    }


    private void closeDialog() {
        if (mReserveReminderLayout != null) {
            // Slides the bar 100 dp down over 300 ms. Once the animation ends, the bar is hidden
            // and the field cleared, so later calls from requestLiveReserve or reserveTimeEnd do
            // nothing.
            ObjectAnimator anim = ObjectAnimator.ofFloat(mReserveReminderLayout, "translationY", 0, Utils.dip2px(100));
            anim.setDuration(300);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mReserveReminderLayout != null) {
                        mReserveReminderLayout.setVisibility(View.GONE);
                        mReserveReminderLayout = null;
                    }

                    // The false mode event is sent only when a bar existed to close.
                    postAction(false);
                }
            });
            anim.start();
        }
    }


    private void liveReserveOperate() {
        requestLiveReserve();
    }


    private void requestLiveReserve() {
        // Nothing happens for a finishing activity or when the login check fails. The analytics
        // event is sent only when the activity is a LiveRoomActivity.
        if (!ActivityUtils.isActivityAlive(mActivity)) {
            return;
        }
        if (!LoginUtils.checkLogin(mActivity)) {
            return;
        }

        if (mActivity instanceof LiveRoomActivity) {
            LiveInfo liveInfo = ((LiveRoomActivity) mActivity).getLiveInfo();
            trackOnClickLiveReserve(mActivity, liveInfo);
        }


        // The reminder bar is dismissed as the dialog opens, whether or not the user confirms.
        closeDialog();

        new ProCommonDialog.Builder(mActivity)
                .setTitleRes(R.string.reserve_live_remind)
                .setMessageRes(R.string.moment_live_tips_msg)
                .setPositiveButton(R.string.commit, (dialog1, which) -> {
                    // The request is sent first; if notifications are off, the user is then taken
                    // to notification settings.
                    reqReserve();

                    if (!NotificationsUtils.isNotificationsEnabled(mActivity)) {
                        new NotificationSettingsUtils().jmp(mActivity);
                    }

                    ProCommonDialog.dismissCurrentDialog();
                })
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }


    private void reqReserve() {
        // Skips the request when init has not set an id.
        if (mLiveId <= 0) {
            return;
        }
        new MomentModel()
                .reqReserveMomentLive(mLiveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        // Only a response whose body reports success counts; failures and errors
                        // leave the UI unchanged.
                        if (response != null && response.body() != null && response.body().success) {
                            liveReserveSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * 预约成功
     */
    private void liveReserveSuccess() {
        mLiveReserveSuccess = true;
        // Refreshes the countdown text so the prefix switches to the reserved wording before the
        // views are disabled.
        refreshReserveStatus();
        setReserveSuccessUi();

        addCalendar();
    }

    /**
     * 预约成功后UI
     */
    private void setReserveSuccessUi() {

        if (mLiveReserveTv != null) {
            mLiveReserveTv.setGravity(Gravity.START);
            mLiveReserveTv.setGravity(Gravity.CENTER_VERTICAL);
            mLiveReserveTv.setPadding(0, 0, 0, 0);
            mLiveReserveTv.setBackgroundResource(R.color.tranparnt);
            // Disabled views ignore taps, which blocks a second reservation from the button or the
            // reminder title.
            mLiveReserveTv.setEnabled(false);
        }

        if (mReserveReminderTitle != null) {
            mReserveReminderTitle.setEnabled(false);
        }
    }

    private void addCalendar() {
        try {

            CalendarController.CalendarInfo calendarInfo = new CalendarController.CalendarInfo();
            // mTitle is inserted into the galnera_app format string, and reminderTime converts
            // startTime from seconds to milliseconds.
            calendarInfo.title = mActivity.getString(R.string.galnera_app, mTitle);
            calendarInfo.description = mActivity.getString(R.string.u_live_start_p_to_galnera_app_see);
            calendarInfo.reminderTime = mLiveReserve.startTime * 1000L;
            if (mLiveReserve.share_info != null && ObjectUtils.isNotEmpty(mLiveReserve.share_info.share_url)) {
                calendarInfo.description = calendarInfo.description + mLiveReserve.share_info.share_url;
            }
            calendarInfo.previousDate = 10;

            CalendarController.newInstance().setListener(new CalendarReminderUtils.OnAddCalendarListener() {
                @Override
                public void callBack(int state) {
                    // States 1 and 2 show the written-to-calendar toast. Any other state, and any
                    // exception caught below, shows the plain success toast.
                    if (state == 2 || state == 1) {
                        Toasts.showShort(R.string.moment_live_reserve_success_write_calendar);
                    } else {
                        Toasts.showShort(R.string.moment_live_reserve_success);
                    }
                }
            }).add(mActivity, calendarInfo);
        } catch (Exception e) {
            e.printStackTrace();
            Toasts.showShort(R.string.moment_live_reserve_success);
        }
    }

    /**
     * 每一秒进行一次刷新，更新UI
     */
    private void startCountTimeTask() {
        createExecutorService();
        // The null check keeps a single scheduled task; cancelCountTimeTask clears it so a later
        // call can schedule again.
        if (mCountTimeTimerTask == null) {
            mCountTimeTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (mActivity != null) {
                        // The decrement and refresh run on the UI thread, so pool threads never
                        // touch the count or the views.
                        mActivity.runOnUiThread(() -> {
                            mReserveCountTime = mReserveCountTime - 1000;
                            refreshReserveStatus();
                        });
                    }
                }
            };
            mScheduledExecutorService.scheduleAtFixedRate(mCountTimeTimerTask, TIMER_TASK_DELAY_NONE, TIMER_TASK_1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Only true changes the UI. False updates the flag, which changes the prefix getLeftTime
     * picks, but does not re-enable the views.
     */
    public void refreshStatus(boolean liveReserveSuccess) {
        mLiveReserveSuccess = liveReserveSuccess;

        if (mLiveReserveSuccess) {
            setReserveSuccessUi();
        }
    }


    /**
     * 刷新时间
     */
    private void refreshReserveStatus() {

        // As a side effect, getLeftTime starts the three-second countdown when the formatted time
        // equals TIME_3000.
        String reserveLeftTime = getLeftTime(mReserveCountTime);

        if (mReserveReminderTitle != null && mReserveCountTime > 0) {
            mReserveReminderTitle.setText(reserveLeftTime);
        }

        // Once the count reaches zero or below, or when the button is missing, the timer is
        // stopped instead; the final text then comes from reserveTimeEnd.
        if (mLiveReserveTv != null && mReserveCountTime > 0) {

            mLiveReserveTv.setText(reserveLeftTime);
        } else {
            cancelCountTimeTask();
        }
    }


    private void reserveTimeEnd() {
        if (mLiveRoomFragment != null) {
            mLiveRoomFragment.reserveTimeEnd();
        }

        if (mLiveReserveTv != null) {
            mLiveReserveTv.setGravity(Gravity.START);
            mLiveReserveTv.setGravity(Gravity.CENTER_VERTICAL);
            mLiveReserveTv.setPadding(0, 0, 0, 0);
            mLiveReserveTv.setBackgroundResource(R.color.tranparnt);

            // Produces "<live_start>   00:00:00" and disables the button.
            mLiveReserveTv.setText(String.format("%s%s%s", mActivity.getString(R.string.live_start), DEFAULT_SPACE, TIME_END));
            mLiveReserveTv.setEnabled(false);
        }


        if (mReserveReminderTitle != null) {
            mReserveReminderTitle.setText(String.format("%s%s%s", mActivity.getString(R.string.live_start), DEFAULT_SPACE, TIME_END));
            mReserveReminderTitle.setEnabled(false);
        }

        closeDialog();
    }

    /**
     * Hands the last seconds to CountDownView, whose end listener hides it and finishes through
     * reserveTimeEnd.
     */
    private void second3left() {
        if (mLiveRoomFragment != null) {
            mLiveRoomFragment.reserveSecond3Left();
        }
        if (mCountDownView != null) {
            mCountDownView.setVisibility(View.VISIBLE);
            mCountDownView.setOnCountDownEndListener(() -> {
                if (mCountDownView != null) {
                    mCountDownView.setVisibility(View.GONE);
                }
                reserveTimeEnd();
            });
            mCountDownView.startCountDown();
        }
    }

    private String getLeftTime(long time) {

        if (mActivity == null) {
            return null;
        }


        String recondTime = TimeFormatUtils.formatDuration(time);
        // Exact string match, so this fires only on a tick whose formatted time is exactly
        // TIME_3000.
        if (TIME_3000.equals(recondTime)) {
            second3left();
        }


        String backStr = mActivity.getString(R.string.live_reserve_start_time_back);
        String startTime = mActivity.getString(R.string.live_reserve_start_time);

        // The back suffix is appended only if formatDuration did not already include it; the start
        // suffix always follows.
        if (recondTime.contains(backStr)) {
            recondTime = recondTime + startTime;
        } else {
            recondTime = recondTime + backStr + startTime;
        }

        // Preview mode returns the bare time text without a reserve prefix.
        if (mIsPreview) {
            return String.format("%s", recondTime);
        }


        String reserveRightLeftTime;
        // Example: when not reserved the text is "<live_reserve>   <time><back><start>"; after
        // success the prefix is live_reserve_success.
        if (mLiveReserveSuccess) {
            reserveRightLeftTime = String.format("%s%s%s", mActivity.getString(R.string.live_reserve_success), DEFAULT_SPACE, recondTime);
        } else {
            reserveRightLeftTime = String.format("%s%s%s", mActivity.getString(R.string.live_reserve), DEFAULT_SPACE, recondTime);
        }
        return reserveRightLeftTime;
    }

    private void createExecutorService() {
        if (mScheduledExecutorService == null) {
            // Three daemon threads named scheduled-pool-N; daemon threads do not keep the process
            // alive.
            mScheduledExecutorService = new ScheduledThreadPoolExecutor(3, new BasicThreadFactory.Builder().namingPattern("scheduled-pool-%d").daemon(true).build());
        }
    }

    /**
     * Stops only the countdown timer; a CountDownView already running and the reminder bar are
     * left as they are.
     */
    public void cancel() {
        cancelCountTimeTask();
    }


    private void cancelCountTimeTask() {
        if (mCountTimeTimerTask != null) {
            // The task is cancelled and the executor shut down, so no further ticks are posted.
            mCountTimeTimerTask.cancel();
            mCountTimeTimerTask = null;
        }
        if (mScheduledExecutorService != null) {
            mScheduledExecutorService.shutdown();
            mScheduledExecutorService = null;
        }
    }


    /**
     * 预约点击量
     */
    public void trackOnClickLiveReserve(Context context, LiveInfo info) {
        // Sends a click log with the live status; any exception while building or sending it is
        // printed and swallowed.
        if (info == null) {
            return;
        }
        int referId = info.moment_live_id;
        int type = info.type;
        int moment_live_status = info.status_int;
        try {
            String eventName = HaUtils.getActivityPageName(context);
            String previousPage = HaUtils.getActivityPrePage(context);

            Map<String, String> parameter = new HashMap<>();
            parameter.put("status_int", String.valueOf(moment_live_status));

            JSONObject param = Param.createClickParams(null, null, "预约按钮点击量", null, parameter);
            GalreNia galreNia = GalreNiaFactory.createClickLog(eventName, previousPage, param);
            galreNia.refer = 17;
            galreNia.referId = referId;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
