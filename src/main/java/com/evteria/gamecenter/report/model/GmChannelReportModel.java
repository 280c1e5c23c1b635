/*
 * Report model with session id "gm_channel" that adds only a caller-set game channel to the base
 * device and session fields.
 */
package com.evteria.gamecenter.report.model;

import android.content.Context;

public class GmChannelReportModel extends BaseReportModel {
    private String gameChannel;

    public GmChannelReportModel(Context context) {
        super(context);
        setSessionId("gm_channel");
    }

    public String getGameChannel() {
        return gameChannel;
    }

    public void setGameChannel(String gameChannel) {
        this.gameChannel = gameChannel;
    }
}
