/*
 * A per-instance time gate measured with SystemClock.elapsedRealtime, which wall-clock changes do
 * not affect.
 */
package com.galnera.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：距上一次放行不足 MIN_CLICK_DELAY_TIME 毫秒的点击被丢弃，放行的点击交给 onNoDoubleClick
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Dropped clicks do not move lastClickTime, so taps every 600 ms pass at 0, 1200, 2400 and
        // so on.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
