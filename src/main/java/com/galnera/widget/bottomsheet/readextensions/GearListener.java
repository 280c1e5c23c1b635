/*
 * Receives the 1-based font size when the panel's gear bar changes.
 */
package com.galnera.widget.bottomsheet.readextensions;

public interface GearListener {
    /**
     * 字号改变
     */
    void onGearChanged(int index);
}
