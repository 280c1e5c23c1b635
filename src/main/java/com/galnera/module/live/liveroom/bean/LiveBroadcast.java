/*
 * Value object for a broadcast message that is shown for showDuration, with a url. The constructor
 * stores all six values as given, with no checks, so the two positions are not validated against
 * broadcastMsg.
 */
package com.galnera.module.live.liveroom.bean;

import com.galnera.component.net.model.BaseModel;

public class LiveBroadcast extends BaseModel {
    public String userName;
    public String broadcastMsg;
    public int showDuration;
    public String url;
    public int startUrlPosition;
    public int endUrlPosition;

    public LiveBroadcast(String userName, String broadcastMsg, int showDuration, String url, int startUrlPosition, int endUrlPosition) {
        this.userName = userName;
        this.broadcastMsg = broadcastMsg;
        this.showDuration = showDuration;
        this.url = url;
        this.startUrlPosition = startUrlPosition;
        this.endUrlPosition = endUrlPosition;
    }
}
