/*
 * One vote option with its vote count and flags for selection and animation. Its percentage is
 * computed against totalVote.
 */
package com.galnera.module.moment.info;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class MomentVoteOptionEntity extends BaseModel{
    public int vote_id;// 投票ID
    public int opt_id;// 选项id
    public String opt_name;
    public String img_url;//图片
    public int vote_opt_num;// 当前投票数
    public boolean is_voted;// 已投
    public int totalVote;
    public List<MomentVoteOptionEntity> options;

    public boolean selected;
    public boolean animate;
    public boolean animateCancelIcon;
    public boolean animateIcon;

    public int getPercent() {
        // Rounds to the nearest whole percent and returns 0 when totalVote is 0. For example, 1 of
        // 3 votes gives 33 and 2 of 3 gives 67.
        return totalVote == 0 ? 0 : Math.round(100f * vote_opt_num / totalVote);
    }
}
