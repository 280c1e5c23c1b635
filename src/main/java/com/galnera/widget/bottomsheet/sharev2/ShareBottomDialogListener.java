/*
 * Receives the platform the user tapped in a ShareBottomDialog, together with that dialog.
 */
package com.galnera.widget.bottomsheet.sharev2;

import androidx.annotation.NonNull;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareBottomDialogListener {

    void onShareSelected(@NonNull ShareBottomDialog dialog, @NonNull SHARE_MEDIA share);
}
