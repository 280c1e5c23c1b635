package cn.zenvabex.bc.model;

import java.io.Serializable;

/**
 * 广告内容: 素材、标题和模板
 */
public class BCContent implements Serializable {
    public String title;
    public String theme;
    public String fileName;
    public String url;
    public String videoUrl;
    public String coverFile;
    public Long bgnHour;
}
