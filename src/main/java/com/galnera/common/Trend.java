/*
 * A trend arrives from the server with its fields named exactly as the response keys. The counters
 * are plain public ints. The user's own marks are private flags, read through the is_* accessors
 * and written through the set_* methods, so list code can mirror a like or favourite on screen
 * without reloading the trend.
 */
package com.galnera.common;

import com.galnera.component.net.model.CommentItem;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.moment.info.MomentImageEntity;

import java.io.Serializable;
import java.util.List;

/** A trend (post) in a circle: author, text, pictures, linked companies, counters and the user's marks. */
public class Trend extends com.galnera.component.net.model.BaseModel {
    public String object_id;
    public int object_type;
    public String circle_id;
    public String circle_name;
    public Circle circle_info;
    public String content;
    public String author;
    public String tailored_pic;
    /**
     * The people shown with the trend; the list may be null or empty when the response omits it,
     * and readers such as getUsers return it unchanged.
     */
    public List<SimpleUser> users;
    public List<MomentImageEntity> files;
    public List<Company> companies;
    public List<CommentItem> comment_list;
    public int agree_num;
    public int comment_num;
    public int favorite_num;
    public long pro_timestamp;
    public long dateline;
    /** Whether the full text is shown; set by the list, not the server. */
    public boolean collapse;
    /**
     * These three flags have no public field. Only agree and favorite can be changed here, through
     * set_agree and set_favorite; is_allow_comment has a getter only, so only deserialisation sets
     * it.
     */
    private boolean is_agree;
    private boolean is_favorite;
    private boolean is_allow_comment;

    public String getObject_id() {
        return object_id;
    }

    public String getCircle_id() {
        return circle_id;
    }

    public String getCircle_name() {
        return circle_name;
    }

    public Circle getCircle_info() {
        return circle_info;
    }

    public String getContent() {
        return content;
    }

    public List<SimpleUser> getUsers() {
        return users;
    }

    public List<MomentImageEntity> getFiles() {
        return files;
    }

    public long getPro_timestamp() {
        return pro_timestamp;
    }

    /**
     * A setter exists only for the agree and favorite counters. Nothing in this class ties a
     * counter to its flag, so a caller that toggles a like must update agree_num here and the flag
     * through set_agree together, or the shown count and icon will disagree.
     */
    public void setAgree_num(int agree_num) {
        this.agree_num = agree_num;
    }

    public void setFavorite_num(int favorite_num) {
        this.favorite_num = favorite_num;
    }

    public boolean is_agree() {
        return is_agree;
    }

    public void set_agree(boolean agree) {
        is_agree = agree;
    }

    public boolean is_favorite() {
        return is_favorite;
    }

    public void set_favorite(boolean favorite) {
        is_favorite = favorite;
    }

    public boolean is_allow_comment() {
        return is_allow_comment;
    }
}
