package com.galnera.common;

import com.galnera.utils.CommonUtils;

import java.io.Serializable;

/** A discussion circle: title, summary, picture, how many joined and talked, and the user's follow state. */
public class Circle implements Serializable {
    public String id;
    public String title;
    public String summary;
    public String img_path;
    public int view_num;
    public int total_comment_num;
    public boolean is_follow;
    /** Chosen on the publish page's circle picker; not from the server. */
    public boolean selected;

    public String getViewNumText() {
        return CommonUtils.formatCountWan(view_num) + "人参与";
    }

    public String getCommunicationNumText() {
        return CommonUtils.formatCountWan(total_comment_num) + "条交流";
    }
}
