/*
 * Builds prefixed id strings: "c" plus a channel id and "z" plus a column id, so channel 5 becomes
 * "c5".
 */
package com.galnera.component.baichuan;

import javax.annotation.Nonnull;

public class BcCustomType {
    public static String getChannelType(@Nonnull String channelId) {
        return "c" + channelId;
    }

    public static String getChannelType(int channelId) {
        return getChannelType(String.valueOf(channelId));
    }

    public static String getSpecialColumn(@Nonnull String columnId) {
        return "z" + columnId;
    }
}
