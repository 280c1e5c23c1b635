package com.evteria.gamecenter.report;

import android.util.Log;

import com.evteria.gamecenter.report.model.BaseReportModel;

/**
 * Sends report models. The report server is not part of this app, so each report goes to the log
 * in its flattened key=value form.
 */
public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void send(BaseReportModel model) {
        Log.i("ReportManager", model.toString());
    }
}
