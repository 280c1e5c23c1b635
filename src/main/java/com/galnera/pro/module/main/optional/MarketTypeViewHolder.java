/*
 * Shows one market category tab and, on click, makes it the single selected tab, redraws the list
 * and posts an EventBus request to scroll it toward the screen centre. Selection lives in the
 * owning adapter's shared MarketType objects, so every holder reads the same state on rebind.
 */
package com.galnera.pro.module.main.optional;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.component.event.Event;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.utils.viewclicks.ViewClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class MarketTypeViewHolder extends BaseAdvancedViewHolder<MarketType> {

    public MarketTypeViewHolder(View itemView) {
        super(itemView);

        ViewClick.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // 处理点击事件
                BaseQuickAdapter adapter = getOwnerAdapter();
                if (adapter != null) {
                    List list = adapter.getData();
                    if (!ObjectUtils.isEmpty(list)) {
                        // A holder not yet laid out or already removed reports a position outside
                        // the list, so the click is ignored.
                        if (getAdapterPosition() >= 0 && getAdapterPosition() < list.size()) {
                            MarketType type = (MarketType) list.get(getAdapterPosition());
                            if (type != null) {
                                // Clicking the tab that is already selected does nothing: no
                                // event, no redraw, no scroll.
                                if (type.selected) {
                                    return;
                                } else {
                                    // Clears every item before selecting this one, keeping at most
                                    // one tab selected; the cast assumes the adapter holds only
                                    // MarketType items.
                                    for (MarketType t : (List<MarketType>) list) {
                                        t.selected = false;
                                    }
                                    type.selected = true;
                                }
                                // 发送产品内消息
                                Event event = new Event("com.galnera.actions_company_detail_dynamic");
                                EventBus.getDefault().post(event);
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    adapter.notifyDataSetChanged();

                    // 计算坐标并移动
                    int[] dest = new int[2];
                    itemView.getLocationOnScreen(dest);
                    // Offset of the tab's centre from the screen centre: a 1080 px screen, a tab
                    // at x 700 and 200 px wide gives 700 − 540 + 100 = 260, positive meaning right
                    // of centre.
                    int finalEvent = dest[0] - ScreenUtils.getScreenWidth() / 2 + itemView.getWidth() / 2;
                    Event event = new Event("com.galnera.ACTIONS_scroll_label");
                    event.getBundle().putInt("com.galnera.arg_data", finalEvent);
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    @Override
    public void setData(MarketType item) {
        super.setData(item);

        // Only a TextView item view is bound; any other view is left unchanged.
        if (!(this.itemView instanceof TextView)) {
            return;
        }

        TextView textView = (TextView) this.itemView;
        textView.setText(item.name);
        textView.setSelected(item.selected);
    }
}
