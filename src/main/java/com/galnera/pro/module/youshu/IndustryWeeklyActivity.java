/*
 * Lists one industry's weekly reports page by page, optionally from a date given in the intent,
 * and lets the user pick another date in a calendar dialog. searchTime goes with every list
 * request, so a picked day is stored and the list reloads from page 1. requestCalendar fills the
 * calendar months. A first load with no end day replaces calendarData. Scrolling to the oldest
 * month asks for earlier months and puts them in front. calendarLoading allows one calendar
 * request at a time.
 */
package com.galnera.pro.module.youshu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.arch.CommonListViewKtKt;
import com.galnera.base.BaseVBActivity;
import com.galnera.common.YouShuWeekly;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.databinding.ActivityIndustryWeeklyBinding;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.action.ProDataApi;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged weekly reports of one industry. The title bar's right button opens the report calendar;
 * a picked day reloads the list from that day on.
 */
public class IndustryWeeklyActivity extends BaseVBActivity<ActivityIndustryWeeklyBinding> {
    /**
     * The same list object is returned by getCalendarData and passed to the dialog's setData.
     */
    private final List<CalendarModel> calendarData = new ArrayList<>();
    /**
     * Replaced each time the calendar opens; a calendar reply pushes data only while this dialog
     * is showing.
     */
    private FeatureContentCalendarDialog calendarDialog;
    private YouShuWeeklyAdapter adapter;
    /**
     * Date the list starts from; null unless passed in the intent or picked in the calendar.
     */
    private String searchTime;
    /**
     * True while a calendar request runs; a call made in that time is dropped, not queued.
     */
    private boolean calendarLoading;
    /**
     * Last page that answered; a failed request leaves it unchanged.
     */
    private int page = 1;

    /**
     * searchTime may be null; the three-argument start passes null.
     */
    public static void start(Context context, String industryId, int flags, String searchTime) {
        Intent intent = new Intent(context, IndustryWeeklyActivity.class);
        intent.putExtra("com.galnera.arg_id", industryId);
        intent.putExtra("com.galnera.arg_string", searchTime);
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String industryId, int flags) {
        start(context, industryId, flags, null);
    }

    private String getIndustryId() {
        return getIntent().getStringExtra("com.galnera.arg_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; after this only a date picked in the calendar changes it.
        searchTime = getIntent().getStringExtra("com.galnera.arg_string");
        getBinding().titleBar.setTitleText(getString(R.string.pro_industry_weekly));
        getBinding().titleBar.setRightText(R.string.pro_calendar);
        getBinding().titleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {
                showCalendar();
            }
        });
        adapter = new YouShuWeeklyAdapter();
        getBinding().commonListView.configure(this::fetch, adapter, null, null, null, null);
        getBinding().commonListView.showLoading();
        fetch(true);
    }

    private void showCalendar() {
        // A new dialog on each open, given the current searchTime.
        calendarDialog = FeatureContentCalendarDialog.newInstance(searchTime);
        // A pick stores the date and reloads from page 1, so later pages are also requested with
        // that date.
        calendarDialog.setOnDatePickListener((date, ts) -> {
            searchTime = date;
            getBinding().commonListView.showLoading();
            fetch(true);
        });
        calendarDialog.show(this, calendarDialog);
    }

    private void fetch(boolean refresh) {
        // After pages 1 and 2 have answered, load-more asks for 3; a refresh or a picked date goes
        // back to 1.
        int requestPage = refresh ? 1 : page + 1;
        ProDataApi.newInstance().getYouShuWeeklyList(getIndustryId(), requestPage, searchTime)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ProResponseWrapper<YouShuWeekly>>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ProResponseWrapper<YouShuWeekly>>> response) {
                        ProResponseWrapper<YouShuWeekly> wrapper = response == null || response.body() == null ? null : response.body().data;
                        // Page advances even when the reply holds no data; setListData then gets
                        // null with the refresh flag.
                        page = requestPage;
                        CommonListViewKtKt.setListData(getBinding().commonListView, (List) (wrapper == null ? null : wrapper.datalist), refresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getBinding().commonListView.getRefreshLayout().finishRefresh();
                        // The error state appears only when nothing is listed; with rows shown,
                        // only load-more fails.
                        if (adapter.getData().isEmpty()) {
                            getBinding().commonListView.getMultiStateLayout().setState(MultiStateLayout.State.ERROR);
                        } else {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /** Calendar months loaded so far, oldest first; empty until loadCalendarData has answered. */
    public List<CalendarModel> getCalendarData() {
        return calendarData;
    }

    /** Loads the months up to today and hands them to the open calendar. */
    public void loadCalendarData(boolean show) {
        // No end day means a non-empty reply first clears calendarData; show is passed to the
        // request unchanged.
        requestCalendar(null, show);
    }

    /**
     * When the calendar is scrolled to its first (oldest) month, the months before firstDate are
     * loaded and put in front.
     */
    public void onCalendarPositionChanged(int firstVisiblePosition, String firstDate) {
        // Only position 0 with a non-empty date starts a load; that date becomes the end day, so
        // the reply is merged in front instead of replacing the list.
        if (firstVisiblePosition == 0 && ObjectUtils.isNotEmpty(firstDate)) {
            requestCalendar(firstDate, false);
        }
    }

    private void requestCalendar(String endDay, boolean show) {
        // The flag is cleared in both onNext and onError, so once a reply or failure arrives the
        // next call goes through.
        if (calendarLoading) {
            return;
        }
        calendarLoading = true;
        ProDataApi.newInstance().getCalendar(getIndustryId(), endDay, show)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<List<CalendarModel>>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<List<CalendarModel>>> response) {
                        calendarLoading = false;
                        List<CalendarModel> months = response == null || response.body() == null ? null : response.body().data;
                        // An empty or missing reply keeps calendarData as it was, even on a first
                        // load.
                        if (ObjectUtils.isEmpty(months)) {
                            return;
                        }
                        if (endDay == null) {
                            // After the clear, every non-null month of the reply passes the
                            // containsMonth check.
                            calendarData.clear();
                        }
                        List<CalendarModel> merged = new ArrayList<>();
                        // Months already held are not added twice.
                        for (CalendarModel month : months) {
                            if (month != null && !containsMonth(month.month)) {
                                merged.add(month);
                            }
                        }
                        if (merged.isEmpty()) {
                            return;
                        }
                        // Inserted at index 0 in reply order: holding [Mar, Apr] and receiving
                        // [Jan, Feb] gives [Jan, Feb, Mar, Apr].
                        calendarData.addAll(0, merged);
                        if (calendarDialog != null && calendarDialog.isShowing()) {
                            // The second argument is true for a first load and false when earlier
                            // months were added.
                            calendarDialog.setData(calendarData, endDay == null, searchTime);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        calendarLoading = false;
                    }
                });
    }

    /**
     * Matches by the month string with equals; a null month never matches, so a model with a null
     * month is always added.
     */
    private boolean containsMonth(String month) {
        for (CalendarModel model : calendarData) {
            if (model != null && month != null && month.equals(model.month)) {
                return true;
            }
        }
        return false;
    }
}
