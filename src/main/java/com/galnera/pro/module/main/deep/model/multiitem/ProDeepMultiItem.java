/*
 * One section of a multi-type list. getItemType returns the type code fixed at construction, which
 * a multi-item adapter uses to choose the section's layout. dataList holds the section's rows, and
 * sort, title, subTitle and code carry its order and headings.
 */
package com.galnera.pro.module.main.deep.model.multiitem;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class ProDeepMultiItem<T> extends BaseModel implements MultiItemEntity {
    public static final int TYPE_BANNER                  = 1;
    public static final int TYPE_CLASSIFY                = 2;
    public static final int TYPE_RECENT_UPDATE           = 3;
    public static final int TYPE_HOT_ARTICLES            = 4;
    public static final int TYPE_EDITOR_RECOMMEND        = 5;
    public static final int TYPE_VOICE_COLUMN            = 6;
    public static final int TYPE_LIVE                    = 7;
    public static final int TYPE_HOTSPOT_INTERPRETATION  = 8;  //热点解读
    public static final int TYPE_DAILY_CHOICE_SINCE_1_9_0   = 9; //每日编辑精选，1.9.0起
    public static final int TYPE_CONTENT_AGGREGATION_AND_QA =10; //文章聚合和问答
    public static final int TYPE_SINGLE_PICTURE          =11; //banner单图
    public static final int TYPE_MARKET_HOTSPOT          =12;//市场热点
    public static final int TYPE_QUESTION_ANSWER_MORE    =13;//更多问答
    public static final int TYPE_INVEST_RESEARCH         =14;//投研社区
    public static final int TYPE_CIRCLE                  =15;//投研圈子
    public static final int TYPE_EDITOR_CHOOSE_SINCE_2_6_0=16;//编辑精选特殊样式,2.6.0
    public static final int TYPE_RESEARCH                =17;//投研
    public static final int TYPE_RESEARCH_ALPHA          =18;//投研预发灰度

    /**
     * Final and set only by the constructor, so a section's type never changes after creation.
     */
    private final int      type;
    public String          code;
    /**
     * The element type depends on the section; the shown callers use raw types, so the compiler
     * does not check it.
     */
    public List<T>         dataList;
    /**
     * DeepResponseMapper sorts sections by this value in ascending order, so lower values come
     * first.
     */
    public int             sort;
    public String          subTitle;
    public String          title;

    public ProDeepMultiItem(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
