package com.galnera.component.net.model;

import com.galnera.module.moment.hottest.bean.MomentHottestTopic;
import com.galnera.module.moment.info.Moment;

import java.util.List;

/**
 * One page of moments (a feed, a live room or a topic), with the total count, the topic and the
 * share link of the list.
 */
public class MomentResponse extends BaseModel {

    public List<Moment> datalist;
    public int total;
    public String share_img;
    public String share_url;
    public MomentHottestTopic topic;
}
