package com.galnera.component.videochecker;

/**
 * 列表视频自动播放检查器：可用时由列表在滑动停止后调用 check。
 */
public interface VideoCheckerFeature {

    /** 选出活动区域内应自动播放的视频并刷新相关项 */
    void check();

    /** 当前环境（网络、设置）是否允许自动播放 */
    boolean isCheckEnable();

    /** 最近一次滑动方向：0 未知，1 向上，2 向下 */
    int getDirection();
}
