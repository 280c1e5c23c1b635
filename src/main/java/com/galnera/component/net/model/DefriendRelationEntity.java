/*
 * Three blocking flags, read by CommentItem's null-safe isNotAllow getters.
 */
package com.galnera.component.net.model;

public class DefriendRelationEntity extends BaseModel {
    public boolean is_not_allow_follow;
    public boolean is_not_allow_interaction;
    public boolean is_not_look_moment;
}
