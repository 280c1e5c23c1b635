/*
 * Gson-mapped audio column with a name, summary, picture path, id and a nested list of Mp3Info
 * tracks, with show_time mapped to showTime. It also has three boolean flags that nothing in this
 * class sets.
 */
package com.galnera.pro.module.main.deep.bean;

import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.net.model.BaseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AudioColumn extends BaseModel{

    public String name;
    public String summary;
    public String pic_path;
    public int audio_column_id ;

    public AudioList audio_list;

    @SerializedName("show_time")
    public long showTime;


    public boolean firstOne;
    public boolean lastOne;
    public boolean onlyOne;


    public static class  AudioList extends BaseModel{
        public List<Mp3Info> datalist;

    }
}
