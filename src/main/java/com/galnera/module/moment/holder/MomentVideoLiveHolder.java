/*
 * Shows one video-live moment as a list card and drives its look and clicks from the moment's
 * status_int: 0 shows a countdown and a reserve action, 1 shows the live state, 2 the ended state.
 * bind stores the item, then updateLiveStatus styles the card and, for status 0, starts an Rx
 * interval that counts down and, once the start time has passed, switches the item to status 1 and
 * binds it again. Clicks on the status frame and the card open the live room or run the reserve
 * flow (login check, confirm dialog, network request, calendar entry) and send analytics events.
 * The origin set by setOrigin is read inside bind, so it must be set first to affect padding and
 * reserved state; cancel or recycle stops the countdown.
 */
package com.galnera.module.moment.holder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.calenda.CalendarController;
import com.galnera.component.calenda.CalendarReminderUtils;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.module.user.NotificationSettingsUtils;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.NotificationsUtils;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.CommonAlertDialog;
import com.galnera.widget.SignalAnimationView;
import com.lzy.okgo.model.Response;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MomentVideoLiveHolder extends BaseViewHolder implements IViewHolder<Moment> {

    /**
     * Layout this card is built from; the ids looked up by the binder must exist in it.
     */
    public static int RES_ID = R.layout.item_moment_list_video_live;

    /**
     * Resolved once from the item view and used for strings, colours, dialogs, the calendar and
     * starting LiveRoomActivity.
     */
    protected Activity mActivity;


    public MomentVideoLiveHolder(View view) {
        super(view);
        // Must run before the click subscriptions below, because they wrap mLiveStatusFl and
        // mCardView, which are null until the binder fills them.
        ButterKnife.bind(this, view);
        mActivity = ContextCompactUtils.getActivityFromView(view);

        // mLiveStatus is read when the click happens, not when it is subscribed. A status changed
        // by a later bind or by the countdown therefore picks the right action.
        ViewClick.clicks(mLiveStatusFl).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void args) {
                setLiveBtnClickListener(mLiveStatus);
            }
        });

        ViewClick.clicks(mCardView)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void args) {
                goLiveDetail();
                trackToDetail(mItem.status_int);
            }
        });
    }

    @Override
    public void bind(Moment item) {
        if (item == null) {
            return;
        }
        // With origin "6101" the card loses its vertical padding; every other origin gets 14dp top
        // and bottom. Both cases keep 16dp on the sides.
        if (String.valueOf(6101).equals(mOrigin)) {
            mItemAllFl.setPadding(ConvertUtils.dp2px(16), 0, ConvertUtils.dp2px(16), 0);
        } else {
            mItemAllFl.setPadding(ConvertUtils.dp2px(16), ConvertUtils.dp2px(14), ConvertUtils.dp2px(16), ConvertUtils.dp2px(14));
        }
        itemView.setVisibility(View.VISIBLE);
        mItem = item;
        // Origin "6101" also marks the card as reserved. That changes the status 0 label and
        // background, and makes the status frame open the room instead of offering a reservation.
        if (String.valueOf(6101).equals(mOrigin)) {
            mIsReserve = true;
        } else {
            mIsReserve = false;
        }
        mAdLabel.setVisibility(ObjectUtils.isEmpty(mItem.live_type_name)?View.GONE:View.VISIBLE);
        mAdLabel.setText(mItem.live_type_name);
        mLiveStatus = item.status_int;
        // Label fallback order: the server's status_button_text, then the item's own string
        // resource, then the generic "see" text if that resource resolves to empty.
        // updateLiveStatus may still overwrite it for status 0.
        if (TextUtils.isEmpty(item.status_button_text)) {
            int liveButtonText = item.getMomentLiveButtonText();
            String statusButN = mActivity.getString(liveButtonText);
            mLabelTv.setText(ObjectUtils.isEmpty(statusButN)?mActivity.getString(R.string.moment_live_see):statusButN);

        } else {
            mLabelTv.setText(item.status_button_text);
        }
        // Must come after the label is set, because status 0 replaces mLabelTv with the reserve
        // text.
        updateLiveStatus();
        mContent.setText(mItem.title);
        Options options = new Options().placeholder(ViewUtils.getPlaceholderRes()).error(ViewUtils.getPlaceholderRes());
        // GIF paths are turned into a JPG variant for the background. An empty path still calls
        // the loader, with an empty URL and the same placeholder and error options.
        if (!TextUtils.isEmpty(item.img_path)) {
            String bigImage = CDNImageArguments.getJpgFromGif(item.img_path);

            ImageLoader.displayImage(mActivity, mLiveBgIv, bigImage, options);
        } else {
            ImageLoader.displayImage(mActivity, mLiveBgIv, "", options);
        }
    }

    /**
     * Status 0 sends no event, status 1 sends one only for origin "6001", and status 2 always
     * sends one.
     */
    private void trackToDetail(int liveStatus) {
        switch (liveStatus) {
            case 0://预约中状态
                break;
            case 1://直播中状态
                if (String.valueOf(6001).equals(mOrigin)) {
                    BaseUMTracker.track("moment_live", "24小时列表-视频直播进行状态，点击进入详情的数量");
                }
                break;
            case 2://结束状态
                BaseUMTracker.track("moment_live", "24小时列表-视频直播结束状态，点击进入详情的数量");
                break;
        }
    }

    /**
     * True only when bind saw origin "6101". The countdown sets it too, but the bind that follows
     * recomputes it from the origin.
     */
    private boolean mIsReserve;

    /**
     * Status 2 opens the room. Status 1 opens the room, adds the "6001" event and adds the "6101"
     * mark via toLiveDetailMark. Status 0 either starts the reserve flow or opens the room. Any
     * other value does nothing.
     */
    private void setLiveBtnClickListener(int status) {
        switch (status) {
            case 2:
                goLiveDetail();
                BaseUMTracker.track("moment_live", "24小时列表-视频直播结束状态，点击进入详情的数量");
                break;
            case 1:
                goLiveDetail();
                if (String.valueOf(6001).equals(mOrigin)) {
                    BaseUMTracker.track("moment_live", "24小时列表-视频直播进行状态，点击进入详情的数量");
                }
                toLiveDetailMark();
                break;
            case 0:
                // The reserve flow needs a non-reserved card and an activity; otherwise a status 0
                // click just opens the live room.
                if (!mIsReserve && null != mActivity) {
                    if (null != mItem) {
                        trackOnClickReserveLiveFrom24NewList(mActivity, mItem.moment_live_id, mItem.type, mItem.status_int);
                    }
                    // When the user is not logged in, the method returns here. That skips the
                    // dialog and also the origin events below.
                    if (!LoginUtils.checkLogin(mActivity)) {
                        return;
                    }
                    CommonAlertDialog dialog = new CommonAlertDialog(mActivity);
                    dialog.setButtonString(mActivity.getString(R.string.cancel), mActivity.getString(R.string.commit))
                            .setData(mActivity.getString(R.string.reserve_live_remind), "", mActivity.getString(R.string.moment_live_tips_msg)).setCancelable(false);
                    dialog.setItemClickListener((dlg, which) -> {
                        // Only the confirm button (which == 1) reserves. After the request it
                        // sends the user to notification settings if notifications are disabled.
                        if (which == 1) {
                            reqReserve();
                            if (!NotificationsUtils.isNotificationsEnabled(mActivity)) {
                                new NotificationSettingsUtils().jmp(mActivity);
                            }
                            BaseUMTracker.track("moment_live", "24小时列表-预约弹窗，点击确定的数量");
                        }
                    });
                    dialog.show();
                } else {
                    goLiveDetail();
                }
                // Runs whether the dialog was shown or the room was opened. Only the not-logged-in
                // return above skips it.
                if (String.valueOf(6001).equals(mOrigin)) {
                    BaseUMTracker.track("moment_live", "24小时列表-视频直播预约状态，点击“点此预约”的数量");
                }
                toLiveDetailMark();
                break;
        }
    }


    private void toLiveDetailMark() {
        if (String.valueOf(6101).equals(mOrigin)) {
            BaseUMTracker.track("moment_live", "24热门列表-已预约弹层，点击进入视频直播详情的数量");
        }
    }

    /**
     * Does nothing until an item is bound. The click events it sends depend on the origin: "6001"
     * and "6101" each log a different one.
     */
    private void goLiveDetail() {
        if (null == mItem) {
            return;
        }
        LiveRoomActivity.start(mActivity, mItem.moment_live_id);
        if (String.valueOf(6001).equals(mOrigin)) {
            trackOnClickGoDetailFrom24NewList(mActivity,String.valueOf(mItem.moment_live_id));
        }
        if (String.valueOf(6101).equals(mOrigin)) {
            trackOnClickHaveReserveLive2From24NewList(mActivity, mItem.moment_live_id, mItem.type, mItem.status_int);
        }
    }


    /**
     * The request runs on the IO scheduler and its result is handled on the main thread, where
     * addCalendar touches views and toasts.
     */
    private void reqReserve() {
        if (null == mItem) {
            return;
        }
        new MomentModel().reqReserveMomentLive(mItem.moment_live_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                        if (response == null) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        // A calendar entry is written only for a successful body while an item is
                        // still bound. A null response, a null body or an unsuccessful body ends
                        // silently here.
                        if (response.body().success) {
                            if (mItem == null) {
                                return;
                            }
                            addCalendar();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
    private void addCalendar() {
        if (null == mItem || null == mActivity) {
            return;
        }
        try {
            CalendarController.CalendarInfo calendarInfo = new CalendarController.CalendarInfo();
            calendarInfo.title = mActivity.getString(R.string.galnera_app, mItem.title);
            calendarInfo.description = mActivity.getString(R.string.u_live_start_p_to_galnera_app_see);
            // start_time is in seconds and the reminder takes milliseconds, e.g. 1,000 s becomes
            // 1,000,000 ms.
            calendarInfo.reminderTime = (mItem.start_time) * 1000L;
            calendarInfo.previousDate = 10;
            CalendarController.newInstance().setListener(new CalendarReminderUtils.OnAddCalendarListener() {
                @Override
                public void callBack(int state) {
                    // States 1 and 2 show the "reserved and written to calendar" toast; any other
                    // state shows the plain reserved toast.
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
     * Compared only with "6001" and "6101"; null or any other value matches neither.
     */
    private String mOrigin;

    /**
     * Copy of status_int taken in bind. The click handler and updateLiveStatus switch on it.
     */
    private int mLiveStatus;

    /**
     * Filled only through setBundle, which merges into it.
     */
    private Bundle mBundle = new Bundle();

    protected Moment mItem;

    /**
     * The single active countdown. unSubscribe cancels it and sets this to null.
     */
    private Subscription mSubscription;

    /**
     * Assigned by the view binder from the layout and set back to null by its unbind.
     */
    TextView mLabelTv;
    FrameLayout mLiveStatusFl;
    CardView mCardView;
    ImageView mVideoCameraIv;
    LinearLayout mSubscribeTimeAll;
    TextView mTimeTv;
    SignalAnimationView mLiveLoadingView;
    ImageView mLiveBgIv;
    TextView mAdLabel;
    TextView mContent;
    TextView mJoinPersonNum;
    TextView mLiveStatusTv;
    FrameLayout mItemAllFl;

    private long mLeftAllTime;//剩余毫秒数
    private int mAdapterPosition;

    /**
     * Used when the remaining time is under 24 hours.
     */
    private DateFormat mDateFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * Used for minutes and seconds when the hour count is written out separately.
     */
    private DateFormat mDateFormat2 = new SimpleDateFormat("mm:ss");

    private long mTimeInterval = 1000L; //默认1s执行一次

    private void updateLiveStatus() {
        if (null == mItem) {
            return;
        }

        int imageResId;
        mSubscribeTimeAll.setVisibility(mLiveStatus == 0 ? View.VISIBLE : View.GONE);
        // The camera icon shows while live, or when ended with room_info reporting a playback.
        if (mItem.status_int == 1 || (mItem.status_int == 2 && mItem.room_info != null && mItem.room_info.is_playback)) {
            mVideoCameraIv.setVisibility(View.VISIBLE);
        } else {
            mVideoCameraIv.setVisibility(View.GONE);
        }
        mJoinPersonNum.setText(mItem.getJoinPersonNum(mActivity));
        imageResId = R.drawable.ic_news_video_live_label;
        // Default status background. Only the reserved status 0 case replaces it.
        mLiveStatusFl.setBackgroundResource(ViewUtils.getResource(mActivity, imageResId));
        switch (mLiveStatus) {
            case 0://预约中
                if (mIsReserve) {
                    mLabelTv.setText(mActivity.getString(R.string.moment_live_reserve_success));
                    mLiveStatusFl.setBackgroundResource(ViewUtils.getResource(mActivity, R.drawable.ic_news_video_live_label_reserve));
                } else {
                    mLabelTv.setText(mActivity.getString(R.string.live_reserve));
                }
                mLiveStatusTv.setText(ObjectUtils.isEmpty(mItem.status_label_text)?mActivity.getString(R.string.moment_live_reserve_ing):mItem.status_label_text);
                // Only status 0 counts down; statuses 1 and 2 stop any interval left over from an
                // earlier bind of this recycled holder.
                startTimerSubscribe();
                mLiveLoadingView.setColor(ContextCompat.getColor(mActivity, R.color.color_ff23ff1a));
                mLiveLoadingView.startAnimation();
                break;

            case 1://直播中
                mLiveStatusTv.setText(ObjectUtils.isEmpty(mItem.status_label_text)?mActivity.getString(R.string.moment_live_ing):mItem.status_label_text);
                mLiveLoadingView.setColor(ContextCompat.getColor(mActivity, R.color.color_ffee2020));
                mLiveLoadingView.startAnimation();
                unSubscribe();
                break;
            case 2://结束
                mLiveStatusTv.setText(ObjectUtils.isEmpty(mItem.status_label_text)?mActivity.getString(R.string.moment_live_end):mItem.status_label_text);
                mLiveLoadingView.setColor(ContextCompat.getColor(mActivity, R.color.color_ff60606060));
                mLiveLoadingView.stopAnimation();
                unSubscribe();
                break;
        }
    }

    /**
     * Counts down to five seconds after the start. Example: if the start is 90 s away, this gives
     * 95,000 ms, which shows as 00:01:35.
     */
    private void startTimerSubscribe() {
        mLeftAllTime = (mItem.start_time * 1000L + 5 * 1000L) - System.currentTimeMillis(); //倒计时在开播时间后5秒结束
        // A start already more than five seconds past is clamped to 0, so the display reads
        // 00:00:00 until the first tick flips the status.
        if (mLeftAllTime < 0) {
            mLeftAllTime = 0;
        }
        setTimeText(mLeftAllTime);
        // Cancels any earlier interval so that only one tick stream lowers mLeftAllTime.
        unSubscribe();
        Subscriber subscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                // Each tick subtracts one interval. Example: with 2,500 ms left, ticks give 1,500,
                // then 500, then -500; the third tick ends the countdown.
                mLeftAllTime = mLeftAllTime - mTimeInterval;
                if (mLeftAllTime >= 0) {
                    setTimeText(mLeftAllTime);
                } else {
                    // Stops the interval first, then marks the item live and clears its label
                    // text. Re-binding then routes through status 1, which shows the live state.
                    unSubscribe();
                    if (mItem != null) {
                        mItem.status_int = 1;
                        mIsReserve = true;
                        mItem.status_label_text = null;
                        bind(mItem);
                    }
                }
            }
        };

        // Observable.interval emits first after one full period and off the main thread. observeOn
        // moves each tick to the main thread before it touches the views.
        mSubscription = Observable.interval(mTimeInterval, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Safe to call repeatedly, because the reference is cleared after the first cancel.
     */
    private void unSubscribe() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    private void setTimeText(long totalTime) {
        if (mTimeTv == null) {
            return;
        }
        String timeStr = formatLongTimeToStr(totalTime);
        mTimeTv.setText(Utils.setMediumBoldSpanText(timeStr));
    }

    /**
     * Takes a millisecond count. The hour is computed directly and capped at 99. Example: 30 h is
     * 108,000,000 ms, which prints as "30:00:00"; 95,000 ms prints as "00:01:35".
     */
    private String formatLongTimeToStr(Long seconds) {
        long hour = 0;

        hour = seconds / (60 * 60 * 1000);
        if (hour > 99) {
            hour = 99;
        }

        String dateStr;
        // The formatters use the default time zone, so subtracting its raw offset makes them print
        // the duration itself rather than a shifted clock time.
        long _seconds = seconds - TimeZone.getDefault().getRawOffset();
        if (hour >= 24) {
            dateStr = hour + ":" + mDateFormat2.format(_seconds);
        } else {
            dateStr = mDateFormat.format(_seconds);
        }

        return dateStr;
    }

    /**
     * Stops the countdown. The card stays as it was last drawn.
     */
    public void cancel() {
        unSubscribe();//结束倒计时
    }

    public void recycle() {
        cancel();
    }

    public void setAdapterPosition(int adapterPosition) {
        mAdapterPosition = adapterPosition;
    }

    public void setOrigin(String origin) {
        mOrigin = origin;
    }

    /**
     * A null bundle is ignored; otherwise its entries are merged into mBundle, and later keys
     * overwrite earlier ones.
     */
    public void setBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        if (mBundle == null) {
            mBundle = new Bundle();
        }

        mBundle.putAll(bundle);
    }

    /**
     * 24列表视频直播-点击视频直播的数量
     */
    public void trackOnClickGoDetailFrom24NewList(Context context,String live_id){
        try {
            // The position sent is getAdapterPosition() + 1, so the first row reports 1.
            GalreNia log = GalreNiaFactory.createClickLog(
                    HaUtils.getActivityPageName(context),
                    HaUtils.getActivityPrePage(context),Param.createClickParams("45", String.valueOf(getAdapterPosition() + 1), "点击24小时内容详情页"));
            // The live id arrives as a string and is parsed back to a number for objectId.
            log.objectId = HaUtils.parseInt(live_id);
            log.objectType = ObjectType.MOMENT_LIVE;
            HaAgent.onEvent(log);
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    /**
     * 预约中直播-预约按钮点击量
     */
    public void trackOnClickReserveLiveFrom24NewList(Context context,int live_id,int type,int status_int){
        try {
            String pre_page_id = HaUtils.getActivityPageName(context);
            String event_name = HaUtils.getActivityPrePage(context);
            // The type and status_int values travel as string parameters next to the fixed event
            // text.
            Map<String, String> params = new HashMap<>();
            params.put("type", String.valueOf(type));
            params.put("status_int", String.valueOf(status_int));
            GalreNia log = GalreNiaFactory.createClickLog(pre_page_id,event_name,Param.createClickParams(null, null, "预约中直播-预约按钮点击量", null, params));
            log.objectType = ObjectType.MOMENT_LIVE;
            log.objectId = live_id;
            HaAgent.onEvent(log);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 已预约直播弹层-直播点击次数
     */
    public void trackOnClickHaveReserveLive2From24NewList(Context context,int live_id,int type,int status_int){
        // Builds the same kind of event as the reserve tracker, with a different event text. Any
        // exception is printed and the click continues untracked.
        try {
            String pre_page_id = HaUtils.getActivityPageName(context);
            String event_name = HaUtils.getActivityPrePage(context);
            Map<String, String> params = new HashMap<>();
            params.put("type", String.valueOf(type));
            params.put("status_int", String.valueOf(status_int));
            GalreNia log = GalreNiaFactory.createClickLog(pre_page_id,event_name,Param.createClickParams(null, null, "已预约直播弹层-直播点击次数", null, params));
            log.objectType = ObjectType.MOMENT_LIVE;
            log.objectId = live_id;
            HaAgent.onEvent(log);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
