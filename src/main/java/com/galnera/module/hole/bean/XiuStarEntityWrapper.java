/*
 * Response model of a contest rank: period info, current and previous contestants, and remind info
 * whose objects are plain strings.
 */
package com.galnera.module.hole.bean;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

/**
 * Description: 参赛选手信息列表
 */
public class XiuStarEntityWrapper extends BaseModel {
    public RankPeriod rank_info;
    public List<XiuStarEntity> rank_objects;
    public List<XiuStarEntity> last_rank_objects;
    public RemindInfo remind_info;

    public static class RemindInfo extends BaseModel {
        public List<String> objects;
    }
}
