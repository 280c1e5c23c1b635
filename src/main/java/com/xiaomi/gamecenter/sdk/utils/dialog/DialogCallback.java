/*
 * Receives a dialog's outcome: cancel, confirm, or a context that cannot show it.
 */
package com.xiaomi.gamecenter.sdk.utils.dialog;

public interface DialogCallback {
    void onCancel();

    void onConfirm();

    void onInvalidContext();
}
