/*
 * Plain model for one entry of LiveInfo.tag_list, holding its title and a string id.
 */
package com.galnera.module.moment.live.model;

import com.galnera.component.net.model.BaseModel;

public class VisualTag extends BaseModel {
    public String title;
    public String tag_id;
}
