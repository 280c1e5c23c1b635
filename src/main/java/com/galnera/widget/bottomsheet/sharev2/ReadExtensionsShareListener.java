package com.galnera.widget.bottomsheet.sharev2;

import c.m0_2;

import com.galnera.widget.bottomsheet.readextensions.ReadExtensionsBottomDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Receives the read extensions dialog and the share target chosen there.
 */
public interface ReadExtensionsShareListener {

    void onShareSelected(@m0_2 ReadExtensionsBottomDialog dialog, @m0_2 SHARE_MEDIA share);
}
