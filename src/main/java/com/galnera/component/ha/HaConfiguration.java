/*
 * Analytics settings kept in a Builder whose setters each return the same Builder for chaining.
 * The outer class only carries the SDK version constant. Defaults come from HaDefaults, except
 * initialDelay and retryCount, which start at 0, filterPredicate, which starts null, and
 * logEnabled, which starts false.
 */
package com.galnera.component.ha;

import com.galnera.component.net.model.BaseModel;

import filter.FilterPredicate;

public class HaConfiguration extends BaseModel {
    public static final String DATA_SDK_VERSION = "1.4";

    public static class Builder extends BaseModel {
        /**
         * HaUploader passes this and initialDelay to HaInterval as milliseconds. It reads them
         * once, when the interval is first created, so changing them later has no effect on a
         * running uploader.
         */
        private long uploadPeriod = HaDefaults.DEFAULT_UPLOAD_PERIOD;
        private long initialDelay = 0; // 延迟0表示不做延迟
        private long exposureIdleDuration = HaDefaults.DEFAULT_EXPOSURE_IDLE;
        private long heartbeatRequestPeriod = HaDefaults.DEFAULT_HEARTBEAT_PERIOD;
        private int retryCount = 0;
        /**
         * Passed with the pending logs to Lists.partition to form the lists that are uploaded one request
         * each.
         */
        private int batchSplitCount = HaDefaults.DEFAULT_BATCH_SIZE;
        /**
         * When null, every non-null log is stored. Otherwise only the logs it accepts are stored.
         */
        private FilterPredicate filterPredicate;
        /**
         * When true, logAndStore writes an upload trace for each saved log with a non-empty param.
         */
        private boolean logEnabled;


        public Builder() {
        }

        public int getBatchSplitCount() {
            return batchSplitCount;
        }

        public long getExposureIdleDuration() {
            return exposureIdleDuration;
        }

        public FilterPredicate getFilterPredicate() {
            return filterPredicate;
        }

        public long getHeartbeatRequestPeriod() {
            return heartbeatRequestPeriod;
        }

        public long getInitialDelay() {
            return initialDelay;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public long getUploadPeriod() {
            return uploadPeriod;
        }

        public boolean isLogEnabled() {
            return logEnabled;
        }

        /**
         * Must be at least 1, because Guava's Lists.partition rejects smaller sizes.
         */
        public Builder setBatchSplitCount(int batchSplitCount) {
            this.batchSplitCount = batchSplitCount;
            return this;
        }

        public Builder setExposureIdleDuration(long exposureIdleDuration) {
            this.exposureIdleDuration = exposureIdleDuration;
            return this;
        }

        public Builder setFilterPredicate(FilterPredicate filterPredicate) {
            this.filterPredicate = filterPredicate;
            return this;
        }

        public Builder setHeartbeatRequestPeriod(long heartbeatRequestPeriod) {
            this.heartbeatRequestPeriod = heartbeatRequestPeriod;
            return this;
        }

        public Builder setInitialDelay(long initialDelay) {
            this.initialDelay = initialDelay;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setUploadPeriod(long uploadPeriod) {
            this.uploadPeriod = uploadPeriod;
            return this;
        }


    }

}
