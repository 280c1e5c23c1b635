/*
 * Callback that AppHotStartMonitor.callIfHotStart runs on each switch to the foreground.
 */
package com.galnera.base.lifecycle.hotstart;

public interface OnHotStartListener {
    void onHotStart();
}
