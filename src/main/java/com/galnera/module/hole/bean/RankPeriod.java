/*
 * Data model for one ranking period: its period number, date, progress and audit flags, the object
 * type, share texts, and an isSelect flag for the screen that lists periods. The constructor sets
 * only rank_id and leaves every other field at its default.
 */
package com.galnera.module.hole.bean;

import com.galnera.component.net.model.BaseModel;
import com.galnera.module.share.HxShareInfo;

public class RankPeriod extends BaseModel {
    public String period_num; // 期号
    public String rank_date;
    public boolean is_doing;
    public boolean is_auditing; // 是否在审核中
    public int object_type; // 对象的类型
    public int rank_id;
    public HxShareInfo share_info; // 分享信息
    public UserShareInfo user_info;
    public boolean isSelect; // 是否是当前选择的
    public int rank_type;

    public RankPeriod(int rankId) {
        rank_id = rankId;
    }

    public static class UserShareInfo extends BaseModel {
        public HxShareInfo support_share_info; // 用户投票分享文案
    }
}
