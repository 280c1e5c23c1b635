package com.galnera.component.readtracker;

/**
 * One item the user has read (greenDAO entity stored by ReadDao): the item id, its column type and
 * the reader's uid ("local" when logged out).
 */
public class Read {

    private String id;
    private int type;
    private String uid;

    public Read() {
    }

    public Read(String id, int type, String uid) {
        this.id = id;
        this.type = type;
        this.uid = uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
