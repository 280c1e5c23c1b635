/*
 * Gson model of one audio item in a column: ids, author, title, file path, sharing data, length,
 * byte size and a string free flag.
 */
package com.galnera.component.net.model;

public class ColumnVoice extends BaseModel {

    public int audio_id;
    public String aid;// 对应 audio id
    public int vip_column_id;
    public String author_name;
    public int is_ad_audio;// 0：专栏音频，1：其他音频
    public String title;
    public String audio_path;
    public String share_url;
    public String share_pic;
    public String share_title;
    public int audio_length;
    public long audio_size;
    public String is_free;// 1: 免费 0: 付费
}
