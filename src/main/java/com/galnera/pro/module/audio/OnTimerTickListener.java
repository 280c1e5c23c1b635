/*
 * Receives the payload string a timer was started with, once per tick.
 */
package com.galnera.pro.module.audio;

/**
 * des   :定时器执行接口
 **/
public  interface OnTimerTickListener {
    void onTick(String payload);
}
