/*
 * Data model for one entry in an order list. It holds article, column, audio and counter fields
 * from the server, plus the client-side flags audioPlay and read. getType exposes column_type as
 * the entry's type.
 */
package com.galnera.module.choice.bean;

import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.net.model.BaseModel;

public class ChoiceOrder extends BaseModel {
    public Mp3Info audio_info;
    public String city;
    public String dateline;
    public String period_name;
    public String time_text;

    public String item_id; // 文章Id
    public String item_title;
    public String state; // 状态，如：估值超千亿
    public String summary;
    public String column_icon; // 专栏图标
    public String column_name;
    public String column_id;

    public String column_name_img; // 专栏名称图标
    public String author;
    public int column_type;

    public int comment_num;     // 评论数量
    public int agree_num;       // 点赞数量
    public int is_free;
    public int is_audio;        // 是否可收听 1 收听
    public int state_int;       // 状态 前端使用的

    public boolean audioPlay;   // 是否是一听 前端数据标记
    public boolean read; // 是否已读

    public int getType() {
        return column_type;
    }
}
