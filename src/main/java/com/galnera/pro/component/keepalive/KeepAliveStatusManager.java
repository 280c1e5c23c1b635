/*
 * Holds two keep-alive switches, live and Kline, in one lazily created shared instance. Both stay
 * false until a setter runs, and ProIndexSettingMapFunc sets the live one.
 */
package com.galnera.pro.component.keepalive;

public class KeepAliveStatusManager {

    private boolean isEnableLiveKeepAlive;
    private boolean isEnableKlineKeepAlive;


    public static KeepAliveStatusManager getInstance() {
        return KeepAliveStatusManager.SingletonHolder.INSTANCE;
    }


    public boolean isEnableLiveKeepAlive() {
        return isEnableLiveKeepAlive;
    }

    public void setEnableLiveKeepAlive(boolean enableLiveKeepAlive) {
        isEnableLiveKeepAlive = enableLiveKeepAlive;
    }

    public boolean isEnableKlineKeepAlive() {
        return isEnableKlineKeepAlive;
    }

    public void setEnableKlineKeepAlive(boolean enableKlineKeepAlive) {
        isEnableKlineKeepAlive = enableKlineKeepAlive;
    }


    /**
     * The holder class is initialized on the first getInstance call, which creates the instance
     * lazily and once.
     */
    private static class SingletonHolder {
        private static final KeepAliveStatusManager INSTANCE = new KeepAliveStatusManager();
    }
}
