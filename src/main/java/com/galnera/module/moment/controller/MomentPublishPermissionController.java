package com.galnera.module.moment.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.galnera.component.net.responses.MomentConfig;

/**
 * Decides, from the last publish config, whether the user may open the publish screen. Without a
 * config yet the publish screen itself checks again; with one, a used-up quota (publish text sent
 * and residue_time below 1) refuses and shows the server's text.
 */
public class MomentPublishPermissionController {
    private final Context mContext;

    public MomentPublishPermissionController(Context context) {
        mContext = context;
    }

    public boolean isAllowPublish(MomentConfig config) {
        if (config == null || TextUtils.isEmpty(config.publish_moment_text) || config.residue_time >= 1) {
            return true;
        }
        if (mContext != null && !TextUtils.isEmpty(config.residue_time_text)) {
            Toast.makeText(mContext, config.residue_time_text, Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
