package com.galnera.pro.util;

/**
 * Description: 判断某些 ViewHolder 是否有能力手动执行曝光事件的实现
 */
public interface IViewHolderExposure {

    /**
     * 手动触发曝光
     */
    void manualDoExposure();

    /**
     * 重置曝光状态
     */
    void resetExposure();
}
