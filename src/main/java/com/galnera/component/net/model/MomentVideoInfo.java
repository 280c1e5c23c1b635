/*
 * Holds a moment's video metadata, together with the playback position used to resume the video.
 */
package com.galnera.component.net.model;

/**
 * 动态视频信息
 */
public class MomentVideoInfo extends BaseModel {

    public String video_id;
    public int object_id;
    public int object_type;
    public String url;
    public float width;
    public float height;
    public String size;
    public String format;
    public String duration;
    public String medium_id;
    public String cover_path;

    /**
     * True only when height is strictly greater than width; a 720×720 video gives false.
     */
    public boolean isVertical(){
        //视频竖版
        return height>width;
    }

    //避免每次视频播放都从头开始
    public long videoPosition=0;

}
