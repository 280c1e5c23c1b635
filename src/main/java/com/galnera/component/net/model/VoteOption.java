/*
 * Vote option with its own vote count and a total, giving a rounded percentage and letting the
 * count be raised locally.
 */
package com.galnera.component.net.model;

import java.util.List;

public class VoteOption extends BaseModel {

    public int totalVote;

    // 选项Id
    public String opt_id;
    // 选项名称
    public String opt_name;
    // 获得投票数量
    public int vote_opt_num;
    // 是否投票
    public boolean is_vote;

    public boolean animate;

    public boolean selected;

    public transient List<VoteOption> options;

    /**
     * Rounds to the nearest whole percent: 1 of 3 gives 33, 2 of 3 gives 67. A total of zero
     * returns 0 instead of dividing.
     */
    public int getPercent() {
        return (totalVote == 0) ? 0 : Math.round(vote_opt_num * 100f / totalVote);
    }

    /**
     * Raises only this option's count; totalVote is not changed here.
     */
    public void plus() {
        vote_opt_num += 1;
    }

}
