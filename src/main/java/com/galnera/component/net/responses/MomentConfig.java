package com.galnera.component.net.responses;

import com.galnera.component.net.model.BaseModel;
import com.galnera.module.moment.info.Moment;

/**
 * The user's moment publishing settings and quota, and the result of a publish request (code,
 * message and the published moment).
 */
public class MomentConfig extends BaseModel {

    public String code;
    public String message;
    public Moment moment;
    public String publish_moment_text;
    public int residue_time;
    public String residue_time_text;
    public int permission_level;
    public boolean is_choice_hot_moment;
    public boolean is_live_room_actor;
}
