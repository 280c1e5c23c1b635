/*
 * Holds a video's metadata: id, title, cover, duration, dimensions, and links at sd, hd and fhd
 * quality with their sizes. It also keeps a playback position on the client.
 */
package com.galnera.module.extra.bean;

import com.galnera.component.net.model.BaseModel;

public class Video extends BaseModel {

    public String duration;
    public String cover;
    // 视频id
    public String media_id;
    public int width;
    public int height;

    public String id;
    public String title;
    public String remark;
    public String create_user;
    public String size;
    // 视频标清链接
    public String sd_link;
    public String fhd_size;
    // 视频高清链接
    public String hd_link;
    public String hd_size;
    public String fhd_link;
    public String status;
    public String sd_size;
    public String update_time;
    public String create_time;
    public Object update_user;

    /**
     * Client-side playback position. It starts at 0 for a new object and is not one of the
     * metadata fields.
     */
    public long playPosition = 0;
}
