/*
 * Gson model for one banner entry: an ad or article reference with its image, label, target types,
 * URL, optional ad data and mini program identifiers. The image is read from either the pic_path
 * or the img_url key. toString shows only the title, the image and the article id.
 */
package com.galnera.component.net.model;

/**
 * banner 列表
 */
public class BannerItem extends BaseModel {

    public String ad_id;
    public cn.zenvabex.bc.model.BCData bcData; // 易点击广告数据
    public String title;// 广告标题
    @com.google.gson.annotations.SerializedName(value = "pic_path", alternate = {"img_url"})
    public String pic_path;// 图片资源
    public String aid;// 文章id
    public String label;// 标签
    public String object_id;
    public int show_type;
    public int object_type; // 跳转目标对象
    public String url;// 跳转H5
    public String ad_type;// 广告类型（CPC 广告，CPM广告...）
    public int article_type;// 文章类型（video,doc...）
    public String mini_program_appid; // 小程序 appid
    public String mini_program_id; // 小程序 id
    public String mini_program_path; // 小程序 path

    @Override
    public String toString() {
        return "BannerItem{" +
                "title='" + title + '\'' +
                ", pic_path='" + pic_path + '\'' +
                ", aid='" + aid + '\'' +
                '}';
    }
}
