// Stand-in for the unserved Xiaomi MiLink SDK (its service is not rebuilt): the account of a channel-mode session.
package com.mi.milink.sdk.account;

public class ChannelAccount extends BaseAccount {
    private final int channelMode;

    public ChannelAccount(int channelMode) {
        this.channelMode = channelMode;
    }

    public int getChannelMode() {
        return channelMode;
    }

    /** A channel session starts without stored tokens, so the manager asks for a login. */
    @Override
    public void initialize() {
        reset();
    }
}
