/*
 * Response body for live entries, which MomentFeedWrapper retags as live.
 */
package com.galnera.module.moment.info;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class MomentLiveResponse extends BaseModel {

    public List<Moment> datalist;
}
