package com.galnera.component.analytics.bean;

/**
 * One article reading session kept until it is uploaded (greenDAO entity stored by
 * ReadingAnalyticsLogDao). Times are in milliseconds; uid is "local" when logged out.
 */
public class ReadingAnalyticsLog {

    public Long id;
    public String uid;
    public String aid;
    public long startTime;
    public long endTime;
    public long loadEndTime;
    public long renderEndTime;

    public ReadingAnalyticsLog() {
    }

    public ReadingAnalyticsLog(Long id, String uid, String aid, long startTime, long endTime, long loadEndTime, long renderEndTime) {
        this.id = id;
        this.uid = uid;
        this.aid = aid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.loadEndTime = loadEndTime;
        this.renderEndTime = renderEndTime;
    }
}
