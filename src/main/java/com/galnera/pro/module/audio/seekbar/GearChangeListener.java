/*
 * Callback that receives the gear index chosen by a tap or by snapping after a drag.
 */
package com.galnera.pro.module.audio.seekbar;

public interface GearChangeListener {
    void onGearChanged(int gear);
}
