/*
 * Offers a choice between the MA and BOLL overlay indicators in a popup that drops below an
 * anchor. The first choice comes from the stored main index name. A tap stores the new name, tells
 * the listener and dismisses the popup, and rows are recoloured on each bind to show the
 * selection.
 */
package com.galnera.component.chart.component.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.db.sp.GalneraSpCache;

import java.util.Arrays;
import java.util.List;

import app.stock.OverlayIndicator;

/**
 * Main index selection popup window
 */
public class MainIndexPopup {
    // region Interface
    public interface MainIndexSelectListener {
        void onTypeSelected(OverlayIndicator type);
    }
    // endregion

    // region Fields
    private View contentView;
    private PopupWindow popupWindow;
    private BaseQuickAdapter<OverlayIndicator, BaseViewHolder> adapter;
    /**
     * The constructor always sets this to 0 or 1, so the -1 fallback in getSelectedType, which
     * returns MA, is not reached after construction.
     */
    private int selectedIndex = -1;
    private MainIndexSelectListener listener;
    /**
     * Order matters: position 0 must be MA and 1 must be BOLL to match the constructor's mapping.
     */
    OverlayIndicator[] types = new OverlayIndicator[] {OverlayIndicator.MA, OverlayIndicator.BOLL };
    // endregion

    public MainIndexPopup(Context context) {
        contentView = View.inflate(context, R.layout.pro_chart_index_layout, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        // Only an exact match with MA's name selects MA; any other stored value selects BOLL.
        if (GalneraSpCache.getLastChartSelectMainIndex().equals(OverlayIndicator.MA.getName())) {
            selectedIndex = 0;
        } else {
            selectedIndex = 1;
        }

        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));

        List<OverlayIndicator> list = Arrays.asList(types);
        adapter = new BaseQuickAdapter<OverlayIndicator, BaseViewHolder>(R.layout.pro_chart_k_tab_item, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, OverlayIndicator indicatorType) {
                TextView textView = holder.getView(R.id.text);
                textView.setText(indicatorType.getName());
                textView.setPadding(ConvertUtils.dp2px(8), ConvertUtils.dp2px(6),
                        ConvertUtils.dp2px(8), ConvertUtils.dp2px(6));
                textView.requestLayout();
                // The selected row is blue; others are gray by theme.
                if (selectedIndex == holder.getAdapterPosition()) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.pro_standard_blue_1f9ce4));
                } else {
                    // Dark mode is read here through currentIsDarkMode.
                    if (DarkModeManager.getInstance().currentIsDarkMode()) {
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
        // Rows are refreshed so the tapped row turns blue before the popup closes.
        selectedIndex = position;
        adapter1.notifyDataSetChanged();
        // The name is stored only when a listener is set; with none, the choice lasts only for
        // this popup instance.
        if (listener != null) {
            GalneraSpCache.setLastChartSelectMainIndex(getSelectedType().getName());
            listener.onTypeSelected(getSelectedType());
        }
        popupWindow.dismiss();
    }

    public static MainIndexPopup create(Context context) {
        return new MainIndexPopup(context);
    }

    public OverlayIndicator getSelectedType() {
        // types has two entries, so a valid index is 0 or 1.
        return selectedIndex != -1
                ? types[selectedIndex] : OverlayIndicator.MA;
    }

    public void setListener(MainIndexSelectListener listener) {
        this.listener = listener;
    }

    public void showBelow(View anchor) {
        // Rows are rebound so the highlighted row matches selectedIndex before the popup drops
        // below the anchor.
        adapter.notifyDataSetChanged();
        popupWindow.showAsDropDown(anchor);
    }
}
