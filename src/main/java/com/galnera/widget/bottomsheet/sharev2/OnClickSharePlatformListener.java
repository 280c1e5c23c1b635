package com.galnera.widget.bottomsheet.sharev2;

import androidx.annotation.NonNull;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Platform-tap callback of the older share screens; the sheet hands every tapped target to it.
 */
public interface OnClickSharePlatformListener extends ShareBottomDialogListener {

    void onPlatformShare(ShareBottomDialog dialog, SHARE_MEDIA platform);

    @Override
    default void onShareSelected(@NonNull ShareBottomDialog dialog, @NonNull SHARE_MEDIA share) {
        onPlatformShare(dialog, share);
    }
}
