package com.galnera.module.moment.live.model;

/** One line of a live room's scrolling notice (someone joined, shared, praised): its text, whose it is and its type. */
public class TeleviseInfo {
    public String title;
    public int uid;
    public boolean isSelf;
    public int type;

    public TeleviseInfo(String title, int uid, boolean isSelf, int type) {
        this.title = title;
        this.uid = uid;
        this.isSelf = isSelf;
        this.type = type;
    }
}
