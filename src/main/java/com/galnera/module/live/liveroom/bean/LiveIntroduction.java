/*
 * Value object that pairs a message with a start and an end time. The constructor does not check
 * the order of the two times.
 */
package com.galnera.module.live.liveroom.bean;

import com.galnera.component.net.model.BaseModel;

public class LiveIntroduction extends BaseModel {
    public long startTime;
    public long endTime;
    public String msg;

    public LiveIntroduction(long startTime, long endTime, String msg) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.msg = msg;
    }
}
