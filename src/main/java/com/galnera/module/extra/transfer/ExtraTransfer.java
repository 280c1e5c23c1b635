/*
 * Copies a FeedItem into a new ExtraTitle. The numeric id, style, background and creation-time
 * fields become strings, and the other fields are passed through unchanged.
 */
package com.galnera.module.extra.transfer;

import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.FeedItem;
import com.galnera.module.extra.bean.ExtraTitle;

public class ExtraTransfer extends BaseModel {

    public static ExtraTitle transfer(FeedItem v) {
        // The constructor flag is true only when style_type equals 1.
        ExtraTitle title = new ExtraTitle(1 == v.style_type);
        title.event_id = String.valueOf(v.event_id);
        title.name = v.name;
        title.sponsor_name = v.sponsor_name;
        title.introduce = v.introduce;
        title.cover_path = v.cover_path;
        title.style_type = String.valueOf(v.style_type);
        title.bg_type = String.valueOf(v.bg_type);
        title.join_person_num = v.join_person_num;
        title.create_time = String.valueOf(v.create_time);
        return title;
    }
}
