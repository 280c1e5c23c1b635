package com.galnera.utils.eventbus;

/**
 * Posted when binding an account has finished.
 */
public class BindOkEvent {

    public boolean isOk;

    public BindOkEvent(boolean isOk) {
        this.isOk = isOk;
    }
}
