/*
 * Shows a vertical list of sub-chart indicators in a popup and draws the saved choice in blue. The
 * constructor maps the saved indicator to a list position; for the US market it first swaps in a
 * shorter list without AMOUNT. A tap stores the choice, tells the listener and dismisses the
 * popup. showAtAnchor places the popup just above an anchor view.
 */
package com.galnera.component.chart.component.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.component.chart.component.util.ChartFormatUtils;
import com.galnera.db.sp.GalneraSpCache;

import java.util.Arrays;
import java.util.List;

import app.stock.IndicatorType;
import app.stock.Market;

/**
 * Index selection popup window
 */
public class IndexPopup {
    // region Interface
    public interface IndexSelectListener {
        /**
         * Fires on a tap, and only when a listener is set.
         */
        void onIndexSelected(IndicatorType type);
    }
    // endregion

    // region Fields
    private View contentView;
    private PopupWindow popupWindow;
    private BaseQuickAdapter<IndicatorType, BaseViewHolder> adapter;
    /**
     * Position in allTypes; -1 means nothing matched and is read as VOLUME.
     */
    private int selectedIndex = -1;
    private IndexSelectListener listener;
    /**
     * Positions in this array must match the numbers the constructor's first switch assigns.
     */
    IndicatorType[] allTypes = new IndicatorType[] {IndicatorType.VOLUME, IndicatorType.AMOUNT,
            IndicatorType.MACD, IndicatorType.KDJ, IndicatorType.RSI };
    IndicatorType[] usTypes = new IndicatorType[] {IndicatorType.VOLUME, IndicatorType.MACD,
            IndicatorType.KDJ, IndicatorType.RSI };
    // endregion

    public IndexPopup(Context context, Market market) {
        contentView = View.inflate(context, R.layout.pro_chart_index_layout, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Overrides the focusable flag passed to the constructor, so the popup does not take
        // focus.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        // The saved indicator must not be null, since switching on a null enum throws.
        IndicatorType savedType = ChartFormatUtils.getSavedIndicator();
        switch (savedType) {
            case VOLUME: {
                selectedIndex = 0;
                break;
            }
            case AMOUNT: {
                selectedIndex = 1;
                break;
            }
            case MACD: {
                selectedIndex = 2;
                break;
            }
            case KDJ: {
                selectedIndex = 3;
                break;
            }
            // An indicator outside these five cases leaves selectedIndex at -1.
            case RSI: {
                selectedIndex = 4;
            }
        }
        // US positions are recomputed for the four-item list: a saved MACD moves from 2 to 1, and
        // a saved AMOUNT, absent here, falls to the default of 0, VOLUME.
        if (market.equals(Market.US)) {
            allTypes = usTypes;
            switch (savedType) {
                case VOLUME: {
                    selectedIndex = 0;
                    break;
                }
                case MACD: {
                    selectedIndex = 1;
                    break;
                }
                case KDJ: {
                    selectedIndex = 2;
                    break;
                }
                case RSI: {
                    selectedIndex = 3;
                    break;
                }
                default: {
                    selectedIndex = 0;
                    break;
                }
            }
        }

        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));

        // The adapter wraps allTypes after any US swap, so list positions and getSelectedType
        // index the same array.
        List<IndicatorType> list = Arrays.asList(allTypes);
        adapter = new BaseQuickAdapter<IndicatorType, BaseViewHolder>(R.layout.pro_chart_k_tab_item, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, IndicatorType indicatorType) {
                TextView textView = holder.getView(R.id.text);
                textView.setText(indicatorType.getKey());
                textView.setPadding(ConvertUtils.dp2px(8), ConvertUtils.dp2px(6),
                        ConvertUtils.dp2px(8), ConvertUtils.dp2px(6));
                textView.requestLayout();
                // Each row is recoloured when bound, so notifyDataSetChanged is what moves the
                // blue highlight.
                if (selectedIndex == holder.getAdapterPosition()) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.pro_standard_blue_1f9ce4));
                } else {
                    // Unselected rows take a dark or light gray from the current dark mode state.
                    if (DarkModeManager.getInstance().isDarkMode()) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.pro_standard_gray_a6ffffff_dark));
                    } else {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.pro_standard_gray_a6ffffff_light));
                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position)
                -> onTabClicked(adapter1, view, position));
    }

    private void onTabClicked(BaseQuickAdapter adapter1, View view, int position) {
        // Refreshing here means the list already shows the new choice the next time it opens.
        selectedIndex = position;
        adapter1.notifyDataSetChanged();
        if (listener != null) {
            // The tapped type's code is stored only when a listener is set.
            GalneraSpCache.setLastChartSelectAttachIndex(getSelectedType().getCode());
            listener.onIndexSelected(getSelectedType());
        }
        popupWindow.dismiss();
    }

    public static IndexPopup create(Context context, Market market) {
        return new IndexPopup(context, market);
    }

    public IndicatorType getSelectedType() {
        // -1 returns VOLUME instead of indexing the array.
        return selectedIndex != -1
                ? allTypes[selectedIndex] : IndicatorType.VOLUME;
    }

    public void setListener(IndexSelectListener listener) {
        this.listener = listener;
    }

    public void showAtAnchor(View anchor) {
        // A call while the popup is showing is ignored rather than moving it.
        if (popupWindow.isShowing()) {
            return;
        }
        // Rows are rebound first so their colours match the current selection.
        adapter.notifyDataSetChanged();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The popup's bottom sits ConvertUtils.dp2px(8) above the anchor's top, using the height from
        // SizeUtils.getMeasuredHeight. x is a fixed ConvertUtils.dp2px(8) from the start edge.
        int popupHeight = SizeUtils.getMeasuredHeight(popupWindow.getContentView());
        // With the anchor top at 1000 px, a measured popup height of 300 px and 8 dp equal to 24
        // px, y is 1000 - 300 - 24 = 676.
        popupWindow.showAtLocation(
                anchor,
                Gravity.START | Gravity.TOP,
                ConvertUtils.dp2px(8),
                location[1] - popupHeight - ConvertUtils.dp2px(8)
        );
    }
}
