/*
 * Fixed integer channel ids compiled into callers: feed 1, car 21, and 106.
 */
package com.galnera.module.menu.channel;

public class ChannelConstants {
    /**
     * 首页频道
     */
    public static final int FEED = 1;
    /**
     * 车频道
     */
    public static final int CHANNEL_ID_CAR = 21;
    public static final int CHANNEL_ID_AGE = 106;
}
