package com.galnera.common;

import java.io.Serializable;

/** A user as shown beside content: id, name, avatar and one-line introduction. */
public class SimpleUser implements Serializable {
    private String uid;
    private String username;
    private String avatar;
    private String yijuhua;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getYijuhua() {
        return yijuhua;
    }
}
