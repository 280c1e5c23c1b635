/*
 * Shows one page per month, each holding a seven-column RecyclerView of CalendarDayAdapter cells.
 * All pages share one recycled-view pool, so day cells made for one month can be reused by
 * another. Every page's day adapter gets this adapter's listener. Binding a page replaces its day
 * list with the entity's calendarDataList. A dark-mode change resets the grid and applies the
 * night colours.
 */
package com.galnera.pro.module.youshu;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.viewholder.DataBindable;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.ViewUtils;

import darkmode.DarkModeAware;

import java.util.ArrayList;
import java.util.List;

/**
 * 月份 adapter
 */
public class CalendarMonthAdapter extends BaseQuickAdapter<CalendarMonthEntity, CalendarMonthAdapter.ViewHolder> {
    
    private final CalendarDateListener selectListener;

    /**
     * One pool for all month grids. It is attached in convert, not in the holder constructor.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;
    
    public CalendarMonthAdapter(List<CalendarMonthEntity> data, CalendarDateListener selectListener) {
        super(R.layout.list_item_calendar_month_page_hole, data);

        this.selectListener = selectListener;
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }
    
    @Override
    protected void convert(ViewHolder helper, CalendarMonthEntity item) {
        // The pool is set before the day list is replaced, so new day cells can come from the
        // shared pool.
        if (helper.getCalendarRvGrid() != null) {
            helper.getCalendarRvGrid().setRecycledViewPool(recycledViewPool);
        }
        helper.setData(item);
    }
    
    public class ViewHolder extends BaseViewHolder implements DataBindable<CalendarMonthEntity>, DarkModeAware {

        @Bind(R.id.rv_calendar_grid)
        RecyclerView mCalendarRvGrid;

        private CalendarDayAdapter dayAdapter;
        private Activity activity;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // activity
            activity = ContextCompactUtils.getActivity(itemView);
            // RecyclerView
            LinearLayoutManager layoutManager = new GridLayoutManager(activity, 7);
            layoutManager.setInitialPrefetchItemCount(42);
            mCalendarRvGrid.setLayoutManager(layoutManager);
            // With nested scrolling off, the day grid does not take scroll gestures away from the
            // month page.
            mCalendarRvGrid.setNestedScrollingEnabled(false);
            // 优化缓存个数
            mCalendarRvGrid.setItemViewCacheSize(42);
            
            // CalendarDayAdapter
            dayAdapter = new CalendarDayAdapter(new ArrayList<>(), selectListener);
            mCalendarRvGrid.setAdapter(dayAdapter);
        }
        
        @Override
        public void darkModeChange(boolean night) {
            ViewUtils.resetRecyclerView(mCalendarRvGrid);
            ColorUtils.applyDarkMode(mCalendarRvGrid, night);
        }
    
        @Override
        public void setData(CalendarMonthEntity data) {
            if (data == null) {
                return;
            }
            // Day Grid
            if (dayAdapter != null) {
                // setList swaps in the month's CalendarData objects, so the select flags that day
                // cells change sit on those same objects.
                dayAdapter.setList(data.calendarDataList);
            }
        }
    
        public CalendarDayAdapter getDayAdapter() {
            return dayAdapter;
        }
    
        public RecyclerView getCalendarRvGrid() {
            return mCalendarRvGrid;
        }
    }
    
}
