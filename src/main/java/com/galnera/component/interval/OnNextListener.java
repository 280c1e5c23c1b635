/*
 * Called by Interval on each timer tick, once for every registered listener.
 */
package com.galnera.component.interval;

/**
 * 计时完成回调。
 */
public interface OnNextListener {

    void onNextEvent();
}
