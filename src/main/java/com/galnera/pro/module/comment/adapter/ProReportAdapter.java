/*
 * Binds ReportAlertEntity rows from pro_item_report, handing each item to
 * ProReportViewHolder.setData after the base binding.
 */
package com.galnera.pro.module.comment.adapter;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.net.model.ReportAlertEntity;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.pro.module.comment.holder.ProReportViewHolder;

public class ProReportAdapter extends BaseAdvancedAdapter<ReportAlertEntity, ProReportViewHolder> {

    /**
     * Can be assigned directly or through setReportListener, and is null until one is set.
     */
    public ReportListener reportListener;

    public ProReportAdapter() {
        super(R.layout.pro_item_report);
    }

    @Override
    protected void convert(@NonNull ProReportViewHolder helper, ReportAlertEntity item) {
        super.convert(helper, item);
        helper.setData(item);
    }

    public void setReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    /**
     * A callback with no arguments, so it carries nothing about which item was reported.
     */
    public interface ReportListener {
        void onReport();
    }
}
