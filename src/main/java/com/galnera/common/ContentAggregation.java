package com.galnera.common;

import java.io.Serializable;
import java.util.List;

/** A content aggregation (a hot topic gathering answers): title, cover text, answerers' avatars and counters. */
public class ContentAggregation implements Serializable {
    public String id;
    public String title;
    public String cover_content;
    public List<String> avatar_list;
    public int view_num;
    public int viewpoint_total;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
