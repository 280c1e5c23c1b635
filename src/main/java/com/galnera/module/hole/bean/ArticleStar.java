/*
 * Gson-mapped article-star card holding share info, a title read from the object_title key, rank
 * ids, a remind flag and a period number; getItemType returns one fixed code for the multi-type
 * list adapter.
 */
package com.galnera.module.hole.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;
import com.galnera.module.share.HxShareInfo;

/**
 * Description: 文章之星
 */
public class ArticleStar extends BaseModel implements MultiItemEntity {

    @SerializedName("share_info")
    public HxShareInfo shareInfo;

    @SerializedName("object_title")
    public String worksName;
    public String rank_r_id;
    public String rank_id;
    public boolean is_remind;
    public String period_num;

    @Override
    public int getItemType() {
        return 512;
    }
}
