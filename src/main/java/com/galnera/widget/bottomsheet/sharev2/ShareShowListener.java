/*
 * Notified right after ShareBottomDialog actually calls show on its sheet.
 */
package com.galnera.widget.bottomsheet.sharev2;

public interface ShareShowListener {
    void onShown();
}
