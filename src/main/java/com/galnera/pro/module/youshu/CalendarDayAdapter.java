/*
 * Draws each day of a month grid and keeps a single selected day across all attached cells.
 * Binding stores the item in the holder and paints it through updateState. A click checks the item
 * and posts a select event carrying that item. Then it tells the listener what the selected state
 * was before the click. Every attached holder handles the event, clears its own select flag, sets
 * the flag again only if its date matches, and repaints. Colours are chosen at draw time from
 * UserCache.isDarkMode. The select flag lives on the CalendarData itself, so it survives
 * rebinding.
 */
package com.galnera.pro.module.youshu;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.viewholder.DataBindable;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;

import app.route.EventMessage;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalendarDayAdapter extends BaseQuickAdapter<CalendarData, CalendarDayAdapter.ViewHolder> {

    /**
     * Shared by every holder in this adapter; when it is null, clicks only post the event.
     */
    private final CalendarDateListener selectListener;

    public CalendarDayAdapter(List<CalendarData> data, CalendarDateListener selectListener) {
        super(R.layout.list_item_calendar_day, data);
        this.selectListener = selectListener;
    }
    
    /**
     * Binding goes wholly through the holder, which keeps the item so that later select events can
     * change its flag.
     */
    @Override
    protected void convert(ViewHolder helper, CalendarData item) {
        helper.setData(item);
    }
    
    /**
     * This is an inner class so that clicks can reach the adapter's selectListener. It keeps the
     * item it was given, not a copy, so flag changes stay on the list's objects.
     */
    public class ViewHolder extends BaseViewHolder implements DataBindable<CalendarData> {

        @Bind(R.id.tv_date)
        TextView mDateTv;
        @Bind(R.id.iv_hot)
        ImageView mHotIv;
        // 内容 data
        private CalendarData calendarData;
        // activity
        private Activity activity;
    
        /**
         * Each two-entry array holds the day value at index 0 and the dark value at index 1.
         * All are filled once in the constructor.
         */
        private final int[] backgroundResIds = new int[2];
        private final int[] textColors = new int[2];
        private final int[] disabledTextColors = new int[2];
        
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // activity
            activity = ContextCompactUtils.getActivity(itemView);
            // Registered only while the cell is attached, so cells of a closed calendar are let go.
            AbstractViewHolder.registerEventBusWhileAttached(itemView, this);
            // colors
            backgroundResIds[0] = R.drawable.bg_calendar_corners_light;
            backgroundResIds[1] = R.drawable.bg_calendar_corners_dark;
            textColors[0] = androidx.core.content.ContextCompat.getColor(activity, R.color.dn_content_1);
            textColors[1] = androidx.core.content.ContextCompat.getColor(activity, R.color.white);
            disabledTextColors[0] = androidx.core.content.ContextCompat.getColor(activity, R.color.dn_assist_text_1);
            disabledTextColors[1] = androidx.core.content.ContextCompat.getColor(activity, R.color.dn_assist_text_1_night);
            // 点击
            com.galnera.utils.viewclicks.ViewClick.clicks(itemView).subscribe(v -> onDateClick(v));

        }
    
        /**
         * Ignores clicks when no item is bound, when the year, month or day is empty, or when the
         * day is disabled.
         */
        private void onDateClick(Void v) {
            if (calendarData == null) {
                return;
            }
            if (TextUtils.isEmpty(calendarData.year) || TextUtils.isEmpty(calendarData.month) || TextUtils.isEmpty(calendarData.day)) {
                return;
            }
            if (!calendarData.enable) {
                return;
            }
            // Hides the hot marker at once. The broadcast below then marks this cell selected,
            // which keeps the marker hidden.
            if (calendarData.isHot) {
                setHotVisible(false);
            }
            // Read before posting, because this holder's own subscriber may rewrite
            // calendarData.select while the post runs. The listener therefore gets the state from
            // before the click.
            boolean select = calendarData.select;
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.galnera.arg_data", calendarData);
            // Every attached day cell, on every month page, receives this event and works out its
            // own selection; that is how only one date stays selected.
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("com.galnera.actions_select_calendar_day", bundle));
            if (selectListener != null) {
                selectListener.onDateSelected(calendarData, select);
            }
        }

        private void setHotVisible(boolean visible) {
            if (mHotIv == null) {
                return;
            }
            // INVISIBLE keeps the marker's space, so the date text does not shift when the marker
            // hides.
            mHotIv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        
        /**
         * 选中状态 是否可用 是否Hot
         */
        private void updateState(CalendarData calendarData) {
            if (calendarData != null && mDateTv != null) {
                // The selected state overrides the mode and enabled colours and always hides the
                // hot marker.
                if (calendarData.select) {
                    mDateTv.setBackgroundResource(ColorUtils.resolveResId(activity, R.drawable.bg_calendar_select_corners_dark));
                    mDateTv.setTextColor(ColorUtils.getColor(activity ,R.color.white));
                    setHotVisible(false);
                } else {
                    // Unselected cells take index 1 of each colour pair in dark mode and index 0
                    // otherwise; disabled days take the muted text pair.
                    mDateTv.setBackgroundResource(UserCache.isDarkMode ? backgroundResIds[1] : backgroundResIds[0]);
                    if (calendarData.enable) {
                        mDateTv.setTextColor(UserCache.isDarkMode ? textColors[1] : textColors[0]);
                    } else {
                        mDateTv.setTextColor(UserCache.isDarkMode ? disabledTextColors[1] : disabledTextColors[0]);
                    }
                    setHotVisible(calendarData.isHot);
                }
            }
        }
    
        @Override
        public void setData(CalendarData calendarData) {
            // Binding is skipped when no activity was found, so the cell keeps its earlier
            // content.
            if (calendarData == null) return;
            if (activity == null) return;
            this.calendarData = calendarData;
            mDateTv.setText(CommonUtils.buildStrokeText(calendarData.day));
            updateState(calendarData);
        }
    
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCalendarDaySelected(EventMessage msg) {
            if (msg == null) {
                return;
            }
            if ("com.galnera.actions_select_calendar_day".equals(msg.getAction())) {
                if (calendarData == null) {
                    return;
                }
                // Cleared first, so a message without a readable item leaves this cell unselected.
                calendarData.select = false;
                CalendarData item = (CalendarData) msg.getBundle().getSerializable("com.galnera.arg_data");
                if (item != null) {
                    // Matching compares the joined year, month and day strings, not the objects. A
                    // cell on another page that shows the same date is therefore selected as well.
                    String current = calendarData.year + calendarData.month + calendarData.day;
                    String select = item.year + item.month + item.day;
                    calendarData.select = !TextUtils.isEmpty(current) && current.equals(select);
                }
                updateState(calendarData);
                if (calendarData.select) {
                    setHotVisible(false);
                }
            }
        }
        
    }
    
}
