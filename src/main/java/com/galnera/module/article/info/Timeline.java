/*
 * Timeline topic model with share, voting and comment fields, plus helpers that turn coded fields
 * into booleans.
 */
package com.galnera.module.article.info;

import com.galnera.component.net.model.BaseModel;

public class Timeline extends BaseModel {

    public String id;
    public String label;
    public String is_sponsor;
    public String introduce;
    public String name;
    public String cover_path;
    public String share_img;
    public String share_title;
    public String share_desc;
    public String share_url;
    public String status_text;
    public String vote_title;
    public String status;
    public Vote   vote;
    public String admin_uid;
    public String sponsor_logo;
    public int    join_person_num;
    public int    comment_status;
    public int    comment_num;
    public boolean   is_follow;
    public boolean   is_allow_delete_comment;
    public boolean   is_show_delete_reason;

    public long update_time;
    public boolean animated;


    /**
     * Only comment_status 1 counts as open; 0, 2 or any other value reads as closed.
     */
    public boolean isOpenComment() {
        return comment_status == 1;
    }

    /**
     * A missing vote object reads as not voting; otherwise status_int must equal 1.
     */
    public boolean isVoting() {
        return vote != null && vote.status_int == 1;
    }

    public long getUpdateTime() {
        return update_time;
    }

    /**
     * Nested vote state; only its integer status is read here.
     */
    public static class Vote extends BaseModel{
        public int status_int;
    }
}
