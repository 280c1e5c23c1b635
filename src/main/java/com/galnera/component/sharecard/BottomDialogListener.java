/*
 * Callback interface notified with a SharePreviewBottomDialog once that dialog has been shown.
 */
package com.galnera.component.sharecard;

public interface BottomDialogListener {

    void onDialogShown(SharePreviewBottomDialog dialog);

}
