/*
 * Data for one timeline entry, mostly held as strings, plus a nested vote status. Two helpers
 * derive typed values from it: whether voting is active, and the update time as a long.
 */
package com.galnera.module.menu.timeline;

import com.galnera.component.net.model.BaseModel;

public class MenuTimeline extends BaseModel {
    public String admin_uid;
    public String comment_num;
    public String cover_path;
    public String create_time;
    public String id;
    public String introduce;
    public String is_sponsor;
    public String label;
    public String name;
    public String sponsor_logo;
    public String status;
    public String update_time;
    public String url;
    public int join_person_num;

    public Vote vote;

    public static class Vote extends BaseModel {
        public int status_int;
    }

    public boolean isVoting() {
        // A missing vote object counts as not voting; any non-zero status_int counts as voting.
        return vote != null && vote.status_int != 0;
    }

    public long getUpdateTime() {
        try {
            // Long.parseLong throws NumberFormatException for a null update_time as well as for
            // non-numeric text, so both cases return 0.
            return Long.parseLong(update_time);
        } catch (NumberFormatException e) {
            // unparsable time falls back to 0
        }

        return 0;
    }
}
