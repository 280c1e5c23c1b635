/*
 * Shows a popup list of sub-chart indicators and reports the one the user taps. The constructor
 * reads the indicator currently shown from ChartUtils, turns it into a row index for the list in
 * use, builds the RecyclerView adapter and wires the click handler. currentSelect is the shared
 * state: convert reads it to colour rows, the click handler writes it, and getSelectTag maps it
 * back to an AttachIndex. Callers set a listener with setOnSelectItemListener so that a tap is
 * saved and delivered, then call show with an anchor view.
 */
package com.galnera.component.chart.component.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.component.chart.component.enumerate.AttachIndex;
import com.galnera.component.chart.component.enumerate.Stock;
import com.galnera.component.chart.component.util.ChartUtils;
import com.galnera.db.sp.PersistenceUtils;

import java.util.Arrays;
import java.util.List;

public class IndexAttachDrawPopupWindow {

    /**
     * Row order matters: currentSelect indexes into whichever array indexTitle holds, so the
     * positions used in the constructor's switches must match these orders.
     */
    AttachIndex[]               indexTitle   = new AttachIndex[]{AttachIndex.VOLUME, AttachIndex.AMOUNT, AttachIndex.MACD, AttachIndex.KDJ, AttachIndex.RSI};
    /**
     * This list has no AMOUNT, so every entry after VOLUME sits one position earlier than in the
     * full list.
     */
    AttachIndex[]               indexTitleUS = new AttachIndex[]{AttachIndex.VOLUME, AttachIndex.MACD, AttachIndex.KDJ, AttachIndex.RSI};

    private PopupWindow         popupWindow;
    private View                popView;
    /**
     * -1 means no row is chosen; all rows then draw gray and getSelectTag falls back to VOLUME.
     */
    private int                 currentSelect = -1;
    private onSelectItemListener listener;
    private BaseQuickAdapter<AttachIndex, BaseViewHolder> baseQuickAdapter;


    public IndexAttachDrawPopupWindow(Context context, Stock stock) {

        // 获取布局文件
        popView = View.inflate(context, R.layout.pro_chart_index_layout, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        final AttachIndex showAttachIndex = ChartUtils.getShowAttachIndex();

        // Maps the shown indicator to its position in the full list; an indicator not listed here
        // leaves currentSelect at -1.
        switch (showAttachIndex) {
            case AMOUNT:
                currentSelect = 1;
                break;
            case VOLUME:
                currentSelect = 0;
                break;
            case MACD:
                currentSelect = 2;
                break;
            case KDJ:
                currentSelect = 3;
                break;
            case RSI:
                currentSelect = 4;
                break;
        }

        // For US stocks the list is swapped before the adapter is built and the index is
        // recomputed, e.g. MACD moves from 2 to 1; AMOUNT is not in this list and falls to the
        // default 0, which is VOLUME.
        if (stock.equals(Stock.US)) {
            indexTitle = indexTitleUS;
            switch (showAttachIndex) {
                case VOLUME:
                    currentSelect = 0;
                    break;
                case MACD:
                    currentSelect = 1;
                    break;
                case KDJ:
                    currentSelect = 2;
                    break;
                case RSI:
                    currentSelect = 3;
                    break;
                default:
                    currentSelect = 0;
                    break;
            }

        }

        RecyclerView mRecyclerView = popView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        final List<AttachIndex> list = Arrays.asList(indexTitle);
        baseQuickAdapter = new BaseQuickAdapter<AttachIndex, BaseViewHolder>(R.layout.pro_chart_k_tab_item, list) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, AttachIndex item) {
                TextView tab_item_text = helper.getView(R.id.text);
                tab_item_text.setText(item.getName());
                tab_item_text.setPadding(ConvertUtils.dp2px(8), ConvertUtils.dp2px(6), ConvertUtils.dp2px(8), ConvertUtils.dp2px(6));
                tab_item_text.requestLayout();

                // Only the row whose adapter position equals currentSelect is blue; the others use
                // the gray for the current dark or light mode.
                if (currentSelect == helper.getAdapterPosition()) {
                    tab_item_text.setTextColor(ContextCompat.getColor(context, R.color.pro_standard_blue_1f9ce4));
                } else {
                    if (DarkModeManager.getInstance().isDarkMode()) {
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
            // A full refresh is needed so the old row loses its highlight and the new one gains
            // it.
            adapter.notifyDataSetChanged();

            // The choice is saved to preferences only when a listener is set; the popup is
            // dismissed either way.
            if (listener != null) {
                PersistenceUtils.saveLastChartSelectAttachIndex(getSelectTag().getIndexTag());
                listener.selectItem(getSelectTag());
            }
            popupWindow.dismiss();
        });
    }

    public AttachIndex getSelectTag() {
        if (currentSelect != -1) {
            return indexTitle[currentSelect];
        }
        return AttachIndex.VOLUME;
    }


    public static IndexAttachDrawPopupWindow newInstance(Context context, Stock stock) {
        return new IndexAttachDrawPopupWindow(context, stock);
    }

    public void show(View v) {
        // A call while the popup is open does nothing, so it is never shown twice.
        if (popupWindow.isShowing()) {
            return;
        }
        // Rebinds the rows so their colours follow the current selection and display mode.
        baseQuickAdapter.notifyDataSetChanged();
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        // Places the popup above the anchor, 8dp in from the left edge: its top is the anchor's
        // screen y minus the popup's measured height minus 8dp. With the anchor at y 1000 px, a
        // 300 px popup and 8dp = 24 px, the top lands at 676.
        int popHeight = SizeUtils.getMeasuredHeight(popupWindow.getContentView());
        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.START, ConvertUtils.dp2px(8), location[1] - popHeight - ConvertUtils.dp2px(8));
    }

    public interface onSelectItemListener {
        void selectItem(AttachIndex tag);
    }

    public void setOnSelectItemListener(onSelectItemListener listener) {
        this.listener = listener;
    }
}
