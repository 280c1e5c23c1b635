package com.galnera.component.net.model;

public class AudioDataList extends BaseModel {

    /**
     * aid is an int here, while ColumnVoice has aid as a String.
     */
    public int aid;// 对应 audio id
    public int audio_id;// 专栏 audio id
    public long audio_length;
    public String audio_path;
    public String audio_size;
    public String author_name;
    public int is_ad_audio;// 0：专栏音频，1：其他音频
    /**
     * Stored as a string, so compare it with "1" or "0", not with a number.
     */
    public String is_free; // 音频是否免费，1免费，0付费
    public String title;
    public int vip_column_id;// 专栏 id
    public String share_pic;
    public String share_title;
    public String share_url;
}
