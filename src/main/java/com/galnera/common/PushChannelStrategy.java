package com.galnera.common;

import java.util.List;

/**
 * A notification channel change for one phone maker's push platform, applied once per version.
 * update_type: 0 delete all then create channel_list, 1 create, 2 delete all, 3 delete channel_list.
 */
public class PushChannelStrategy {
    public String platform_source;
    public int version;
    public int update_type;
    public List<PushChannel> channel_list;
}
