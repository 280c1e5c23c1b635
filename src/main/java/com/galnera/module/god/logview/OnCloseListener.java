/*
 * Callback that LogFloatingView fires when its close button is tapped.
 */
package com.galnera.module.god.logview;

public interface OnCloseListener {
    void onClose();
}
