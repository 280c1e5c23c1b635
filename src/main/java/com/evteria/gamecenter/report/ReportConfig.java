package com.evteria.gamecenter.report;

/**
 * Settings shared by all reports: the app key that report signatures derive from.
 */
public final class ReportConfig {
    private static final ReportConfig INSTANCE = new ReportConfig();
    public String appKey;

    public static ReportConfig getInstance() {
        return INSTANCE;
    }
}
