package com.galnera.component.ha.extension;

/**
 * 曝光回调接口
 */
public interface ExposureCallback {

    /**
     * 曝光开始
     */
    void onExposureStart();

    /**
     * 曝光结束
     */
    void onExposureEnd();
}
