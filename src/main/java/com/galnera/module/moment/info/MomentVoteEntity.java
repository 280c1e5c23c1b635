/*
 * A vote attached to a moment, with its options, the chosen items and display settings. Small
 * helpers turn the numeric codes into booleans.
 */
package com.galnera.module.moment.info;

import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.VoteOption;

import java.util.List;

public class MomentVoteEntity extends BaseModel {
    public int vote_id;
    public boolean is_voted;// 已投
    public String name;// 投票标题
    public long end_dateline;// 结束时间
    public String status;// 状态 投票中/已结束
    public int status_int;// 状态 1投票中，2已结束
    public int vote_num;// 总投票数
    public List<MomentVoteOptionEntity> option;// 选项
    public List<VoteOption> convertOptions;
    public Integer[] voteSelectedItems;
    public int type = 1; // 1 单选 2 多选
    public int show_type = 1; // 1 文字 2 图文


    /**
     * Only status_int 2 counts as ended. Any other value, including the default 0, reads as
     * ongoing.
     */
    public boolean isEnd(){
        return status_int == 2;
    }

    public boolean showTextVoteStyle() {
        return show_type == 1;
    }

    /**
     * Mode and style both default to 1, so an unset value means single choice with text options.
     */
    public boolean singleMode() {
        return type == 1;
    }

}
