/*
 * Values sent as strings in the follow_type request parameter; TIMELINE (3) selects the timeline
 * follow list.
 */
package com.galnera.module.moment.model;

public class FollowType {
    /**
     * 除专栏外的，传 1
     */
    public static final int OTHER = 1;
    /**
     * 专栏followType传2
     */
    public static final int COLUMN = 2;
    public static final int TIMELINE = 3;
}
