/*
 * Callback receiving the preview dialog and the share platform picked in it, both non-null.
 */
package com.galnera.component.sharecard;

import androidx.annotation.NonNull;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface SharePlatformListener {
    void onPlatformSelected(@NonNull SharePreviewBottomDialog dialog,
                            @NonNull SHARE_MEDIA target);
}
