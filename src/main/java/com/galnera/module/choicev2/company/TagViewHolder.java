/*
 * Binds a selectable tag chip and handles taps on it. A tap on an unselected tag clears the flag
 * on every tag in the adapter's list, selects the tapped one and redraws. It then posts two
 * EventBus messages: one that ValueListFragment answers by clearing and reloading its list, and
 * one carrying the horizontal scroll that centers the chip. Binding also sets padding whose size
 * depends on the host class name found in the arguments.
 */
package com.galnera.module.choicev2.company;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.pro.module.main.optional.ProQuotesFragment;
import com.galnera.utils.viewclicks.ViewClickUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

import app.route.EventMessage;

public class TagViewHolder extends AbstractViewHolder<Tag> {

    public TagViewHolder(View itemView) {
        super(itemView);
        // Debounced clicks collapse rapid repeated taps into a single handling.
        ViewClickUtils.debouncedClicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                if (adapter == null) {
                    return;
                }
                List<Tag> mDataList = adapter.getData();
                if (ObjectUtils.isEmpty(mDataList)) {
                    return;
                }

                // The position is -1 while the holder is unbound or being removed, so stale taps
                // end here.
                if (getAdapterPosition() < 0 || getAdapterPosition() >= mDataList.size()) {
                    return;
                }

                Tag tag = mDataList.get(getAdapterPosition());
                if (tag == null) {
                    return;
                }

                // Tapping the tag that is already selected changes nothing and posts no events.
                if (tag.selected) {
                    return;
                }

                for (Tag t : mDataList) {
                    t.selected = false;
                }

                tag.selected = true;

                EventBus.getDefault().post(new EventMessage("com.galnera.actions_company_detail_dynamic"));
                refresh();

                // Scroll distance that centers the clicked tag on screen
                int location[] = new int[2];
                itemView.getLocationOnScreen(location);

                int mSreenHalf = ScreenUtils.getScreenWidth() / 2;
                // Worked example: a screen width of 1080 gives a half of 540. A chip at x 700 that
                // is 200 wide gives 700 - 540 + 100 = 260, a scroll to the right. Chips left of
                // center give negative values.
                int distance = location[0] - mSreenHalf + itemView.getWidth() / 2;
                EventMessage eventMessage = new EventMessage("com.galnera.ACTIONS_scroll_label");
                eventMessage.getBundle().putInt("com.galnera.arg_data", distance);
                EventBus.getDefault().post(eventMessage);
            }
        });
    }

    @Override
    public void setData(Tag data) {
        super.setData(data);
        // Text, selection and padding are applied only when the row view itself is a TextView.
        if (!(itemView instanceof TextView)) {
            return;
        }
        TextView tv_text = (TextView) itemView;
        tv_text.setText(data.tag);
        tv_text.setSelected(data.selected);

        if (getArguments() != null && !TextUtils.isEmpty(getArguments()
                .getString("com.galnera.arg_class_name"))) {
            String pClassName = getArguments().getString("com.galnera.arg_class_name");
            // The padding source is 9 when the host class is ProQuotesFragment and 6 for any other
            // host. It is passed through ConvertUtils.dp2px before use.
            int padding = ConvertUtils.dp2px(TextUtils.equals(pClassName, ProQuotesFragment.class
                    .getName()) ? 9 : 6);

            tv_text.setPadding(padding, padding, padding, padding);
            tv_text.requestLayout();
        }
    }
}
