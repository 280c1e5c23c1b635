/*
 * Grid adapter for report reasons that draws each ReportAlertEntity with a ReportHolder and
 * handles its own item clicks. Selection lives in each entity's isSelected flag, and the click
 * handler keeps at most one of them set. After each click it redraws all rows and notifies one
 * OnSelectionChangedListener, which can call hasSelection to update its own UI.
 */
package com.galnera.component.user.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.net.model.ReportAlertEntity;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ReportAdapter extends BaseQuickAdapter<ReportAlertEntity, ReportHolder> implements OnItemClickListener {

    private OnSelectionChangedListener listener;

    public ReportAdapter() {
        super(R.layout.item_report_layout);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ReportHolder holder, ReportAlertEntity item) {
        holder.setData(item);

    }

    /**
     * Returns true at the first non-null selected entry; an empty list returns false.
     */
    public boolean hasSelection() {
        for (ReportAlertEntity entity : getData()) {
            if (entity ==null){
                continue;
            }
            if (entity.isSelected) {
                return true;
            }
        }
        return false;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Example: with row 0 selected among three, clicking row 1 leaves only row 1 selected, and
     * clicking row 1 again leaves none. notifyDataSetChanged refreshes every row, so the old row's
     * icon also changes.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //单选实现，再次点击取消选中
        for (int i = 0; i < getData().size(); i++) {
            if (i == position) {
                getData().get(i).isSelected = !getData().get(i).isSelected;
            } else {
                getData().get(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

}
