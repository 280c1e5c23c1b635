/*
 * A timeline-detail vote item that keeps the discussion item's fields but returns a constant item
 * type.
 */
package com.galnera.module.extra.bean;

/**
 * 时间线详情页中的投票：与话题讨论区的投票同形，固定为投票类型（10004）
 */
public class ExtraVote extends ExtraDiscuss {
    // 除最后一个外的投票使用普通样式
    public boolean isNormalExtra;

    @Override
    public int getItemType() {
        return 10004;
    }
}
