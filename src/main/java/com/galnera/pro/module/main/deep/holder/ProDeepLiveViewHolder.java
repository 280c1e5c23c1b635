/*
 * Binds one LiveInfo item into a list row: cover image, title with optional highlight, status
 * badge, tag chips, start time and, for warm-up lives, a reserve button with a per-second
 * countdown. setData drives the binding. bindStatusViews picks which views to show from status_int
 * and from the host class name stored under "com.galnera.arg_class_name" in getArguments, then
 * bindTags builds the chips and ellipsizeTags trims them to the width left of the reserve button.
 * A row click opens the live room, records browse history and logs tracking. A reserve click
 * passes through a confirm dialog and an optional push guide to reserveLive, whose success marks
 * the item reserved, rebinds the row and adds a calendar reminder.
 */
package com.galnera.pro.module.main.deep.holder;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.common.ObjectType;
import com.galnera.common.ToastHelper;
import com.galnera.component.calenda.CalendarReminderHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.module.browserecord.ProBrowseLiveFragment;
import com.galnera.module.browserecord.ProBrowseRecordContainerFragment;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.module.moment.live.model.VisualTag;
import com.galnera.module.push.Callback;
import com.galnera.module.push.PushChannelGuideManager;
import com.galnera.module.push.PushChannelsKt;
import com.galnera.module.user.NotificationSettingsUtils;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.base.ProUtils;
import com.galnera.pro.module.action.LiveApi;
import com.galnera.pro.module.main.deep.ProMyLiveReservationListFragment;
import com.galnera.pro.module.main.deep.UnderTagLiveListActivity;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.LogUtilsKt;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.ObjectUtils;
import com.galnera.utils.PushChannelUtils;
import com.galnera.utils.SearchHighlightUtils;
import com.galnera.utils.TimeFormatUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.SignalAnimationView;
import com.lzy.okgo.model.Response;

import app.ui.drawable.DrawableFactory;
import subscriber.HttpSubscriber;
import app.tracking2.EventTracker;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class ProDeepLiveViewHolder extends BaseAdvancedViewHolder<LiveInfo> {

    public static final String TAG = "ProDeepLiveViewHolder";

    /**
     * Its measured width, not any real countdown value, sets the fixed width of mCountTimeTv in
     * adjustCountTimeWidth.
     */
    public static final String TIME_PLACEHOLDER = "00:00:00";

    @Bind(R.id.iv_live_picture)
    ImageView mLivePictureIv;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.live_loading_view)
    SignalAnimationView mLiveLoadingView;
    @Bind(R.id.tv_live_status)
    TextView mLiveStatusTv;
    @Bind(R.id.ll_status_layout)
    View mLiveStatusLl;
    @Bind(R.id.tv_people_num)
    TextView mPeopleNumTv;
    @Bind(R.id.tv_reserve)
    TextView mReserveTv;
    @Bind(R.id.tv_time_count)
    TextView mCountTimeTv;
    @Bind(R.id.tv_start)
    TextView mStartTv;
    @Bind(R.id.fl_tag_layout)
    FlexboxLayout mTagFlexLayout;
    @Bind(R.id.tv_time)
    TextView mTimeTv;

    // 倒计时
    private long countdownMillis;
    /**
     * Length of one countdown tick. Each tick subtracts exactly this amount from countdownMillis
     * instead of reading the clock again.
     */
    private final long intervalMillis = 1000L;
    /**
     * At most one countdown subscription is kept. It is cancelled before a new one starts, because
     * two live subscriptions would each subtract from the shared countdownMillis.
     */
    private Subscription countdownSubscription;
    private Subscription refreshSubscription;
    /**
     * Set once the countdown width has been fixed and never reset in this class. The width set for
     * the first countdown under 48 hours therefore stays for every later item this holder binds.
     */
    private boolean widthAdjusted;

    /**
     * mPeopleNumTv and mReserveTv must already be bound when super(view) returns, because they are
     * styled right away. The backgrounds and click subscriptions are set up once per holder, not
     * on each bind.
     */
    public ProDeepLiveViewHolder(View view) {
        super(view);
        final int stroke = ConvertUtils.dp2px(2);
        final int radius = ConvertUtils.dp2px(4);
        final int margin = ConvertUtils.dp2px(7);
        // All four corners use the 4dp radius. This colour resource goes through
        // ColorUtils.resolveResId, while the reserve drawable below passes its colour resource
        // directly.
        final Drawable peopleDrawable =
                DrawableFactory.roundRectDrawableRes(
                        context, radius, radius, radius, radius, ColorUtils.resolveResId(context, R.color.pro_standard_golden_e8c295_dark));
        ViewUtils2.setBackgroundAll(peopleDrawable, mPeopleNumTv);

        // 预约按钮的背景样式
        final Drawable subscribeDrawable =
                DrawableFactory.roundRectDrawableRes(
                        context, margin, margin, stroke, margin, R.color.pro_standard_red_f53452);
        ViewUtils2.setBackgroundAll(subscribeDrawable, mReserveTv);
        // ViewClickUtils.clicks emits Void events, which is why onItemClick and onReserveClick
        // take a Void parameter.
        ViewClickUtils.clicks(itemView).subscribe(this::onItemClick);
        ViewClickUtils.clicks(mReserveTv).subscribe(this::onReserveClick);
    }

    /**
     * Adds a calendar reminder for the live after a reservation succeeds. start_time is in
     * seconds, so 1_700_000_000 becomes 1_700_000_000_000 ms. The share URL is appended to the
     * description only when share_info exists and share_url passes ObjectUtils.isNotEmpty.
     */
    private void addToCalendar(LiveInfo live) {
        try {
            LogUtilsKt.logObject("addCalendar");
            CalendarReminderHelper.EventInfo eventInfo = new CalendarReminderHelper.EventInfo();
            eventInfo.title = context.getString(R.string.galnera_app, live.title);
            eventInfo.description = context.getString(R.string.u_live_start_p_to_galnera_app_see);
            eventInfo.beginTimeMillis = live.start_time * 1000L;
            if (live.share_info != null && com.blankj.utilcode.util.ObjectUtils.isNotEmpty(live.share_info.share_url)) {
                eventInfo.description = eventInfo.description + live.share_info.share_url;
            }

            // 提前提醒时间为 10 分钟
            eventInfo.reminderMinutes = 10;
            // showReserveToast receives the helper's result code, and that code decides whether
            // the toast mentions the calendar.
            final CalendarReminderHelper calendarReminderHelper = CalendarReminderHelper.create();
            calendarReminderHelper
                    .setCallback(ProDeepLiveViewHolder::showReserveToast)
                    .requestAndAddReminder(context, eventInfo);
        } catch (Exception e) {
            e.printStackTrace();
            // This method is reached only after the server has confirmed the reservation. The
            // fallback therefore still reports success, only without the calendar wording.
            ToastHelper.showShortRes(R.string.moment_live_reserve_success);
        }
    }

    /**
     * Reserves at once when push is unavailable or the OS is older than Oreo. Otherwise the push
     * guide runs first, and reserveLive is called only when the flow reports END or OPEN. Any
     * other status leaves the live unreserved. Each path dismisses the confirm dialog before
     * reserving.
     */
    private void enablePushForLive(long timestamp) {
        if (!PushChannelsKt.isPushAvailable() || !PushChannelsKt.isOreoOrLater()) {
            ProCommonDialog.dismissDialog(getContext());
            reserveLive();
            return;
        }
        // timestamp is the moment the confirm dialog was built, and it is handed to the guide
        // manager unchanged.
        PushChannelGuideManager.INSTANCE.showLivePushGuideDialogIfNeed(getContext(), timestamp, new Callback() {
            @Override
            public void callback(@NonNull Callback.FlowStatus status) {
                if (Callback.FlowStatus.END == status || Callback.FlowStatus.OPEN == status) {
                    ProCommonDialog.dismissDialog(getContext());
                    reserveLive();
                }
            }
        });
    }

    /**
     * 剩余小时数 < 48 时，按 00:00:00 的宽度固定倒计时控件的宽度
     *
     * @param countdownMillis 剩余毫秒
     */
    private void adjustCountTimeWidth(long countdownMillis) {
        // The measurement happens at most once per holder. Every later call returns here, even for
        // items with different times.
        if (widthAdjusted) {
            return;
        }
        if (mCountTimeTv == null) return;
        // Integer division truncates. For example, 172800000 ms gives 48 hours and is skipped,
        // while 172799999 ms gives 47 and fixes the width.
        long hours = countdownMillis / 3600000L;
        if (hours < 48) {
            widthAdjusted = true;
            final Paint paint = mCountTimeTv.getPaint();
            float width = paint.measureText(TIME_PLACEHOLDER);
            // Pads the measured placeholder width by ConvertUtils.dp2px(2) and rounds, so the widest "00:00:00"
            // text still fits.
            int w = Math.round(width + ConvertUtils.dp2px(2));
            // Writing into the existing LayoutParams has no visible effect until requestLayout,
            // which is why that call follows.
            mCountTimeTv.getLayoutParams().width = w;
            mCountTimeTv.requestLayout();
        }
    }

    /**
     * 查看直播详情页
     */
    private void openLiveRoom() {
        if (ObjectUtils.anyNull(context, data)) {
            return;
        }
        LiveRoomActivity.start(context, data.moment_live_id);
    }

    /**
     * Status codes: 0 is warm-up, 1 is live, 2 is ended. A running countdown is stopped first and
     * only warm-up can start a new one. For any other value only the label, colours and loading
     * view are set here. The countdown, start, reserve and people views keep whatever the previous
     * bind left.
     */
    private void bindStatusViews() {
        if (data == null) {
            return;
        }
        // Both flags compare the host fragment's class name. isReservationList hides the status
        // badge and the reserve button. isBrowseLive hides the countdown, start and reserve views.
        final BaseBundle argumentsBundle = getArguments();
        final boolean isReservationList =
                TextUtils.equals(
                        ProMyLiveReservationListFragment.class.getName(),
                        argumentsBundle.getString("com.galnera.arg_class_name"));
        final boolean isBrowseLive =
                TextUtils.equals(
                        ProBrowseLiveFragment.class.getName(),
                        argumentsBundle.getString("com.galnera.arg_class_name"));

        ViewUtils2.setTextAll(data.status_label_text, mLiveStatusTv);
        final int statusTxtColorRes = data.getLiveStatusTextColorRes();
        ViewUtils2.setTextColorAll(ContextCompat.getColor(context, statusTxtColorRes), mLiveStatusTv);
        final int radius = ConvertUtils.dp2px(4);
        final int bgColorRes = data.getLiveStatusBackgroundColorRes();
        final Drawable bgRect =
                DrawableFactory.roundRectDrawableRes(context, radius, radius, radius, radius, bgColorRes);
        ViewUtils2.setBackgroundAll(bgRect, mLiveStatusLl);
        // Runs for every status, including values outside 0–2 that no case handles. Cases 0 and 2
        // hide the loading view again, and case 1 also starts its animation.
        ViewUtils2.setVisibilityAll((data.status_int == 1) ? View.VISIBLE : View.GONE, mLiveLoadingView);
        cancelCountdown();
        switch (data.status_int) {
            case 0:
                // 预热
                ViewUtils2.setVisibilityAll(View.GONE, mLiveLoadingView);
                // 对于预约列表，隐藏状态文字。否则显示
                ViewUtils2.setVisibilityAll( (isReservationList ? View.GONE : View.VISIBLE), mLiveStatusLl);
                ViewUtils2.setCountText(data.reservation_num, mPeopleNumTv);
                // A preview item is treated like a row in the browse list: countdown, start and
                // reserve are all hidden and no countdown runs.
                final boolean isSelected = data.isPreview();
                if (isSelected || isBrowseLive) {
                    // 精选内容，预约直播，或历史浏览列表，隐藏预约、开始、倒计时
                    ViewUtils2.setVisibilityAll(View.GONE, mCountTimeTv, mStartTv, mReserveTv);
                } else {
                    ViewUtils2.setVisibilityAll(View.VISIBLE, mCountTimeTv, mStartTv);
                    // The reserve button shows only when the item is not yet reserved and the row
                    // is not in the reservation list. After reserveLive sets is_reservation to
                    // true, the rebind reaches this line and hides the button.
                    ViewUtils2.setVisibilityAll((data.is_reservation || isReservationList) ? View.GONE : View.VISIBLE, mReserveTv);
                    // startCountdown reads data.start_time, which setData has already stored
                    // through its super call.
                    startCountdown();
                }
                break;
            case 1:
                // Only this case tints the loading view red and starts its animation. The other
                // cases only change its visibility.
                if (mLiveLoadingView != null) {
                    mLiveLoadingView.setVisibility(View.VISIBLE);
                    mLiveLoadingView.setColor(ContextCompat.getColor(context, R.color.pro_standard_red_f53452));
                    mLiveLoadingView.startAnimation();
                }
                // 直播中
                ViewUtils2.setCountText(data.join_num, mPeopleNumTv);
                ViewUtils2.setVisibilityAll(View.GONE, mReserveTv, mCountTimeTv, mStartTv);
                // 直播中不隐藏状态文字
                ViewUtils2.setVisibilityAll(View.VISIBLE, mLiveStatusLl);
                break;
            case 2:
                // 直播结束
                ViewUtils2.setCountText(data.join_num, mPeopleNumTv);
                ViewUtils2.setVisibilityAll(View.GONE, mReserveTv, mCountTimeTv, mStartTv, mLiveLoadingView);
                ViewUtils2.setVisibilityAll(View.VISIBLE, mLiveStatusLl);
                break;
        }
    }

    /**
     * Rebuilds the chips from scratch on each bind, because holders are reused and the old
     * children are removed first. Each tag with a non-empty title becomes a single-line "#title"
     * TextView that opens its tag list when clicked.
     */
    private void bindTags() {
        // 直播间标签
        mTagFlexLayout.removeAllViews();
        if (ObjectUtils.anyNull(getContext(), mTagFlexLayout, data)) {
            mTagFlexLayout.setVisibility(View.GONE);
            return;
        }
        if (com.blankj.utilcode.util.ObjectUtils.isEmpty(data.tag_list)) {
            mTagFlexLayout.setVisibility(View.GONE);
            return;
        }
        mTagFlexLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < data.tag_list.size(); i++) {
            final VisualTag visualTag = data.tag_list.get(i);
            // Skipped tags still advance i. If the first entry is skipped, the first chip actually
            // added gets the 8dp left margin.
            if (visualTag == null || TextUtils.isEmpty(visualTag.title)) {
                continue;
            }
            final TextView textView = new TextView(getContext());
            final String title = String.format("#%s", visualTag.title);
            textView.setText(title);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            textView.setIncludeFontPadding(false);
            textView.setPadding(0, CommonUtils.dpToPx(3), 0, CommonUtils.dpToPx(3));
            textView.setMaxLines(1);
            textView.setTextColor(ColorUtils.getColor(getContext(), R.color.pro_standard_blue_1f9ce4));
            textView.setSingleLine();
            // 取消 xml 的 end，强制省略号只显示在尾部
            textView.setEllipsize(null);
            textView.setOnClickListener(v -> onTagClick(visualTag, v));
            final FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtils.dpToPx(28));
            // Only index 0 sits flush left. Later chips get 8dp, and ellipsizeTags adds the same
            // 8dp per chip to its width sum.
            lp.leftMargin = i == 0 ? 0 : CommonUtils.dpToPx(8);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setLayoutParams(lp);
            mTagFlexLayout.addView(textView);
        }
        // ellipsizeTags subtracts mReserveTv's measured width. While the button is visible, the
        // trim waits until the button has been measured. When it is not visible, the trim runs at
        // once.
        if (mReserveTv.getVisibility() == View.VISIBLE) {
            ViewUtils2.runWhenMeasured(mReserveTv, this::ellipsizeTags);
        } else {
            ellipsizeTags();
        }
    }

    /**
     * Result codes 1 and 2 select the toast saying the reminder was written to the calendar, and
     * any other code gets the plain success toast. The method is static so it can be passed as a
     * method reference without capturing the holder.
     */
    private static void showReserveToast(int resultCode) {
        LogUtilsKt.logObject("setListener callback");
        if (resultCode == 2 || resultCode == 1) {
            ToastHelper.showShortRes(R.string.moment_live_reserve_success_write_calendar);
        } else {
            ToastHelper.showShortRes(R.string.moment_live_reserve_success);
        }
    }

    // region Click
    private void onTagClick(VisualTag visualTag, View v) {
        // The same tag_id drives both the navigation and the tracking call that follows.
        UnderTagLiveListActivity.Companion.start(getContext(), visualTag.tag_id, 0);
        // 埋点
        trackTagClick(visualTag.tag_id);
    }

    /**
     * Runs navigation, history and tracking in that order on each click. Each of the three returns
     * early on its own when data is null.
     */
    private void onItemClick(Void v) {
        openLiveRoom();
        // 记录浏览记录，跳过历史浏览直播列表
        recordBrowseHistory();
        trackItemClick();
    }

    private void onReserveClick(Void v) {
        // Stops here when checkLogin returns false, so a logged-out user gets neither the dialog
        // nor the reserve-click tracking.
        if (!LoginUtils.checkLogin(context)) {
            return;
        }
        showReserveConfirmDialog();
        // 埋点
        trackReserveClick();
    }

    // endregion

    private void recordBrowseHistory() {
        // Unlike bindStatusViews, this method allows null arguments, and in that case the item is
        // recorded.
        final BaseBundle arguments = getArguments();
        if (arguments != null) {
            final String recordKlass = arguments.getString("com.galnera.arg_class_name");
            if (TextUtils.equals(ProBrowseLiveFragment.class.getName(), recordKlass)) {
                // 历史浏览列表，跳过
                return;
            }
        }
        if (data == null) {
            return;
        }
        // The record is keyed by the live id as a string with type ObjectType.MOMENT_LIVE, and it
        // carries the title.
        final HxReadRecord record =
                HxReadRecord.newInstance(
                        String.valueOf(data.moment_live_id), ObjectType.MOMENT_LIVE, data.title);
        HxReadRecorder.newInstance(context).insertOrReplaceTx(record);
    }

    /**
     * Needs a positive moment_live_id, and a context that resolves to a BaseActivity passing
     * ActivityUtils.isActivityAlive. Otherwise it returns silently. The request is tied to the activity's DESTROY event
     * through rxlifecycle.
     */
    private void reserveLive() {
        if (data != null && data.moment_live_id > 0) {
            Activity activity = com.blankj.utilcode.util.ActivityUtils.getActivityByContext(context);
            if (!(activity instanceof BaseActivity)) {
                return;
            }
            final BaseActivity baseActivity = (BaseActivity) activity;
            // Captures the item now, because the holder may be rebound to another LiveInfo before
            // the response arrives. The response updates this captured object, and the adapter is
            // notified only if data is still that same object.
            final LiveInfo reservedData = data;
            if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(baseActivity)) {
                return;
            }
            // The request runs on Schedulers.io and delivers on the main thread, so the view and
            // adapter updates in onNext run on the UI thread.
            LiveApi
                    .create()
                    .getLiveDetail(data.moment_live_id)
                    .compose(
                            baseActivity.bindUntilEvent(
                                    com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            new HttpSubscriber<Response<HttpResponse<CommunalEntity>>>() {

                                @Override
                                public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                                    LogUtilsKt.logObject("onNext 1");
                                    // A null data or adapter at delivery means the holder is no
                                    // longer bound. The response is then dropped, and reservedData
                                    // stays unmarked.
                                    if (data == null || getOwnerAdapter() == null) {
                                        LogUtilsKt.logObject("onNext 2");
                                        return;
                                    }
                                    if (response != null && response.body() != null && response.body().success) {
                                        // Marks the reserved item locally and rebinds it while this
                                        // holder still shows it, which hides the reserve button. The
                                        // calendar reminder is added only after this server success.
                                        reservedData.is_reservation = true;
                                        reservedData.status_label_text = context.getString(R.string.pro_live_reserve_success);
                                        if (data == reservedData) {
                                            getOwnerAdapter().notifyItemChanged(getAdapterPosition());
                                        }
                                        LogUtilsKt.logObject("onNext 3");
                                        addToCalendar(reservedData);
                                        LogUtilsKt.logObject("onNext 4");
                                    }
                                }

                                // Delegates to HttpSubscriber.onError. Nothing has been marked as
                                // reserved, so the row keeps its reserve button.
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    LogUtilsKt.logObject("onError");
                                }
                            });
        }
    }

    /**
     * 累计标签宽度，超出预约按钮左侧的可用宽度时，截断该标签并移除其后的标签
     */
    private void ellipsizeTags() {
        // UNSPECIFIED specs give each chip its natural single-line width, independent of the
        // flexbox's current layout.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Example: with ScreenUtils.getScreenWidth() = 1080, a 200px reserve button and 48dp = 144px, the tags may use
        // 736px.
        final int tagMaxWidth =
                ScreenUtils.getScreenWidth() - mReserveTv.getMeasuredWidth() - CommonUtils.dpToPx(24 + 12 + 12);
        int totalTagWidth = 0;
        int lastSuitableTagIndex = -1;
        for (int i = 0; i < mTagFlexLayout.getChildCount(); i++) {
            final TextView textView = (TextView) mTagFlexLayout.getChildAt(i);
            textView.measure(widthMeasureSpec, heightMeasureSpec);
            totalTagWidth += textView.getMeasuredWidth();
            if (i > 0) {
                totalTagWidth += CommonUtils.dpToPx(8);
            }
            // Worked example: with 736px available and chips of 300, 250 and 200px at 8dp = 24px
            // spacing, the sums run 300, 574, then 798. Since 798 ≥ 736, index 2 is the last chip
            // kept, and it gets flexShrink 100 and an end ellipsis so flexbox squeezes it into the
            // space left. An exact fit also triggers this branch.
            if (totalTagWidth >= tagMaxWidth) {
                lastSuitableTagIndex = i;
                final FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams) textView.getLayoutParams();
                lp.setFlexShrink(100);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                break;
            }
        }
        // A value of -1 means every chip fits and nothing is removed. Otherwise the children after
        // the truncated one are removed from the end backwards, so the indices passed to
        // removeViewAt stay valid.
        if (lastSuitableTagIndex >= 0) {
            for (int i = mTagFlexLayout.getChildCount() - 1; i > lastSuitableTagIndex; i--) {
                mTagFlexLayout.removeViewAt(i);
            }
            mTagFlexLayout.requestLayout();
        }
    }

    /**
     * Every tick formats the time through TimeFormatUtils and then
     * CommonUtils.formatCountdownText. Every tick also gives adjustCountTimeWidth a chance, so a
     * countdown that starts above 48 hours gets its width fixed once it drops below.
     */
    private void updateCountdownText(long countdownMillis) {
        if (mCountTimeTv == null) {
            return;
        }
        if (context == null) return;
        final String formattedCountdown = TimeFormatUtils.formatCountdown(countdownMillis);
        mCountTimeTv.setText(CommonUtils.formatCountdownText(formattedCountdown));
        adjustCountTimeWidth(countdownMillis);
    }

    private void showReserveConfirmDialog() {
        // The timestamp is taken when the dialog is built, not when the user confirms, and it is
        // what enablePushForLive hands to the push guide.
        final long timestamp = System.currentTimeMillis();
        final ProCommonDialog dialog =
                new ProCommonDialog.Builder(getContext())
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setTitleRes(R.string.moment_live_tips_title)
                        .setMessageRes(R.string.moment_live_tips_msg)
                        .setNegativeTextRes(R.string.cancel)
                        .setPositiveButton(
                                R.string.commit,
                                new DialogInterface.OnClickListener() {
                                    // Named wrapper so the delayed lambda below can reach
                                    // reserveLive from inside this anonymous listener.
                                    private void reserveAfterLogin() {
                                        reserveLive();
                                    }

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming does nothing once the activity behind context
                                        // is no longer alive.
                                        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(context)) {
                                            return;
                                        }
                                        if (PushChannelUtils.isNotificationEnabled(context)) {
                                            // 已开启通知栏，继续
                                            enablePushForLive(timestamp);
                                        } else {
                                            // 未开启通知栏，通知用户去登录
                                            final Activity activity = com.blankj.utilcode.util.ActivityUtils.getActivityByContext(context);
                                            final NotificationSettingsUtils builder = new NotificationSettingsUtils();
                                            builder.jmp(activity);
                                            // Opens the notification settings and reserves 500 ms
                                            // later, whether or not the user turns notifications
                                            // on. The dialog is dismissed immediately, without
                                            // waiting for that delay.
                                            App.getMainHandler()
                                                    .postDelayed(
                                                            () -> {
                                                                reserveAfterLogin();
                                                            },
                                                            500L);
                                            ProCommonDialog.dismissDialog(getContext());
                                        }
                                    }
                                })
                        .create();
        dialog.showDialog();
    }

    private void startCountdown() {
        // start_time is in seconds and gets 5 s of slack. For example, start_time 1_700_000_000
        // with now at 1_699_999_990_000 ms gives 10_000 + 5_000 = 15_000 ms. A start more than 5 s
        // in the past clamps to 0.
        countdownMillis = data.start_time * 1000L + 5000L - System.currentTimeMillis();
        if (countdownMillis < 0) {
            countdownMillis = 0;
        }
        // The text shows immediately, because the first interval tick only comes after one second.
        updateCountdownText(countdownMillis);
        cancelCountdown();
        final Subscriber<Long> subscriber =
                new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long integer) {
                        // When the value goes below zero, for example from 0 to -1000 after
                        // clamping, the countdown stops instead of showing a negative time.
                        countdownMillis -= intervalMillis;
                        if (countdownMillis >= 0) {
                            updateCountdownText(countdownMillis);
                        } else {
                            cancelCountdown();
                            // 更新状态
                            if (data != null && context != null) {
                                // Switches the item to live locally and rebinds it.
                                // bindStatusViews then shows the loading view and hides the
                                // reserve, countdown and start views. bindTags reruns so
                                // ellipsizeTags recomputes the chips with the reserve button
                                // hidden.
                                data.status_int = 1;
                                data.status_label_text = context.getString(R.string.moment_live_ing);
                                bindStatusViews();
                                data.status_time_text = null;
                                bindTags();
                            }
                        }
                    }
                };
        // interval first emits after intervalMillis and then every intervalMillis after that.
        // observeOn moves onNext onto the main thread, where it touches views.
        countdownSubscription = Observable
                .interval(intervalMillis, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void trackItemClick() {
        if (data == null) {
            return;
        }
        // Picks one of two logging paths by the host fragment class. The browse-history path logs
        // the position as 1-based, so the third row (adapter position 2) is logged as "3".
        final BaseBundle argumentsBundle = getArguments();
        final String recordKlass = argumentsBundle.getString("com.galnera.arg_class_name");
        if (TextUtils.equals(ProBrowseLiveFragment.class.getName(), recordKlass)) {
            // 浏览记录 - 直播列表
            EventTracker.track("miaotou_history", "直播内容点击");
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .newBuilder()
                            .setPrePage(HaUtils.getPrePageOf(context, ProBrowseRecordContainerFragment.class))
                            .setCurPage(HaUtils.getPageNameOf(context, ProBrowseRecordContainerFragment.class))
                            .setActionType(1)
                            .addParam("current_tab", "")
                            .addParam("page_position", "item列表")
                            .addParam("element", "item内容_热区")
                            .addParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                            .addParam("item_type", String.valueOf(24))
                            .addParam("item_content", String.valueOf(data.moment_live_id))
                            .build());

        } else {
            // 直播列表
            EventTracker.track("miaotou_live_list", "直播列表内容的点击次数");

            // Errors while building or adding this log are caught and printed, so the click
            // handling continues.
            try {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addParam("tracking_id", "f3a2f9a8ef6eef43798b40356b4d4149")
                        .addParam("live_id", String.valueOf(data.moment_live_id))
                        .addParam("page_position", "单个直播内容点击")
                        .build());
            } catch (Exception execption) {
                execption.printStackTrace();
            }
        }
    }

    /**
     * Called after the confirm dialog is shown, so a failure while tracking cannot keep the dialog
     * from appearing.
     */
    private void trackReserveClick() {
        // 埋点
        EventTracker.track("miaotou_live_list", "直播列表内容中的立即预约按钮点击次数");
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addParam("tracking_id", "6857341f5dd6b4527a99e5cbe13e4d54")
                            .addParam("live_id", String.valueOf(data.moment_live_id))
                            .addParam("page_position", "预约按钮点击")
                            .build());
        } catch (Exception execption) {
            execption.printStackTrace();
        }
    }

    private void trackTagClick(String tag_id) {
        // 埋点
        try {
            // Unlike the other two trackers, this one also has its EventTracker call inside the
            // try.
            EventTracker.track("miaotou_deep_live", "分类标签点击");
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addParam("tag_id", tag_id)
                            .addParam("live_id", String.valueOf(data.moment_live_id))
                            .addParam("page_position", "直播标签")
                            .addParam("tracking_id", "f1fbf0ab08fd645cfd7824dace71a012")
                            .build());
        } catch (Exception execption) {
            execption.printStackTrace();
        }
    }

    /**
     * Nulls the field after unsubscribing, so repeated calls from bindStatusViews, startCountdown
     * and release do nothing extra.
     */
    private void cancelCountdown() {
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
        }
    }

    /**
     * Follows the same unsubscribe-and-clear pattern as cancelCountdown, for refreshSubscription.
     */
    private void cancelRefresh() {
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
            refreshSubscription = null;
        }
    }

    /**
     * super.setData must run first, because every helper below reads the data field rather than
     * the argument. Only titles that contain both <em> and </em> go through SearchHighlightUtils,
     * and any other title is set as plain text.
     */
    @Override
    public void setData(LiveInfo object) {
        super.setData(object);
        bindStatusViews();
        // 标题
        final boolean containsAll =
                com.blankj.utilcode.util.ObjectUtils.isNotEmpty(object.title)
                        && object.title.contains("<em>")
                        && object.title.contains("</em>");
        if (containsAll) {
            final SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(SearchHighlightUtils.highlight(getContext(), data.title));
            mTitleTv.setText(ssb);
        } else {
            ViewUtils2.setTextAll(data.title, mTitleTv);
        }
        // 封面图
        final int imageSize = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32);
        final int imageHeight = ProDetailUtils.getHeightFor16x9(imageSize);
        final String imgUrl = ImageUrlBuilder.buildSizedUrl(data.img_path, imageSize, imageHeight);
        GlideHelper
                .withView(mLivePictureIv)
                .load(imgUrl)
                .error(ProUtils.getErrorRes())
                .placeholder(ProUtils.getPlaceholderRes())
                .into(mLivePictureIv);
        // Runs after bindStatusViews, so mReserveTv's visibility is already decided when
        // ellipsizeTags is scheduled.
        bindTags();
        mTimeTv.setText(data.f_start_time);
        // Only the last data item, counted after subtracting header rows, gets 12dp bottom
        // padding. Other rows are reset to 0 because holders are reused. For example, with 1
        // header and 5 items, adapter position 5 becomes index 4, which is the last.
        if (getOwnerAdapter() != null && !com.blankj.utilcode.util.ObjectUtils.isEmpty(getOwnerAdapter().getData())) {
            final int size = getOwnerAdapter().getData().size();
            final int adapterPosition = getAdapterPosition() - getOwnerAdapter().getHeaderLayoutCount();
            final boolean isLast = adapterPosition == (size - 1);
            final int paddingBottom = isLast ? ConvertUtils.dp2px(12) : 0;
            itemView.setPadding(
                    itemView.getPaddingLeft(),
                    itemView.getPaddingTop(),
                    itemView.getPaddingRight(),
                    paddingBottom);
        }
    }

    /**
     * Stops the countdown and refresh subscriptions. Without this call, an active countdown keeps
     * emitting until the next bind cancels it.
     */
    public void release() {
        cancelCountdown();
        cancelRefresh();
    }
}
