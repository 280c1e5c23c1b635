package com.galnera.common;

import com.galnera.component.net.model.User;

import java.io.Serializable;
import java.util.List;

/**
 * A hot-spot interpretation: a topic with the experts debating it and one view point to share.
 * showDate and dateTitle are set by the list that groups items by day (publish_time is in seconds).
 */
public class HotSpotInterpretation implements Serializable {
    public String id;
    public String title;
    public long publish_time;
    public List<User> debaters;
    public SharedViewPoint sharedViewPoint;
    public boolean showDate;
    public String dateTitle;

    public boolean isShowDate() {
        return showDate;
    }

    /** A view point on the topic: its text, time (seconds), agree count and author. */
    public static class SharedViewPoint implements Serializable {
        public String content;
        public Long dateline;
        public int agreeNum;
        public User user;
    }
}
