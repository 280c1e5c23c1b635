/*
 * Process-wide pair of keep-alive flags, both starting false: enabled is set per device from the
 * home-data response, and ready has only a plain setter here.
 */
package com.galnera.pro.component.keepalive;

public class KeepAliveState {

    private boolean enabled;
    private boolean ready;

    public static KeepAliveState getInstance() {
        return KeepAliveStateHolder.instance;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private static class KeepAliveStateHolder {

        private static final KeepAliveState instance = new KeepAliveState();

    }

}
