/*
 * Shows a popup list of the five K-line periods in indexTitle and reports both the period tapped
 * and when the popup closes. No period is highlighted at first: currentSelect starts at -1 and
 * only a tap or resetSelectIndex changes it. The click handler stores the position, calls
 * onSelectItem and dismisses; the dismiss listener then calls onDisMiss, so a tap yields both
 * callbacks in that order. show toggles the popup open and closed, and nothing here saves the
 * choice.
 */
package com.galnera.component.chart.component.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.manager.DarkModeManager;
import app.stock.KlinePeriod;

import java.util.Arrays;
import java.util.List;

public class KTabPopupWindow {

    /**
     * getSelectTag indexes this array with the adapter position, so the row order and the array
     * order are the same.
     */
    final KlinePeriod[]              indexTitle    = new KlinePeriod[]{KlinePeriod.K_1M, KlinePeriod.K_5M, KlinePeriod.K_15M, KlinePeriod.K_30M, KlinePeriod.K_60M};

    private PopupWindow         popupWindow;
    private View                popView;
    /**
     * -1 means no period is chosen: all rows draw gray and getSelectTag returns K_1M.
     */
    private int                 currentSelect = -1;
    private onSelectItemListener listener;
    private BaseQuickAdapter<KlinePeriod, BaseViewHolder> baseQuickAdapter;

    public KTabPopupWindow(Context context) {

        // 获取布局文件
        popView = View.inflate(context, R.layout.pro_chart_index_layout, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        RecyclerView mRecyclerView = popView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        final List<KlinePeriod> list = Arrays.asList(indexTitle);

        baseQuickAdapter = new BaseQuickAdapter<KlinePeriod, BaseViewHolder>(R.layout.pro_chart_k_tab_item, list) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, KlinePeriod item) {
                TextView text = helper.getView(R.id.text);
                // Side padding is 25dp, wider than the 8dp used by the index popups.
                text.setPadding(ConvertUtils.dp2px(25), ConvertUtils.dp2px(6), ConvertUtils.dp2px(25), ConvertUtils.dp2px(6));

                // Rows show the period label.
                text.setText(item.getName());
                // The row at currentSelect is blue; the others take the dark or light gray.
                if (currentSelect == helper.getAdapterPosition()) {
                    text.setTextColor(ContextCompat.getColor(context, R.color.pro_standard_blue_1f9ce4));
                } else {
                    if (DarkModeManager.getInstance().currentIsDarkMode()) {
                        text.setTextColor(ContextCompat.getColor(context, R.color.pro_standard_gray_a6ffffff_dark));
                    } else {
                        text.setTextColor(ContextCompat.getColor(context, R.color.pro_standard_gray_a6ffffff_light));
                    }
                }
            }
        };
        mRecyclerView.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            currentSelect = position;
            adapter.notifyDataSetChanged();

            if (listener != null) {
                // The listener is told before dismiss, so onSelectItem comes before the onDisMiss
                // that the dismissal triggers.
                listener.onSelectItem(getSelectTag());
            }
            popupWindow.dismiss();
        });

        // Runs on every dismissal, whether after a tap, a second call to show, or any other close.
        popupWindow.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDisMiss();
            }
        });
    }

    public KlinePeriod getSelectTag() {
        if (currentSelect != -1) {
            return indexTitle[currentSelect];
        }
        return KlinePeriod.K_1M;
    }

    private void setCurrentSelectTagIndex(int index) {
        currentSelect = index;
    }

    /**
     * Clears the highlight and makes getSelectTag return K_1M until the next tap.
     */
    public void resetSelectIndex() {
        setCurrentSelectTagIndex(-1);
    }

    public static KTabPopupWindow newInstance(Context context) {
        return new KTabPopupWindow(context);
    }

    /**
     * Acts as a toggle: a call while open closes the popup and fires onDisMiss; otherwise the rows
     * are rebound and the popup drops below v.
     */
    public void show(View v, KlinePeriod tag) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            baseQuickAdapter.notifyDataSetChanged();
            popupWindow.showAsDropDown(v);
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public interface onSelectItemListener {
        void onSelectItem(KlinePeriod tag);

        void onDisMiss();
    }

    public void setOnSelectItemListener(onSelectItemListener listener) {
        this.listener = listener;
    }
}
