/*
 * Serializable ad record that moves between screens through BCManager's static fields.
 * BCDetailActivity reads only content and clickTarget. BCApi reads content and adStyle, where
 * "MP4" makes the cover preferred as the image.
 */
package cn.zenvabex.bc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一条广告数据, 由广告接口的JSON解析而来
 */
public class BCData implements Serializable {
    public String planId;
    public String space;
    public String type;
    public String adStyle;
    public String channelCode;
    public String level;
    public int reopen;
    public long expireDate;
    public int second;
    public int width;
    public int height;
    public int position;
    public String splashTheme;
    public String actionCode;
    public String clickTarget;
    public String androidLink;
    public String androidInfoPage;
    public String phoneNo;
    public String shareTitle;
    public String shareUrl;
    public String customAlias;
    public String subscript;
    public String miniProgramId;
    public String miniProgramPath;
    public List<String> impLink;
    public List<String> clkLink;
    public BCContent content;
}
