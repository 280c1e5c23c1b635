package com.galnera.widget.bottomsheet.sharev2;

import c.m0_2;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Receives this dialog and the tapped target, including MORE and LINE.
 */
public interface ShareBottomDialogListener {

    void onShareSelected(@m0_2 ShareBottomDialog dialog, @m0_2 SHARE_MEDIA share);
}
