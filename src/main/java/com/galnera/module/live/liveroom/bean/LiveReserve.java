/*
 * Value object for a live reservation: a start and end time, a preview flag and the share info,
 * all stored as given by the single constructor.
 */
package com.galnera.module.live.liveroom.bean;

import com.galnera.component.net.model.BaseModel;
import com.galnera.module.share.HxShareInfo;

public class LiveReserve extends BaseModel {
    public long startTime;
    public long endTime;
    public boolean isPreview;
    public HxShareInfo share_info;

    public LiveReserve(long startTime, long endTime, boolean isPreview, HxShareInfo share_info) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.isPreview = isPreview;
        this.share_info = share_info;
    }
}
