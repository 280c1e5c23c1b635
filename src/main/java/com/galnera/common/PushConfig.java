package com.galnera.common;

/** A push switch of the user: the push type and whether it is on. */
public class PushConfig {
    private int type;
    private boolean status;

    public int getType() {
        return type;
    }

    public boolean getStatus() {
        return status;
    }
}
