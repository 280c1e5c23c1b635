/*
 * Heartbeat response model carrying the server session id and start time.
 */
package com.galnera.component.analytics.bean;

import com.galnera.component.net.model.BaseModel;

/**
 * 心跳上报接口后台返回值定义
 */
public class HeartBeatResult extends BaseModel {

    public String session_id;
    public String start_time;

}
