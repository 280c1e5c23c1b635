/*
 * Response model for a tag's live page: the live entries nested in LiveList.datalist, share data,
 * the tag id, a title and a summary.
 */
package com.galnera.pro.module.main.deep.model;

import com.galnera.component.net.model.BaseModel;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.module.share.HxShareInfo;

import java.util.List;

public class TagLiveListWrapper extends BaseModel {
    public LiveList     live_list;
    public HxShareInfo  share_data;
    public String       tag_id;
    public String       title;
    public String       summary;

    public static class LiveList extends BaseModel {
        public List<LiveInfo> datalist;
    }
}
