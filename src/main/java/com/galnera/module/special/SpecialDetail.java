package com.galnera.module.special;

import com.galnera.component.net.model.BaseModel;
import com.galnera.module.share.HxShareInfo;

/**
 * A special (topic) page: its web address and the like/favourite state shown in its bottom menu.
 */
public class SpecialDetail extends BaseModel {
    public String object_id;
    public int object_type;
    public String url;
    public boolean is_transparent_status_bar;
    public boolean is_agree;
    public boolean is_favorite;
    public CountInfo count_info;
    public HxShareInfo share_info;

    public static class CountInfo extends BaseModel {
        public int agree_num;
    }
}
