package com.evteria.gamecenter.report.model;

/**
 * Header of a report: when it was made and by which app.
 */
public class ReportHeader {
    public String timestamp;
    public String packageName;
}
