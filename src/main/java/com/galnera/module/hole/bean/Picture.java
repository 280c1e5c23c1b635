/*
 * Gson-mapped picture entry extending BaseHole. HodorDataRepo matches local file names against
 * publish_time and uses image_path as the download source, comparing both with the persisted list
 * to decide on re-downloads.
 */
package com.galnera.module.hole.bean;

import com.galnera.module.share.HxShareInfo;

/**
 * Description: 热图
 */
public class Picture extends BaseHole {

    public String publish_time;
    public String image_path;
    public String sponsor_logo;
    public String sponsor_name;
    public String tag;
    public String place;
    public String event_time;
    public int object_type;
    public String object_id;
    public String content;
    public String copyright;
    public String share_url;
    public HxShareInfo share_info;
    public boolean is_agree;
    public int agree_num;
    public String view_num;
}
