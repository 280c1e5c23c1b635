/*
 * Default timings and batch size for analytics. 1500L * 10 is 15000, which HaUploader reads as
 * milliseconds for the upload period.
 */
package com.galnera.component.ha;

/**
 * Description 统计模块的默认值.
 */
public class HaDefaults {
    public static final String TAG_NAME = "GalneraAnalytics";
    // 5s
    public static final long DEFAULT_SHORT_INTERVAL = 5000L;
    public static final long DEFAULT_UPLOAD_PERIOD = 1500L * 10;
    public static final long DEFAULT_HEARTBEAT_PERIOD = 1500L * 10;
    public static final long DEFAULT_EXPOSURE_IDLE = 1000L;
    public static final int DEFAULT_BATCH_SIZE = 100;

}
