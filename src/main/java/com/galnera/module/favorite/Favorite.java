/*
 * Gson-mapped model of one favorited entry, shared by the article, moment, special-column and
 * sponsor-column row holders, each of which reads its own subset of fields. getItemType turns
 * object_type into the list's view type, passing four known values through and folding all others
 * into 0.
 */
package com.galnera.module.favorite;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.MomentVideoInfo;
import com.galnera.component.net.model.User;
import com.galnera.component.net.model.VipColumn;
import com.galnera.module.moment.info.MomentImageEntity;

import java.util.List;

/**
 * 我的收藏
 */
public class Favorite extends BaseMultiItemModel {
    public static final int MOMENT_SPONSOR = 1; // 赞助栏
    public static final int EXTRA_SPONSOR = 2; // 赞助栏

    public String name;
    public String count_label;
    public String title;
    public String content;
    public int type;
    /**
     * Gson fills this from either a "label" or a "sponsor_label" key.
     */
    @SerializedName(alternate = "sponsor_label", value = "label")
    public String label;
    public long dateline;
    public int is_ad;
    public int report_type;
    public int article_type;
    public List<VipColumn> vip_column;
    public List<MomentImageEntity> img_urls;
    public String aid;
    public boolean is_original;
    /**
     * Accepts either "pic_path" or "cover_pic" from the JSON.
     */
    @SerializedName(alternate = "cover_pic", value = "pic_path")
    public String pic_path;
    public String url;
    public String object_id;
    public User user_info;
    public MomentVideoInfo video;
    public int fav_num;
    public String is_audio;
    public String share_url;

    public boolean is_favorite;
    public String object_name;
    public String author;
    public long favorite_time;
    public int object_type;
    public int show_type;
    public String cover_path;
    public String sponsor_name; // 赞助商名称
    /**
     * 赞助栏展示样式
     */
    public int style_type;

    /**
     * Only an is_ad of exactly 1 counts; any other value, including the default 0, gives false.
     */
    public boolean isMomentAd() {
        return is_ad == 1;
    }

    /**
     * 是否是赞助栏
     */
    public boolean isExtraAd() {
        // Compares style_type, not object_type, against EXTRA_SPONSOR (2).
        return style_type == EXTRA_SPONSOR;
    }

    @Override
    public int getItemType() {
        // Types 1, 8, 16 and 32 map to themselves; anything else, such as object_type 4 or an
        // unset 0, yields view type 0.
        if (1 == object_type) {
            return 1;
        } else if (8 == object_type) {
            return 8;
        } else if (16 == object_type) {
            return 16;
        } else if (32 == object_type) {
            return 32;
        }
        return 0;
    }
}
