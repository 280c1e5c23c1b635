package com.galnera.component.net.model;

import java.util.List;

/**
 * All audio of the user's purchased columns, with those columns (for their cover images).
 */
public class AllVoiceListModel extends BaseModel {

    public AllVoiceAudioList audio_list;
    public List<VoiceVipColumn> vip_column;
}
