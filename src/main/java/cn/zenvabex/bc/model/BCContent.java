/*
 * Serializable ad content. BCApi picks image and video addresses from fileName, coverFile, url and
 * videoUrl.
 */
package cn.zenvabex.bc.model;

import java.io.Serializable;

/**
 * 广告内容: 素材、标题和模板
 */
public class BCContent implements Serializable {
    public String title;
    public String theme;
    public String fileName;
    public String fileName2; // 视差广告的第二层素材
    public String pattern; // 视差滚动方式，"top_down" 不反向
    public String url;
    public String videoUrl;
    public String coverFile;
    public Long bgnHour;
}
