/*
 * One row of the sleep timer list: setData draws the option's label with a selected or default
 * icon and text color, and a debounced click makes the option the running timer.
 */
package com.galnera.pro.module.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;
import subscriber.ClickConsumer;

public class TimerListSelectHolder extends BaseAdvancedViewHolder<TimerOption> {
    public static final int layoutId = R.layout.item_audio_timer_close_dialog;

    @Bind(R.id.iv_status)
    ImageView mStatusIv;
    @Bind(R.id.tv_content)
    TextView mContentIv;

    /**
     * A click acts only with data and an owning TimerListAdapter. It clears the adapter's
     * selection, then flips this option's selected flag, passes the option to startTimer whatever
     * the flag now is, and redraws the whole list.
     */
    public TimerListSelectHolder(View itemView) {
        super(itemView);
        ViewClickUtils.debouncedClicks(itemView)
                      .subscribe(new ClickConsumer<Void>() {
                          @Override
                          public void accept(Void aVoid) {
                              TimerOption data = getData();
                              if (data == null || !(getOwnerAdapter() instanceof TimerListAdapter)) {
                                  return;
                              }

                              TimerListAdapter adapter = (TimerListAdapter) getOwnerAdapter();
                              adapter.clearSelection();
                              data.selected = !data.selected;
                              SleepTimerManager.getInstance().startTimer(data);
                              adapter.notifyDataSetChanged();
                          }
                      });
    }

    @Override
    public void setData(TimerOption data) {
        super.setData(data);
        // A row without data gets its icon cleared with resource 0 and its text emptied, but keeps
        // its previous text color.
        if (data == null) {
            mStatusIv.setImageResource(0);
            mContentIv.setText(null);
            return;
        }

        // Both icon ids are resolved for the current context before one is picked; selected rows
        // also get the red text color, others the gray one.
        int selected = ColorUtils.resolveResId(getContext(), R.drawable.ic_audio_timer_close_default_select);
        int def = ColorUtils.resolveResId(getContext(), R.drawable.ic_audio_timer_close_default);
        mStatusIv.setImageResource(data.selected ? selected : def);
        mContentIv.setText(data.label);
        mContentIv.setTextColor(ContextCompat.getColor(context, data.selected? R.color.pro_standard_red_f53452 : R.color.pro_standard_gray_747b89));
    }
}
