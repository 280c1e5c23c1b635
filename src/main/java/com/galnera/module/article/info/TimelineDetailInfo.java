/*
 * Timeline detail response: the timeline header, its grouped events and the attached votes.
 */
package com.galnera.module.article.info;

import com.galnera.component.net.model.BaseModel;
import com.galnera.module.extra.bean.ExtraVote;

import java.util.List;

public class TimelineDetailInfo extends BaseModel {
    public Timeline event;
    public List<TimelineEvent> event_list;
    public List<ExtraVote> vote_list;
}
