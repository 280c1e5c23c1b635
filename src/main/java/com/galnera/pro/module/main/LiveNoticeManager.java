/*
 * Shows a sliding card at the bottom of the top activity to announce a live broadcast, driven by
 * periodic polling of the live list. The constructor schedules a first check 5 seconds past the
 * next half-minute mark; that check fetches the list and starts a 30-second polling interval. Each
 * fetch passes the first live whose id is not yet in the locally saved id list to showNotice.
 * showNotice attaches the card only over the main activity in portrait and saves the id. The card
 * leaves by close, click-through or a 10-second timer, and release stops the scheduled work.
 */
package com.galnera.pro.module.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.module.action.LiveApi;
import com.galnera.pro.widget.tabbar.ProTabBar;
import com.galnera.ui.activity.SubmitCommentActivity;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.NumberParser;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.SignalAnimationView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import app.activity.ActivityManager2;
import android.animation.AnimatorListenerAdapter;
import lifecycle.LifecycleComponent;
import subscriber.HttpSubscriber;
import app.tracking2.EventTracker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * @文件功能: 开播提醒悬浮窗管理
 */
public class LiveNoticeManager implements LifecycleComponent {

    public static final String TAG = "LiveNoticeManager";

    /**
     * Used only for the alive check and for binding each list request to its destroy event; the
     * card itself is attached to topActivity.
     */
    private RxAppCompatActivity hostActivity;
    /**
     * Reassigned by isNotOnMainPage and showNotice on every show attempt; the click handlers later
     * open the live room from whatever activity it holds then.
     */
    private RxAppCompatActivity topActivity;
    /**
     * The window decor view the current card was added to; removeNoticeView needs it to detach the
     * card and then clears it.
     */
    private FrameLayout decorView;
    private View noticeView;
    private LinearLayout contentLayout;
    private ImageView pictureView;
    private ImageView closeView;
    private TextView statusView;
    private TextView titleView;
    private TextView seeView;
    private SignalAnimationView loadingView;

    /**
     * True from the moment the card is added until removeNoticeView detaches it, so at most one
     * card is on screen.
     */
    private boolean showing;
    /**
     * Navigation bar height in pixels, or 0 when no navigation bar is detected; it keeps the card
     * above that bar.
     */
    private int bottomOffset;
    /**
     * How far the card travels off-screen in the slide-in and slide-out animations; recomputed on
     * each show.
     */
    private int slideDistance;
    private String pictureUrl;

    /**
     * Current polling interval; cancelPolling unsubscribes and clears it so that only one interval
     * runs.
     */
    private Subscription pollSubscription;

    /**
     * Held as one instance because removeCallbacks only matches the same Runnable object that
     * postDelayed received.
     */
    private final Runnable refreshAndPollRunnable = this::refreshAndPoll;

    private static final long POLL_INTERVAL_SECONDS = 30;
    private static final long POLL_DELAY_SECONDS = 30;
    private static final long AUTO_DISMISS_MILLIS = 10 * 1000;

    /**
     * Only the seconds field of the formatted time is read, to align the first check to the half
     * minute.
     */
    @SuppressLint("SimpleDateFormat")
    private final static DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * bottomOffset stays 0 unless the ImmersionBar.hasNavigationBar check passes, and slideDistance
     * starts at 100dp plus that offset. Constructing the manager also schedules the first timed
     * check.
     */
    public LiveNoticeManager(RxAppCompatActivity hostActivity) {
        this.hostActivity = hostActivity;
        if (ImmersionBar.hasNavigationBar(this.hostActivity)) {
            bottomOffset = ImmersionBar.getNavigationBarHeight(this.hostActivity);
        }
        slideDistance = CommonUtils.dpToPx(100f) + bottomOffset;
        scheduleNextCheck();
    }

    /**
     * Removes a first check that has not run yet and stops polling; a card already on screen stays
     * attached.
     */
    public void release() {
        com.galnera.base.App.getMainHandler().removeCallbacks(refreshAndPollRunnable);
        cancelPolling();
    }

    /**
     * Cancelling first means a repeated start replaces the old interval instead of adding a second
     * one. The first tick comes after 30 seconds and then every 30 seconds, delivered on the main
     * thread where fetchLiveList and the view work run.
     */
    private void schedulePolling() {
        cancelPolling();
        Subscriber<Long> subscriber = new Subscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                fetchLiveList();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        };
        pollSubscription = Observable.interval(POLL_DELAY_SECONDS, POLL_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void cancelPolling() {
        if (pollSubscription != null) {
            pollSubscription.unsubscribe();
            pollSubscription = null;
        }
    }

    /**
     * Returns without effect unless no card is showing, the top activity is the main activity and
     * the screen is in portrait. Any exception while building or attaching the card is printed and
     * swallowed.
     */
    private void showNotice(LiveInfo item) {
        if (item == null) {
            return;
        }
        try {
            if (showing) {
                return;
            }
            // Besides answering the check, this call also refreshes topActivity.
            if (isNotOnMainPage()) {
                return;
            }
            topActivity = ActivityManager2.getInstance().getTopActivity();
            if (topActivity == null) {
                return;
            }
            if (ScreenUtils.isLandscape()) {
                return;
            }
            // When the top screen is the comment submission screen, the card is attached to the
            // activity beneath it.
            if (topActivity instanceof SubmitCommentActivity) {
                topActivity = ActivityManager2.getInstance().getPreviousActivity();
            }
            noticeView = createNoticeView(item);
            if (noticeView == null) {
                return;
            }
            // Attaching to the decor view puts the card above the whole content of that window.
            decorView = (FrameLayout) topActivity.getWindow().getDecorView();
            decorView.addView(noticeView);
            showing = true;
            // The 49dp extra matches the bottom margin given in createNoticeView, so the card
            // starts fully below the screen edge; e.g. at density 3 with no navigation bar, 300 +
            // 147 = 447 px.
            slideDistance = CommonUtils.dpToPx(100f) + bottomOffset;
            if (topActivity instanceof ProMainActivity) {
                slideDistance += CommonUtils.dpToPx(49);
            }
            ObjectAnimator translationY = ObjectAnimator.ofFloat(noticeView, "translationY", slideDistance, 0);
            translationY.setDuration(300);
            translationY.start();
            // 保存本地
            List<Integer> cacheList = GalneraSpCache.getLiveNoticeIdList();
            if (cacheList == null) {
                cacheList = new ArrayList<>();
            }
            if (!cacheList.contains(item.moment_live_id)) {
                cacheList.add(item.moment_live_id);
            }
            GalneraSpCache.saveLiveNoticeIdList(cacheList);
            // 倒计时消失
            noticeView.postDelayed(this::onAutoDismiss, AUTO_DISMISS_MILLIS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the main activity counts as the main page; any other top activity, or none, yields
     * true.
     */
    private boolean isNotOnMainPage() {
        topActivity = ActivityManager2.getInstance().getTopActivity();
        // 只在首页弹出
        return !(topActivity instanceof ProMainActivity);
    }

    /**
     * Builds the card for one live and wires its clicks; it also overwrites the shared child view
     * fields with this card's views.
     */
    @SuppressLint("InflateParams")
    private View createNoticeView(LiveInfo item) {
        if (item == null) {
            return null;
        }
        if (topActivity == null) {
            return null;
        }
        // Inflated with no parent, so the root's XML layout params are dropped and are set by hand
        // below.
        View view = LayoutInflater.from(topActivity).inflate(R.layout.layout_live_notice, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Bottom margin keeps the card above the navigation bar, and also above the 49dp bar at
        // the bottom of the main activity.
        layoutParams.bottomMargin = topActivity instanceof ProMainActivity ? bottomOffset + CommonUtils.dpToPx(49) : bottomOffset;
        layoutParams.gravity = Gravity.BOTTOM;
        view.setLayoutParams(layoutParams);

        contentLayout = view.findViewById(R.id.content_layout);
        pictureView = view.findViewById(R.id.iv_picture);
        closeView = view.findViewById(R.id.iv_close);
        statusView = view.findViewById(R.id.tv_live_status);
        titleView = view.findViewById(R.id.tv_live_title);
        seeView = view.findViewById(R.id.tv_live_see);

        loadingView = view.findViewById(R.id.live_loading_view);

        // Status 0 and 1 start the signal animation in green or red, status 2 stops it in grey;
        // any other value leaves the view as inflated.
        switch (item.status_int) {
            case 0:
                if (loadingView != null) {
                    loadingView.setColor(ContextCompat.getColor(topActivity, R.color.color_ff23ff1a));
                    loadingView.startAnimation();
                }
                break;
            case 1:
                if (loadingView != null) {
                    loadingView.setColor(ContextCompat.getColor(topActivity, R.color.pro_standard_red_f53452));
                    loadingView.startAnimation();
                }
                break;
            case 2:
                if (loadingView != null) {
                    loadingView.setColor(ContextCompat.getColor(topActivity, R.color.color_ff60606060));
                    loadingView.stopAnimation();
                }
                break;
        }

        ViewUtils2.setTextAll(item.status_label_text, statusView);
        ViewUtils2.setTextAll(item.title, titleView);
        ViewUtils2.setTextAll(item.status_button_text, seeView);

        pictureUrl = item.img_path;
        // Requests the image sized to a 34dp square, shown blurred with the placeholder used both
        // while loading and on error.
        String url = ImageUrlBuilder.buildInterlacedUrl(pictureUrl, CommonUtils.dpToPx(34), CommonUtils.dpToPx(34));
        DisplayOptions options = new DisplayOptions();
        options.setErrorResId(ColorUtils.getPlaceholderRes()).setPlaceholderResId(ColorUtils.getPlaceholderRes());
        ImageLoader.displayBlurredWithOptions(topActivity, pictureView, url, options);

        // 点击详情
        contentLayout.setOnClickListener(v -> onNoticeClick(item, v));
        // 关闭小窗
        ViewClickUtils.debouncedClicks(closeView).subscribe(this::onCloseClick);
        // 查看直播
        ViewClickUtils.debouncedClicks(seeView).subscribe(aVoid -> onSeeClick(item, aVoid));
        return view;
    }

    private void onAutoDismiss() {
        dismissNotice();
    }

    /**
     * 点击直播提醒
     */
    private void onNoticeClick(LiveInfo item, View view) {
        openLiveRoom(item);
    }

    /**
     * 点击关闭
     */
    private void onCloseClick(Void aVoid) {
        dismissNotice();
    }

    /**
     * 点击观看
     */
    private void onSeeClick(LiveInfo item, Void aVoid) {
        openLiveRoom(item);
    }

    /**
     * Opens the live room, slides the card away and counts the click. On the main activity it also
     * logs a module click tagged with the current tab; e.g. tab index 2 gives content made of the
     * deep_for_track tab title plus the 开播提醒 suffix.
     */
    private void openLiveRoom(LiveInfo item) {
        if (item == null) {
            return;
        }
        LiveRoomActivity.start(topActivity, item.moment_live_id);
        dismissNotice();
        EventTracker.onEvent("live_notice", "开播提醒浮窗点击次数");
        if (!(topActivity instanceof ProMainActivity)) {
            return;
        }
        ProTabBar mTabBar = ((ProMainActivity) topActivity).getTabBar();
        if (mTabBar == null) {
            return;
        }
        int index = mTabBar.getCurrentIndex();
        // Only the four tab indexes 0 to 3 have a title to log; other indexes skip the log.
        if (index < 0 || index > 3) {
            return;
        }
        int titleResId = 0;
        switch (index) {
            case 0:
                titleResId = R.string.pro_main_tab_choice;
                break;
            case 1:
                titleResId = R.string.pro_main_tab_optional;
                break;
            case 2:
                titleResId = R.string.pro_main_tab_deep_for_track;
                break;
            case 3:
                titleResId = R.string.pro_main_tab_mine;
                break;
        }
        if (titleResId == 0) {
            return;
        }
        HaUploader.addLog(LogBuilderFactory.create()
                .from(topActivity)
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("page_position", "开播提醒")
                .addCustomParam("live_id", String.valueOf(item.moment_live_id))
                .addCustomParam("content", String.format("%s_开播提醒", topActivity.getString(titleResId)))
                .build());
    }

    /**
     * 直播间埋点
     */
    private void trackEvent(LiveInfo liveEntity, String event) {
        if (liveEntity == null) {
            return;
        }
        try {
            String liveId = String.valueOf(liveEntity.moment_live_id);
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(topActivity)
                    .setActionType(1)
                    .setEventName(event)
                    .addCustomParam("live_id", liveId)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delay until the next :00 or :30 second mark, plus 5 seconds. E.g. at 12:00:47 the seconds
     * are 47 % 30 = 17, the offset is 30 - 17 = 13, then 18 seconds, so it runs at 12:01:05; at
     * 12:00:30 it waits 5 seconds. A leading zero is stripped first, so 07 is parsed as 7.
     */
    private void scheduleNextCheck() {
        try {
            long current = System.currentTimeMillis();
            String timeString = timeFormat.format(current);
            String time = timeString.split(":")[2];
            int seconds = NumberParser.parseInt(time.startsWith("0") ? time.substring(1) : time) % 30;
            int offset = seconds == 0 ? 0 : (30 - seconds);
            offset = offset + 5;
            com.galnera.base.App.getMainHandler().postDelayed(refreshAndPollRunnable, offset * 1000);
        } catch (Exception e) {
            e.printStackTrace();
            // If the time cannot be computed, polling starts right away, so the first fetch comes
            // 30 seconds later.
            startPolling();
        }
    }

    /**
     * Fetches once immediately, then leaves the following fetches to the 30-second interval.
     */
    private void refreshAndPoll() {
        fetchLiveList();
        startPolling();
    }

    /**
     * Slides the card down by slideDistance over 300ms and detaches it only when the animation
     * ends. A call made after removal returns at the null check.
     */
    private void dismissNotice() {
        if (noticeView == null) {
            return;
        }
        ObjectAnimator translationY = ObjectAnimator.ofFloat(noticeView, "translationY", 0, slideDistance);
        translationY.setDuration(300);
        translationY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                removeNoticeView();
            }
        });
        translationY.start();
    }

    /**
     * Clearing showing here is what allows the next poll to show a new card.
     */
    private void removeNoticeView() {
        try {
            if (decorView != null && noticeView != null) {
                decorView.removeView(noticeView);
                noticeView = null;
                decorView = null;
                showing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the request while the app is in the background (checked only when the activity tracker
     * exists) or when the host activity is no longer alive. The request is dropped when the host
     * is destroyed.
     */
    private void fetchLiveList() {
        if (com.galnera.base.App.getInstance().activityTracker != null) {
            if (!com.galnera.base.App.getInstance().activityTracker.isFrontDesk()) {
                return;
            }
        }
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(hostActivity)) {
            return;
        }
        LiveApi.create().getLiveInfoList()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(hostActivity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<List<LiveInfo>>>>(true) {

                    @Override
                    public void onNext(Response<HttpResponse<List<LiveInfo>>> response) {
                        // A missing body, missing data or an unsuccessful result ends the poll
                        // with nothing shown.
                        if (response == null || response.body() == null || response.body().data == null || !response.body().success) {
                            return;
                        }
                        List<LiveInfo> list = response.body().data;
                        if (ObjectUtils.isEmpty(list)) {
                            return;
                        }
                        List<Integer> cacheList = GalneraSpCache.getLiveNoticeIdList();
                        // With no saved ids, the first live is shown as is; showNotice ignores it
                        // if it is null.
                        if (ObjectUtils.isEmpty(cacheList)) {
                            LiveInfo entity = list.get(0);
                            showNotice(entity);
                            return;
                        }
                        // Shows the first live whose id is not saved; e.g. ids 11, 12, 13 with 11
                        // saved shows 12. If every id is saved, nothing is shown.
                        for (int i = 0; i < list.size(); i++) {
                            LiveInfo entity = list.get(i);
                            if (entity == null) {
                                continue;
                            }
                            if (!cacheList.contains(entity.moment_live_id)) {
                                showNotice(entity);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Detaches the card at once, with no slide-out animation, when the flag is true.
     */
    public void dismissIfForced(boolean dismiss) {
        if (dismiss) {
            removeNoticeView();
        }
    }

    /**
     * Restarts the 30-second interval; the first fetch comes 30 seconds after the call.
     */
    public void startPolling() {
        schedulePolling();
    }

    @Override
    public void onDestroy() {
        release();
    }
}
