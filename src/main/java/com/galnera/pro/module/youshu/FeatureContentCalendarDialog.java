/*
 * Shows a dialog of month grids that the user pages through sideways to pick one available day,
 * then reports that day's "yyyy-MM-dd" string and raw timestamp to an OnDatePickListener and
 * closes. setData turns each month model into a full list of days, enables only the days found in
 * that month's day list, optionally selects one, splits the days into months padded to whole
 * weeks, and inserts them at the front of the adapter. initViews must run before setData, because
 * setData returns at once while the adapter is null. When the host is IndustryWeeklyActivity,
 * initViews takes the activity's cached calendar data or asks the activity to load it. After each
 * scroll comes to rest, the title, the position reported to the host and the arrow icons are
 * refreshed together.
 */
package com.galnera.pro.module.youshu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.utils.ObjectUtils;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.dialog.AbstractDialogFragment;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.IdConverter;
import com.galnera.utils.UserCache;
import com.galnera.utils.ViewUtils2;

import app.route.EventMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FeatureContentCalendarDialog extends AbstractDialogFragment {
    public static final String LOG_TAG = "CalendarLog";

    /**
     * Root layout whose background and view tree are re-themed when dark mode changes.
     */
    private LinearLayout rootView2;
    private TextView titleView;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private RecyclerView calendarList;
    private CalendarMonthAdapter adapter;

    /**
     * Set to true by show and cleared by the dismiss listener that show registers; isShowing
     * returns it.
     */
    private boolean shown;
    /**
     * Receives the picked date; when it is null, a tap on a day only closes the dialog.
     */
    public OnDatePickListener listener;
    /**
     * 目标位置
     */
    private int targetPosition = 0;

    /**
     * 每个月的数据列表
     */
    private List<CalendarMonthEntity> monthEntities = new ArrayList<>();

    /**
     * 根据系统对week排序，将周日作为7开始
     */
    private final int[] weekDayMap = {7, 1, 2, 3, 4, 5, 6};

    /**
     * "yyyy-MM-01" of the model at index 0 in the most recent setData batch, sent with every
     * position report to the host activity.
     */
    private String firstDate;
    /**
     * "yyyy-MM-dd" of the day chosen in setData; it keeps its old value when no day is chosen, and
     * setData then scrolls to that old day.
     */
    private String selectedDate;
    /**
     * Running total of months added by all setData calls, so page numbers keep rising from batch
     * to batch.
     */
    private int pageCount;

    private static final int DAYS_PER_WEEK = 7;
    private static final String DATE_SEPARATOR = "-";

    /**
     * The argument is the date to select and scroll to; setData compares it with built
     * "yyyy-MM-dd" strings, so any other format never matches.
     */
    public static FeatureContentCalendarDialog newInstance(String arg) {
        FeatureContentCalendarDialog dialog = new FeatureContentCalendarDialog();
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_string", arg);
        dialog.setArguments(bundle);
        return dialog;
    }


    /**
     * Returns without change when the adapter does not exist yet or when no month yields any days.
     * The new months go in at adapter index 0, in front of months already shown.
     */
    public void setData(@NonNull List<CalendarModel> data, boolean isScroll2SelectedDate, String scroll2SelectedDate) {
        if (adapter == null) {
            return;
        }

        List<CalendarData> dateList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            CalendarModel model = data.get(i);
            if (model == null) {
                continue;
            }
            String month = model.month;
            // firstDate is taken from index 0 only, even when that model is later skipped because
            // its month is empty.
            if (i == 0) {
                firstDate = month + DATE_SEPARATOR + "01";
            }

            List<CalendarModel.CalendarDayData> daylist = model.daylist;
            if (TextUtils.isEmpty(month)) {
                continue;
            }

            // A null result, for a malformed month, is skipped like an empty one.
            List<CalendarData> monthDays = buildMonthDays(month, daylist);
            if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(monthDays)) {
                dateList.addAll(monthDays);
            }
        }
        if (com.blankj.utilcode.util.ObjectUtils.isEmpty(dateList)) {
            return;
        }

        boolean hasSelectedDate = false;
        // Without a scroll request, no day is marked selected and selectedDate keeps its old
        // value.
        if (isScroll2SelectedDate) {
            if (!TextUtils.isEmpty(scroll2SelectedDate)) {
                // Searches from the end, so only an enabled day can match and the last match in
                // the list wins.
                for (int i = dateList.size() - 1; i >= 0; i--) {
                    CalendarData calendarData = dateList.get(i);
                    if (calendarData == null) {
                        continue;
                    }
                    String date = calendarData.year + DATE_SEPARATOR + calendarData.month + DATE_SEPARATOR + calendarData.day;
                    if (calendarData.enable && scroll2SelectedDate.equals(date)) {
                        calendarData.select = true;
                        updateSelectedDate(calendarData);
                        hasSelectedDate = true;
                        break;
                    }
                }
            }

            // 未找到默认匹配日期，默认选中最后一个可选日期
            if (!hasSelectedDate) {
                // Fallback: the latest enabled day across all months in this batch.
                for (int i = dateList.size() - 1; i >= 0; i--) {
                    CalendarData calendarData = dateList.get(i);
                    if (calendarData != null && calendarData.enable) {
                        calendarData.select = true;
                        updateSelectedDate(calendarData);
                        break;
                    }
                }
            }
        }

        // 以月为单位，构造每个月的数据
        monthEntities = new ArrayList<>();
        // A local list that hides the RecyclerView field. It stays null until the first "01" day,
        // so no days before that day are collected.
        List<CalendarData> calendarList = null;
        int monthCount = 0;
        for (int i = 0; i < dateList.size(); i++) {
            CalendarData item = dateList.get(i);
            if (item == null) {
                continue;
            }
            // 该月第一天(day：01)
            if ("01".equals(item.day)) {
                // Each "01" day closes the month collected so far before a new one is started.
                if (i != 0 && com.blankj.utilcode.util.ObjectUtils.isNotEmpty(calendarList)) {
                    // 补全该月的数据
                    padMonthDays(calendarList);
                    CalendarMonthEntity monthEntity = new CalendarMonthEntity(0, calendarList);
                    monthEntities.add(monthEntity);
                    monthCount++;
                }
                calendarList = new ArrayList<>();
            }

            if (calendarList != null) {
                calendarList.add(item);
            }
        }

        // 循环结束时，补全最后一个月
        if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(calendarList)) {
            // The last month has no following "01" day, so it is closed here after the loop.
            padMonthDays(calendarList);
            CalendarMonthEntity monthEntity = new CalendarMonthEntity(0, calendarList);
            monthEntities.add(monthEntity);
            monthCount++;
        }

        for (int i = 0; i < monthEntities.size(); i++) {
            CalendarMonthEntity entity = monthEntities.get(i);
            // Numbers pages in reverse within the batch and offsets them by earlier batches. For
            // example, a first call with 3 months gives pages 2, 1, 0; a second call with 2 months
            // then gives pages 4, 3.
            entity.page = monthEntities.size() - 1 - i + pageCount;
        }
        pageCount += monthCount;

        // Inserts in front of the months already shown, so an older batch keeps its place after
        // the newer ones.
        adapter.addData(0, monthEntities);

        if (isScroll2SelectedDate) {
            // Only jumps to a month that holds selectedDate; the title is refreshed through
            // scrollToTargetPosition.
            scrollToDate(selectedDate); // 滚动到指定日期
        }

        // Called here because a programmatic jump does not always produce an idle scroll event.
        updateArrowStates();

    }

    public boolean isShowing() {
        return shown;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getThemeStyle() {
        return R.style.NavigationBarDialog;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public void configureWindow(WindowManager.LayoutParams params) {
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected boolean canDismissOnTouchOutside() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_feature_content_calendar_layout;
    }

    /**
     * Builds a horizontal list that snaps each month to the start edge, then fills it from the
     * host activity when it is IndustryWeeklyActivity.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    protected void initViews(View v) {

        rootView2 = v.findViewById(R.id.root_view);
        calendarList = v.findViewById(R.id.rv_calendar_month);
        titleView = v.findViewById(R.id.tv_title);
        leftArrow = v.findViewById(R.id.iv_left);
        rightArrow = v.findViewById(R.id.iv_right);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Lays out the neighbouring months ahead of time so paging does not stall while they bind.
        layoutManager.setInitialPrefetchItemCount(3);
        calendarList.setLayoutManager(layoutManager);
        calendarList.setItemViewCacheSize(3); // 缓存三个item
        GravitySnapHelper helper = new GravitySnapHelper(Gravity.START, true);
        helper.attachToRecyclerView(calendarList);

        // Created only when no adapter exists yet. Every day tap in every month is sent to
        // dateSelectListener.
        if (adapter == null) {
            adapter = new CalendarMonthAdapter(monthEntities, dateSelectListener);
            calendarList.setAdapter(adapter);
        }

        calendarList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The title, the host notice and the arrows are updated once the list stops, not
                // on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateTitleForVisibleMonth();

                    // 通知 Activity 当前第一个可见位置
                    notifyActivityPosition();

                    // 更新箭头状态
                    updateArrowStates();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (activity instanceof IndustryWeeklyActivity) {
            IndustryWeeklyActivity weeklyActivity = (IndustryWeeklyActivity) activity;
            List<CalendarModel> data = weeklyActivity.getCalendarData();
            if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(data)) {
                if (adapter != null) {
                    // Cleared first because setData inserts at the front and would otherwise add
                    // these months a second time.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                Bundle bundle = getArguments();
                // With no arguments the target is empty, so setData selects the latest enabled
                // day.
                String date = bundle == null ? "" : bundle.getString("com.galnera.arg_string");
                setData(data, true, date);
            } else {
                // Without cached data, the list stays empty until setData is called again.
                weeklyActivity.loadCalendarData(true);
            }
        }

        leftArrow.setOnClickListener((view) -> onPrevClick(view));
        rightArrow.setOnClickListener((view) -> onNextClick(view));
    }

    @Override
    public void onMessageEvent(EventMessage message) {
        // Re-applies list, background and status-bar theming on a dark mode change. The background
        // choice follows UserCache.isDarkMode.
        if ("com.galnera.actions_dark_mode_change".equals(message.getAction())) {
            ColorUtils.applyRecyclerTheme(calendarList);
            ColorUtils.notifyAdapterTheme(adapter);
            ColorUtils.applyScrollTheme(calendarList, UserCache.isDarkMode);
            DarkModeManager.getInstance().notifyViewTree(rootView2);
            rootView2.setBackgroundResource(UserCache.isDarkMode ? R.drawable.bg_3_top_round_12dp_dark : R.drawable.bg_3_top_round_12dp_light);
            ImmersionBar.with(ActivityUtils.getActivityByContext(getContext()), getDialog())
                    .navigationBarColor(ColorUtils.getThemeColor())
                    .navigationBarDarkIcon(!UserCache.isDarkMode)
                    .init();
            // Sets the arrow icons again so they match the new theme.
            updateArrowStates();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Styles the navigation bar for this dialog window while the dialog is being created.
        ImmersionBar.with(ActivityUtils.getActivityByContext(getContext()), dialog)
                .navigationBarColor(ColorUtils.getThemeColor())
                .navigationBarDarkIcon(!UserCache.isDarkMode)
                .init();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Releases the ImmersionBar binding for this dialog before the view is destroyed.
        ImmersionBar.with(ActivityUtils.getActivityByContext(getContext()), getDialog()).destroy();
        super.onDestroyView();
    }

    /**
     * 获取第一个可见 item 位置
     *
     * @return 第一个可见 item 位置，无法获取时为 0
     */
    private int getFirstVisiblePosition() {
        // The cast expects a LinearLayoutManager. The result can be RecyclerView.NO_POSITION (-1)
        // when nothing has been laid out.
        if (calendarList == null) {
            return 0;
        }
        RecyclerView.LayoutManager manager = calendarList.getLayoutManager();
        LinearLayoutManager linearManager = (LinearLayoutManager) manager;
        return linearManager != null ? linearManager.findFirstVisibleItemPosition() : 0;
    }

    /**
     * 通知Activity更新位置
     */
    private void notifyActivityPosition() {
        if (calendarList == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = calendarList.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        // This counts a month that is only partly visible as the first one.
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (activity instanceof IndustryWeeklyActivity) {
            IndustryWeeklyActivity trendsActivity = (IndustryWeeklyActivity) activity;
            trendsActivity.onCalendarPositionChanged(firstVisiblePosition, firstDate);
        }
    }

    /**
     * 点击左箭头事件
     */
    private void onPrevClick(View v) {
        // Example: with nothing laid out, NO_POSITION -1 becomes -2, and scrollToMonth clamps it
        // to 0.
        int mFirstVisiblePosition = getFirstVisiblePosition();
        --mFirstVisiblePosition;
        scrollToMonth(mFirstVisiblePosition);
    }

    /**
     * 点击右箭头事件
     */
    private void onNextClick(View v) {
        int mFirstVisiblePosition = getFirstVisiblePosition();
        ++mFirstVisiblePosition;
        scrollToMonth(mFirstVisiblePosition);
    }

    private void resetShownFlag() {
        shown = false;
    }


    /**
     * 根据月份日历数据，构造完整的月份数据
     *
     * @param date 月份
     * @param list 月份数据集
     * @return 完整的日历数据集
     */
    private List<CalendarData> buildMonthDays(@NonNull String date, @Nullable List<CalendarModel.CalendarDayData> list) {
        // Returns null for input without "-", so setData skips that month.
        if (!date.contains(DATE_SEPARATOR)) {
            return null;
        }
        List<CalendarData> monthDays = null;
        String[] yearAndMonth = date.split(DATE_SEPARATOR);
        // 该月的最大天数
        int maxDays = getMaxDayOfMonth(date);
        // 该月第一天的星期
        int weekDay = getWeekDayOfDate(date + DATE_SEPARATOR + "01");

        // Builds days only when both the year and the month parts are present and both date
        // helpers succeeded; otherwise it returns null.
        if (!TextUtils.isEmpty(yearAndMonth[0]) && !TextUtils.isEmpty(yearAndMonth[1])
                && maxDays > 0 && weekDay > 0) {
            monthDays = new ArrayList<>();
            if (list == null) {
                list = new ArrayList<>();
            }
            for (int day = 0; day < maxDays; day++) {
                // Zero-pads the day: loop index 0 gives "01", 8 gives "09", and 9 gives "10".
                CalendarData calendarData = new CalendarData((day < 9 ? "0" : "") + (day + 1) + "");
                calendarData.year = yearAndMonth[0];
                calendarData.month = yearAndMonth[1];
                // Only the first day holds the weekday; padMonthDays reads it to add the leading
                // blank cells.
                if (day == 0) {
                    // 第一天
                    calendarData.whichDay = weekDay;
                }
                // 不可选，默认不可选
                calendarData.enable = false;
                calendarData.isHot = false;
                // 日期匹配
                String dateStr = calendarData.year + DATE_SEPARATOR + calendarData.month + DATE_SEPARATOR + calendarData.day;
                // Loops from the end without breaking, so when several entries fall on the same
                // date, the one nearest index 0 sets the final values.
                for (int i = list.size() - 1; i >= 0; i--) {
                    CalendarModel.CalendarDayData dayData = list.get(i);
                    if (dayData == null) {
                        continue;
                    }
                    // Converts the timestamp to a local date in the default time zone. A null
                    // result from formatTimestamp never equals dateStr, so that day stays
                    // disabled.
                    String listDate = formatTimestamp(IdConverter.parseLong(dayData.day));
                    if (dateStr.equals(listDate)) {
                        calendarData.timestamp = dayData.day;
                        calendarData.enable = true;
                        calendarData.isHot = "1".equals(dayData.is_hot);
                    }
                }
                monthDays.add(calendarData);
            }
        }

        return monthDays;
    }

    /**
     * 根据指定月份得知该月的天数
     *
     * @param date 月份
     * @return 该月的天数
     */
    public int getMaxDayOfMonth(@NonNull String date) {
        // Parses "yyyy-MM" and returns the month's length, for example 29 for a leap-year
        // February. An unparsable string returns -1, which makes buildMonthDays return null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy" + DATE_SEPARATOR + "MM", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 根据某一天得知当天是一周中的第几天
     *
     * @param date 日期的格式 yyyy-MM-dd
     * @return 周几（周日：7，周一：1，以此类推）
     */
    public int getWeekDayOfDate(@NonNull String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy" + DATE_SEPARATOR + "MM" + DATE_SEPARATOR + "dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so subtracting one gives an index
        // from 0 to 6. weekDayMap then turns Sunday into 7 and leaves Monday through Saturday as 1
        // to 6.
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDayMap[weekDay];
    }

    /**
     * 滚动到当前选中日期
     *
     * @param date 选中的日期
     */
    private void scrollToDate(String date) {
        // Returns without scrolling when no date is given or the adapter does not exist yet.
        if (TextUtils.isEmpty(date)) {
            return;
        }
        if (adapter == null) {
            return;
        }
        boolean result = false;
        // Stops at the first month, from index 0, that contains the date.
        for (int i = 0; i < adapter.getData().size() && !result; i++) {
            CalendarMonthEntity item = adapter.getData().get(i);
            if (item == null) {
                continue;
            }
            List<CalendarData> monthDays = item.calendarDataList;
            if (com.blankj.utilcode.util.ObjectUtils.isEmpty(monthDays)) {
                continue;
            }
            for (int j = 0; j < monthDays.size(); j++) {
                CalendarData calendarData = monthDays.get(j);
                if (calendarData == null) {
                    continue;
                }
                String day = calendarData.year + DATE_SEPARATOR + calendarData.month + DATE_SEPARATOR + calendarData.day;
                if (date.equals(day)) {
                    targetPosition = i;
                    result = true; // 找到了该天
                    break;
                }
            }
        }
        // Runs even when no month matched, and then reuses targetPosition from an earlier call.
        scrollToTargetPosition();
    }

    /**
     * 滚动到目标 item
     */
    private void scrollToTargetPosition() {
        if (calendarList == null) {
            return;
        }
        RecyclerView.LayoutManager manager = calendarList.getLayoutManager();
        LinearLayoutManager linearManager = (LinearLayoutManager) manager;
        if (linearManager == null) {
            return;
        }
        if (targetPosition >= 0) {
            // An offset of 0 aligns the month with the start edge, the same edge the snap helper
            // uses.
            linearManager.scrollToPositionWithOffset(targetPosition, 0);
        }
        // Posted so the title reads the layout after the jump has taken effect.
        calendarList.post(() -> updateTitleForVisibleMonth());
    }

    /**
     * 滚动到指定索引位置
     *
     * @param position 索引位置
     */
    private void scrollToMonth(int position) {
        if (adapter == null || calendarList == null) {
            return;
        }
        int size = adapter.getData().size();
        // Clamps to the upper bound first, so an empty adapter (maxPosition -1) still ends at
        // position 0.
        int maxPosition = size - 1;
        if (position > maxPosition) {
            position = maxPosition;
        }
        if (position < 0) {
            position = 0;
        }
        calendarList.smoothScrollToPosition(position);

        // Uses the layout from before the smooth scroll ends; the idle-scroll listener refreshes
        // the arrows again when it stops.
        updateArrowStates();
    }

    /**
     * 刷新选中的日期
     *
     * @param calendarData 选中的日期数据
     */
    private void updateSelectedDate(CalendarData calendarData) {
        if (calendarData == null) {
            return;
        }
        // Builds the same "yyyy-MM-dd" form that scrollToDate compares against.
        selectedDate = calendarData.year + DATE_SEPARATOR + calendarData.month + DATE_SEPARATOR + calendarData.day;
    }

    /**
     * 刷新左右箭头的状态：切换时
     */
    private void updateArrowStates() {
        if (calendarList == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = calendarList.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) layoutManager;
        // Uses only fully visible months, so a month that is partly scrolled in does not change
        // the arrows.
        int firstVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
        // NO_POSITION means nothing is laid out yet; the check is retried every 16 ms, about one
        // frame, until positions are available.
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION
                || lastVisibleItemPosition == RecyclerView.NO_POSITION) {
            // 布局初始化还未完成，延迟刷新
            App.getMainHandler().postDelayed(() -> updateArrowStates(), 16);
        } else {
            int itemCount = mLayoutManager.getItemCount();
            // The first month disables the left arrow, and the right arrow as well when it is the
            // only month. The last month disables the right arrow. Any month in between enables
            // both.
            if (firstVisibleItemPosition == 0) {
                leftArrow.setImageResource(ColorUtils.resolveResId(getContext(), R.drawable.ic_arrow_left_disable_dark));
                if (itemCount == 1) {
                    rightArrow.setImageResource(ColorUtils.resolveResId(getContext(), R.drawable.ic_arrow_right_disable_dark));
                } else {
                    rightArrow.setImageResource(ColorUtils.resolveResId(getContext(), R.drawable.ic_arrow_right_dark));
                }
            } else if (lastVisibleItemPosition == itemCount - 1) {
                rightArrow.setImageResource(ColorUtils.resolveResId(getContext(), R.drawable.ic_arrow_right_disable_dark));
                if (itemCount == 1) {
                    leftArrow.setImageResource(ColorUtils.resolveResId(getContext(), R.drawable.ic_arrow_left_disable_dark));
                } else {
                    leftArrow.setImageResource(ColorUtils.resolveResId(getContext(), R.drawable.ic_arrow_left_dark));
                }
            } else {
                leftArrow.setImageResource(ColorUtils.resolveResId(getContext(), R.drawable.ic_arrow_left_dark));
                rightArrow.setImageResource(ColorUtils.resolveResId(getContext(), R.drawable.ic_arrow_right_dark));
            }
        }
    }

    /**
     * 刷新标题中的时间
     *
     * @param year  标题中的年份
     * @param month 标题中的月份
     */
    private void updateTitle(String year, String month) {
        // Does nothing until initViews has found the title view.
        if (com.galnera.utils.ObjectUtils.anyNull(titleView)) {
            return;
        }
        // An empty year and month clear the title.
        if (TextUtils.isEmpty(year) && TextUtils.isEmpty(month)) {
            ViewUtils2.setTextAll("", titleView);
            return;
        }
        // 去掉月份前面的"0"
        if (month.startsWith("0")) {
            // Only reached for a leading zero, so "05" becomes "5".
            month = month.replace("0", "");
        }
        // Joins the year, the year unit, the month and the month unit from string resources, then
        // sets the result as stroked text.
        String dateStr = year + getResources().getString(R.string.str_calendar_year_unit) + month + getResources().getString(R.string.str_calendar_month_unit);
        ViewUtils2.setTextAll(CommonUtils.buildStrokeText(dateStr), titleView);
    }

    /**
     * 更新当前滚动list头部位置的标题
     */
    private void updateTitleForVisibleMonth() {
        if (calendarList == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = calendarList.getLayoutManager();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (linearLayoutManager == null) {
            return;
        }
        // Uses the first month that is even partly visible, which matches the month the snap
        // helper aligns.
        int topVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();

        if (topVisiblePosition < 0) {
            return;
        }
        if (adapter == null || adapter.getData().get(topVisiblePosition) == null) {
            return;
        }

        List<CalendarData> monthDays = adapter.getData().get(topVisiblePosition).calendarDataList;
        if (com.blankj.utilcode.util.ObjectUtils.isEmpty(monthDays)) {
            return;
        }
        String month = "";
        String year = "";
        // Skips padding cells that have no year or month and takes the first real day's values.
        for (int i = 0; i < monthDays.size(); i++) {
            CalendarData item = monthDays.get(i);
            if (item == null) {
                continue;
            }
            if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(item.year) && com.blankj.utilcode.util.ObjectUtils.isNotEmpty(item.month)) {
                year = item.year;
                month = item.month;
                break;
            }
        }
        updateTitle(year, month);
    }

    /**
     * Pads a month so the grid fills whole weeks with Sunday first. Example: a 31-day month that
     * starts on Wednesday (3) gets 3 leading blank cells, giving 34, then 1 trailing blank cell,
     * giving 35, which is five rows.
     */
    private void padMonthDays(List<CalendarData> monthDays) {
        if (com.blankj.utilcode.util.ObjectUtils.isEmpty(monthDays)) {
            return;
        }
        CalendarData firstDay = monthDays.get(0);
        if (firstDay == null) {
            return;
        }
        // A Sunday start (7) needs no leading blank cells, and 0 means no weekday was set.
        if (firstDay.whichDay != 0
                && firstDay.whichDay != DAYS_PER_WEEK) {
            for (int i = 0; i < firstDay.whichDay; i++) {
                monthDays.add(0, new CalendarData());
            }
        }
        // 计算是否整好排列
        int size = monthDays.size();
        // Adds trailing blank cells until the size is a multiple of 7.
        int remainder = size % DAYS_PER_WEEK;
        if (remainder > 0) {
            int diff = DAYS_PER_WEEK - remainder;
            for (int i = 0; i < diff; i++) {
                monthDays.add(new CalendarData());
            }
        }
    }

    /**
     * Builds the date from the tapped day and passes it on with the raw timestamp string;
     * selectMonth is not read.
     */
    private final CalendarDateListener dateSelectListener = new CalendarDateListener() {
        @Override
        public void onDateSelected(CalendarData calendarData, boolean selectMonth) {
            if (calendarData == null) {
                return;
            }
            // 将选择的日期返回
            String date = calendarData.year + DATE_SEPARATOR
                    + calendarData.month
                    + DATE_SEPARATOR + calendarData.day;
            if (listener != null) {
                listener.onDatePicked(date, calendarData.timestamp);
            }
            // Closes the dialog after each handled tap, whether or not a listener is set.
            dismissAllowingStateLoss();
        }
    };

    public interface OnDatePickListener {
        /**
         * 日期选中后回调
         *
         * @param date   选择的日期 yyyy-MM-dd
         * @param ts 时间戳
         */
        void onDatePicked(String date, String ts);
    }

    /**
     * Returns null when the value is 0 or negative. A value with exactly 10 digits is treated as
     * seconds and multiplied by 1000; any other length is treated as milliseconds. The result is
     * formatted as "yyyy-MM-dd" in the default time zone.
     */
    public String formatTimestamp(long timestamp) {
        if (timestamp <= 0) return null;
        // 判断是秒还是毫秒
        long ts = String.valueOf(timestamp).length() == 10 ? timestamp * 1000 : timestamp;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date(ts));
    }

    /**
     * Does nothing unless the activity is alive and is a FragmentActivity. It adds the dialog with
     * commitAllowingStateLoss, using the class's simple name as the tag.
     */
    public void show(Activity activity, FeatureContentCalendarDialog calendarDialog) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(calendarDialog, this.getClass().getSimpleName()).commitAllowingStateLoss();
            shown = true;
            // Resets shown when the dialog closes, so isShowing stays accurate.
            setDismissListener(() -> resetShownFlag());
        }
    }
}
