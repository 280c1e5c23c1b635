/*
 * Lists minute-level K-line periods in a popup below an anchor and reports a tapped period and
 * every dismissal to one listener. Nothing is preselected until a tap. toggle opens or closes the
 * popup, and clearSelection returns to the unselected state. Because the dismiss listener fires on
 * every close, a tap delivers onPeriodSelected and then onDismissed.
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

import java.util.Arrays;
import java.util.List;

import app.stock.KlinePeriod;

/**
 * 周期选择弹窗
 */
public class PeriodPopup {
    // region Interface
    
    /**
     * 周期选择监听器
     */
    public interface PeriodSelectListener {
        void onPeriodSelected(KlinePeriod klinePeriod);

        /**
         * Called on every dismissal, whether after a tap, from toggle or otherwise.
         */
        void onDismissed();
    }
    // endregion

    // region Fields
    /**
     * 周期列表
     */
    final KlinePeriod[] periods = {
            KlinePeriod.K_1M,
            KlinePeriod.K_5M,
            KlinePeriod.K_15M,
            KlinePeriod.K_30M,
            KlinePeriod.K_60M
    };

    /**
     * 内容视图
     */
    private View contentView;

    /**
     * 弹出窗口
     */
    private PopupWindow popupWindow;

    /**
     * 列表适配器
     */
    private BaseQuickAdapter<KlinePeriod, BaseViewHolder> adapter;

    /**
     * 当前选中索引
     */
    private int selectedIndex = -1;

    /**
     * 选择监听器
     */
    private PeriodSelectListener listener;
    // endregion

    // region Methods

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public PeriodPopup(Context context) {
        contentView = View.inflate(context, R.layout.pro_chart_index_layout, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Overrides the focusable flag passed to the constructor, so the popup does not take
        // focus.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));

        List<KlinePeriod> list = Arrays.asList(periods);
        adapter = new BaseQuickAdapter<KlinePeriod, BaseViewHolder>(R.layout.pro_chart_k_tab_item, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, KlinePeriod klinePeriod) {
                TextView textView = holder.getView(R.id.text);
                // Horizontal padding is 25 dp here, wider than the 8 dp rows of the indicator
                // popups.
                textView.setPadding(ConvertUtils.dp2px(25), ConvertUtils.dp2px(6),
                        ConvertUtils.dp2px(25), ConvertUtils.dp2px(6));
                textView.setText(klinePeriod.getName());
                // While selectedIndex is -1 no row matches, so every row shows the unselected
                // gray.
                if (selectedIndex == holder.getAdapterPosition()) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.pro_standard_blue_1f9ce4));
                } else {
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

        // Goes through notifyDismissed so that a missing listener is skipped.
        popupWindow.setOnDismissListener(() -> notifyDismissed());
    }

    /**
     * 处理周期点击事件
     *
     * @param adapter1 适配器
     * @param view 视图
     * @param position 位置
     */
    private void onTabClicked(BaseQuickAdapter adapter1, View view, int position) {
        selectedIndex = position;
        // Refreshing here shows the tapped row in blue the next time the popup opens.
        adapter1.notifyDataSetChanged();
        if (listener != null) {
            // Runs before dismiss, so the listener gets the selection before onDismissed.
            listener.onPeriodSelected(getSelectedPeriod());
        }
        popupWindow.dismiss();
    }

    private void notifyDismissed() {
        if (listener != null) {
            listener.onDismissed();
        }
    }

    /**
     * 创建弹窗实例
     *
     * @param context 上下文
     * @return 弹窗实例
     */
    public static PeriodPopup create(Context context) {
        return new PeriodPopup(context);
    }

    /**
     * 获取当前选中的周期
     *
     * @return 选中的周期
     */
    public KlinePeriod getSelectedPeriod() {
        // -1 returns K_1M, the first period, so an unselected popup and a tap on the first row
        // give the same value.
        return selectedIndex != -1
                ? periods[selectedIndex] : KlinePeriod.K_1M;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void clearSelection() {
        // Resets only the index; rows are recoloured at the next toggle that shows the popup.
        setSelectedIndex(-1);
    }

    /**
     * 设置选择监听器
     *
     * @param listener 监听器
     */
    public void setListener(PeriodSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Opens below the anchor when closed and closes when open, so two calls return to the starting
     * state.
     */
    public void toggle(View anchor, KlinePeriod selectedPeriod) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Rows are rebound first so a cleared or changed selection is drawn correctly.
            adapter.notifyDataSetChanged();
            popupWindow.showAsDropDown(anchor);
        }
    }
    // endregion
    
    // region Private Methods
    /**
     * 设置选中的索引
     *
     * @param selectedIndex 索引
     */
    private void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
    // endregion
}
