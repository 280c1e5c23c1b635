package com.galnera.component.net.model;

import java.util.List;

/**
 * The news channels: the user's own tabs and the further ones offered in the channel menu.
 */
public class ChannelWrapper extends BaseModel {

    public List<ChannelTab> my_channel_list;
    public List<ChannelTab> more_channel_list;
}
