/*
 * Describes one tile in the moment-publishing media grid. Its type, which is ADDICON, IMAGE or
 * VIDEO, is passed in at construction and reported by getItemType, and the other fields hold the
 * media path and size.
 */
package com.galnera.component.net.model;

/**
 * 发布动态的图片视频
 */
public class MomentPublishItemInfo extends BaseMultiItemModel {

    /**
     * Both constructors overwrite this default.
     */
    private int itemType = IMAGE;
    public static final int ADDICON = 0;
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;

    public String videoPath;
    public String videoFirstFrame;
    public String path;
    public int imageW;// 图片的宽
    public int imageH;// 图片的高
    public String imageUrl;// 网络图片的地址

    public MomentPublishItemInfo(int type) {
        this.itemType = type;
    }

    public MomentPublishItemInfo(int type, String path) {
        this.itemType = type;
        this.path = path;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
