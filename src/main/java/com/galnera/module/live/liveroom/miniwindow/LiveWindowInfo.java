/*
 * Data for the mini window: live info, id, size, and whether it is playback.
 */
package com.galnera.module.live.liveroom.miniwindow;

import com.galnera.component.net.model.BaseModel;
import com.galnera.module.moment.live.model.LiveInfo;

public class LiveWindowInfo extends BaseModel {

    public int liveId;
    public int width;
    public int height;
    public LiveInfo liveInfo;
    public boolean playbackLive;
}
