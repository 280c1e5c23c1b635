/*
 * Shows one report reason as a row with a selected or unselected icon and a name, and makes the
 * rows act as a single-choice toggle group. A debounced click walks the owning ProReportAdapter's
 * list, flips this row's isSelected and clears every other row, then redraws the whole list and
 * notifies the adapter's reportListener. setData chooses the icon and title from the bound entity.
 */
package com.galnera.pro.module.comment.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.net.model.ReportAlertEntity;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.module.comment.adapter.ProReportAdapter;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;

import subscriber.ClickConsumer;

import java.util.List;

public class ProReportViewHolder extends BaseAdvancedViewHolder<ReportAlertEntity> {
    @Bind(R.id.iv_icon)
    ImageView mIconIv;
    @Bind(R.id.tv_name)
    TextView  mNameTv;

    public static final int LAYOUT = R.layout.pro_item_report;

    public ProReportViewHolder(View itemView) {
        super(itemView);
        // The listener is subscribed once per holder and reads the current data field on each
        // click, so it keeps working when the holder is rebound to another entity.
        ViewClickUtils.debouncedClicks(this.itemView).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void t) {
                if (data == null) {
                    return;
                }
                // Clicks do nothing outside a ProReportAdapter, because the selection state and
                // the listener live on that adapter.
                if (!(getOwnerAdapter() instanceof ProReportAdapter)) {
                    return;
                }
                ProReportAdapter adapter = (ProReportAdapter) getOwnerAdapter();
                List<ReportAlertEntity> reportList = adapter.getData();
                if (ObjectUtils.isEmpty(reportList)) {
                    return;
                }
                for (int i = 0; i < reportList.size(); i++) {
                    ReportAlertEntity listItem = reportList.get(i);
                    if (listItem == null) {
                        continue;
                    }
                    // The row is matched by adapter position, not by entity; tapping an already
                    // selected row at position 2 sets it to false, which leaves no row selected.
                    if (i == getAdapterPosition()) {
                        listItem.isSelected = !data.isSelected;
                    } else {
                        listItem.isSelected = false;
                    }
                }
                // The whole list is redrawn because the previous selection may sit on any row.
                adapter.notifyDataSetChanged();
                if (adapter.reportListener != null) {
                    adapter.reportListener.onReport();
                }
            }
        });

    }

    @Override
    public void setData(ReportAlertEntity data) {
        super.setData(data);

        if (data.isSelected) {
            mIconIv.setImageResource(ColorUtils.resolveResId(context, R.drawable.pro_icon_report_item_select_true));
        } else {
            mIconIv.setImageResource(ColorUtils.resolveResId(context, R.drawable.pro_icon_report_item_select_false));
        }

        // itemName wins, and content is used only when itemName is null or empty.
        String title = TextUtils.isEmpty(data.itemName) ? data.content : data.itemName;
        // With neither itemName nor content, the row shows an empty name.
        mNameTv.setText(title);
    }

}
