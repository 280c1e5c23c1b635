/*
 * Callback through which a read-extensions bottom dialog reports which share platform the user
 * picked, passing that dialog and the chosen media.
 */
package com.galnera.widget.bottomsheet.sharev2;

import androidx.annotation.NonNull;

import com.galnera.widget.bottomsheet.readextensions.ReadExtensionsBottomDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ReadExtensionsShareListener {

    void onShareSelected(@NonNull ReadExtensionsBottomDialog dialog, @NonNull SHARE_MEDIA share);
}
