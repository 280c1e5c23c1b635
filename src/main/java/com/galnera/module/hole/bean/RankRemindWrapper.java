/*
 * Response model carrying the last rank's article star remind and the current rank's hint items.
 */
package com.galnera.module.hole.bean;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

/**
 * Description: 年度文章之星榜单提示
 */
public class RankRemindWrapper extends BaseModel {
    public ArticleStar last_rank_remind;
    public List<ListHint.Item> now_rank_remind;
}
