package com.galnera.module.news;

/**
 * A page or header that logs item exposure, switched on and paused by the container as tabs change.
 */
public interface IExposureFeature {
    boolean isExposureEnable();

    void setExposureEnable(boolean enable);

    boolean isExposurePause();

    void setExposurePause(boolean pause);

    void manualDoExposure();
}
