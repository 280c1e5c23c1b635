/*
 * Mutable record for one message, with a no-argument constructor, an all-fields constructor and a
 * getter and setter for each field. _id and dateline are boxed Long, so they can be null, unlike
 * template_id, which defaults to 0.
 */
package com.galnera.component.net.model;

public class HoursMessage extends BaseModel {

    /**
     * Boxed, so an unset id stays null instead of reading as 0.
     */
    public Long _id;

    public int template_id;
    public String moment_id;
    public String top;
    public String content;
    public String comment;
    public String moment_content;
    public String avatar;
    public String uid;
    /**
     * Being a Long, this can be null. Unboxing the result of getDateline into a long would then
     * throw NullPointerException.
     */
    public Long dateline;

    /**
     * Arguments follow the field declaration order, and id lands in _id. Several neighbouring
     * parameters are Strings, so a swapped argument still compiles.
     */
    public HoursMessage(Long id, int template_id, String moment_id, String top, String content, String comment, String moment_content, String avatar, String uid, Long dateline) {
        this._id = id;
        this.template_id = template_id;
        this.moment_id = moment_id;
        this.top = top;
        this.content = content;
        this.comment = comment;
        this.moment_content = moment_content;
        this.avatar = avatar;
        this.uid = uid;
        this.dateline = dateline;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getComment() {
        return this.comment;
    }

    public String getContent() {
        return this.content;
    }

    public Long getDateline() {
        return this.dateline;
    }

    public String getMoment_content() {
        return this.moment_content;
    }

    public String getMoment_id() {
        return this.moment_id;
    }

    public int getTemplate_id() {
        return this.template_id;
    }

    public String getTop() {
        return this.top;
    }

    public String getUid() {
        return this.uid;
    }

    /**
     * The accessor pair follows the field name _id, giving get_id and set_id.
     */
    public Long get_id() {
        return this._id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateline(Long dateline) {
        this.dateline = dateline;
    }

    public void setMoment_content(String moment_content) {
        this.moment_content = moment_content;
    }

    public void setMoment_id(String moment_id) {
        this.moment_id = moment_id;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Leaves every field at its default: null for the String and Long fields, 0 for template_id.
     */
    public HoursMessage() {
    }
}
