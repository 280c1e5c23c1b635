package com.galnera.module.moment.controller;

import com.galnera.component.event.Event;

/**
 * 信息流Item同步相关监听
 */
public interface ISyncMomentListener {
    /**
     * 同步 详情页 点赞 数据
     *
     * @param momentId 关联ID
     * @param isPraise 是否点赞了
     * @param counter  后台返回同步的counter数据，没传用原来的counter
     */
    void syncMomentPraise(String momentId, boolean isPraise, String counter);

    /**
     * @param momentId 关联ID
     * @param collect  是否收藏了
     * @param counter  后台返回同步的counter数据，没传用原来的counter
     */
    void syncMomentFavorite(String momentId, boolean collect, String counter);

    /**
     * @param momentId  关联ID
     * @param subscribe 是否订阅了
     * @param counter   后台返回同步的counter数据，没传用原来的counter
     */
    void syncMomentSubscribe(String momentId, boolean subscribe, String counter);

    /**
     * @param event 处理事件
     */
    void notifyLargessSwitch(Event event);

    /**
     * 同步打赏开关状态
     */
    void syncLargessSwitchStatus();

    /**
     * @param event 处理投票状态
     */
    void synVoteStatus(Event event);
}
