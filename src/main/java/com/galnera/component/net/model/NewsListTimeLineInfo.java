package com.galnera.component.net.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewsListTimeLineInfo extends BaseModel implements MultiItemEntity {

    public static final int MORE = 1;
    public static final int COMMON = 2;
    public int type;

    /**
     * object_id : 1
     * object_type : 1      // 1--文章  2--专题
     * article_type : 1     // 1--Word 2--PDF  3--视频
     * dateline : 1483275431
     * name : 世界人物
     * introduce : bbaaba  简介
     * pic_path :  // 有值则展示图片 无值则展示 更多
     * special_id : 5   ///专题id
     * label : 标签     感觉类似于 头条
     */

    public String object_id;
    public String object_type;
    public String article_type;
    public String dateline;
    public String name;
    public String introduce;
    public String pic_path;
    public String special_id;
    public String label;
    public String is_sponsor;
    public String show_type;
    public String like;

    @Override
    public int getItemType() {
        // The layout depends only on pic_path. A null or empty value shows the "more" cell,
        // otherwise the common cell. The type field is not consulted.
        if (TextUtils.isEmpty(pic_path)) {
            return MORE;
        } else {
            return COMMON;
        }
    }
}
