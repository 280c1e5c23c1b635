package com.evteria.gamecenter.report;

/**
 * Kind of report a model carries.
 */
public enum ReportType {
    STATISTICS
}
