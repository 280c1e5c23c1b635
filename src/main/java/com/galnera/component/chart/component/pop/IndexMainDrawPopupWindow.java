/*
 * Shows a popup list of the two main-chart indicators, MA and BOLL, and reports the one tapped.
 * The constructor restores the last choice saved in PersistenceUtils as currentSelect, builds an
 * adapter that colours rows from it, and sets a click handler that updates it, saves the indicator
 * name, notifies the listener and closes the popup. getSelectTag turns the index back into a
 * MainIndex. Set the listener before the first tap, then call show with the anchor view.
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
import com.galnera.component.chart.component.enumerate.MainIndex;
import com.galnera.db.sp.PersistenceUtils;

import java.util.Arrays;
import java.util.List;

public class IndexMainDrawPopupWindow {

    /**
     * Positions 0 and 1 in this array are the indexes the constructor assigns from the saved name.
     */
    MainIndex[] indexTitle = new MainIndex[]{MainIndex.MA, MainIndex.BOLL};

    private PopupWindow         popupWindow;
    private View                popView;
    private int                 currentSelect = -1;
    private onSelectItemListener listener;
    private BaseQuickAdapter<MainIndex, BaseViewHolder> baseQuickAdapter;


    public IndexMainDrawPopupWindow(Context context) {

        // 获取布局文件
        popView = View.inflate(context, R.layout.pro_chart_index_layout, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        final String lastChartSelectMainIndex = PersistenceUtils.getLastChartSelectMainIndex();


        // Only an exact match with MA's name selects row 0; any other saved value selects BOLL at
        // row 1, so currentSelect is 0 or 1 after construction.
        if (lastChartSelectMainIndex.equals(MainIndex.MA.getName())) {
            currentSelect = 0;
        } else {
            currentSelect = 1;
        }

        RecyclerView mRecyclerView = popView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        final List<MainIndex> list = Arrays.asList(indexTitle);
        baseQuickAdapter = new BaseQuickAdapter<MainIndex, BaseViewHolder>(R.layout.pro_chart_k_tab_item, list) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, MainIndex item) {
                TextView tab_item_text = helper.getView(R.id.text);
                tab_item_text.setText(item.getName());
                tab_item_text.setPadding(ConvertUtils.dp2px(8), ConvertUtils.dp2px(6), ConvertUtils.dp2px(8), ConvertUtils.dp2px(6));
                tab_item_text.requestLayout();


                // The row at currentSelect is blue; the others take the dark or light gray.
                if (currentSelect == helper.getAdapterPosition()) {
                    tab_item_text.setTextColor(ContextCompat.getColor(context, R.color.pro_standard_blue_1f9ce4));
                } else {
                    if (DarkModeManager.getInstance().currentIsDarkMode()) {
                        tab_item_text.setTextColor(ContextCompat.getColor(context, R.color.pro_standard_gray_a6ffffff_dark));
                    } else {
                        tab_item_text.setTextColor(ContextCompat.getColor(context, R.color.pro_standard_gray_a6ffffff_light));
                    }
                }
            }
        };
        mRecyclerView.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            currentSelect = position;
            // Repaints every row so the highlight moves to the tapped one.
            adapter.notifyDataSetChanged();

            if (listener != null) {
                // The name is stored rather than the enum, matching the string comparison the
                // constructor uses to restore it.
                PersistenceUtils.saveLastChartSelectMainIndex(getSelectTag().getName());
                listener.selectItem(getSelectTag());
            }
            popupWindow.dismiss();
        });
    }

    public MainIndex getSelectTag() {
        // Falls back to MA when no row is chosen.
        if (currentSelect != -1) {
            return indexTitle[currentSelect];
        }
        return MainIndex.MA;
    }


    public static IndexMainDrawPopupWindow newInstance(Context context) {
        return new IndexMainDrawPopupWindow(context);
    }

    public void show(View v) {

        // Rebinds the rows before showing so colours follow the current selection and mode; the
        // popup then drops below the anchor view.
        baseQuickAdapter.notifyDataSetChanged();
        popupWindow.showAsDropDown(v);
    }

    public interface onSelectItemListener {
        void selectItem(MainIndex tag);
    }

    public void setOnSelectItemListener(onSelectItemListener listener) {
        this.listener = listener;
    }
}
