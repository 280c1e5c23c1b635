// Replacement for the unserved Huawei Scan Kit: which code types to look for.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public final int scanTypes;
    public final boolean photoMode;

    private HmsScanAnalyzerOptions(int scanTypes, boolean photoMode) {
        this.scanTypes = scanTypes;
        this.photoMode = photoMode;
    }

    public static class Creator {
        private int types;
        private boolean photoMode;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            types = type;
            for (int t : moreTypes) types |= t;
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() { return new HmsScanAnalyzerOptions(types, photoMode); }
    }
}
