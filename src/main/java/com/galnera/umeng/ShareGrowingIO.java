package com.galnera.umeng;

import android.content.Context;

import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.pro.util.ShareTrack;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Tracks a completed share of one object (a page type code, the object's id and name), handed to
 * ShareHelper.setShareTracker.
 */
public class ShareGrowingIO {
    private final int type;
    private final String objectId;
    private final String objectName;

    public ShareGrowingIO(int type, String objectId, String objectName) {
        this.type = type;
        this.objectId = objectId;
        this.objectName = objectName;
    }

    /** Logging errors are swallowed, so tracking never disturbs the share. */
    public void track(Context context, SHARE_MEDIA platform) {
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("shareSuccess")
                    .addCustomParam("share_type", String.valueOf(type))
                    .addCustomParam("object_id", objectId)
                    .addCustomParam("object_name", objectName)
                    .addCustomParam("share_channel", ShareTrack.INSTANCE.convertSharePlatformToShareText(platform))
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
