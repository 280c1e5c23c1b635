package com.galnera.component.ha.v2;

public interface StayTimeCallback {

    /**
     * 上报停留时长。
     *
     * @param start       每次上报，都从{@link #onReset()}开始计时
     * @param end         最近一次计时时间
     * @param now         当前上报时间
     * @param endOfPeriod 当前计时逻辑处于停留阶段结束时
     */
    void onReport(long start, long end, long now, boolean endOfPeriod);

    /**
     * 重置上报停留时间。
     */
    void onReset();
}
