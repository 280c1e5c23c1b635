/*
 * Gson-mapped hint card for a feed list. data holds ranked works, each with an object type and id,
 * a heat count, rank ids, a title read from object_title, a picture path read from object_pic_path
 * and share info. getItemType returns a fixed code so the multi-type adapter can pick the layout.
 */
package com.galnera.module.hole.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;
import com.galnera.module.share.HxShareInfo;

import java.util.List;

/**
 * Description: 动态列表提示卡片
 */
public class ListHint extends BaseModel implements MultiItemEntity {

    public List<Item> data;

    @Override
    public int getItemType() {
        return 256;
    }


    public static class Item extends BaseModel {
        public int object_type;
        public int hot_num;
        public String object_id;
        public String rank;
        public String rank_id;
        public String rank_r_id;

        @SerializedName("object_title")
        public String worksName;

        @SerializedName("object_pic_path")
        public String url;

        @SerializedName("share_info")
        public HxShareInfo shareInfo;
    }
}
