package com.galnera.component.net.model;

import java.util.List;

/**
 * The audio items of the user's purchased columns.
 */
public class AllVoiceAudioList extends BaseModel {

    public List<AudioDataList> datalist;
}
